package com.fenrotra.calcdialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * A button that erases once when pressed and, while held, keeps erasing
 * or erases everything at once.
 */
public class CalcEraseButton extends AppCompatImageView {

    @Nullable
    public EraseListener eraseListener;

    /**
     * holdDelay -1 turns off hold repeating. With 0, the single erase on press is skipped and
     * repeating starts at once. The defaults are 750 ms delay and 100 ms per repeat.
     */
    public int holdDelay;
    public int holdSpeed;
    public boolean eraseAllOnHold;

    public boolean holding;
    /**
     * Handler() binds to the looper of the thread that builds the view, so callbacks run on that
     * thread.
     */
    public final Handler holdHandler;
    
    public final Runnable eraseRunnable = new Runnable() {
        @Override
        public void run() {
            // The holding check stops a callback that runs after release from erasing.
            if (eraseListener != null && holding) {
                if (eraseAllOnHold) {
                    // Erase-all fires once per hold and is not reposted.
                    eraseListener.onEraseAll();
                } else {
                    // Erase one character each `holdSpeed` ms.
                    eraseListener.onErase();
                    //noinspection ConstantConditions
                    holdHandler.postDelayed(eraseRunnable, holdSpeed);
                }
            }
        }
    };

    public CalcEraseButton(Context context) {
        this(context, null);
    }

    public CalcEraseButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalcEraseButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.CalcEraseButton);
        holdDelay = typedArray.getInt(
                R.styleable.CalcEraseButton_calcEraseBtnHoldDelay, 750);
        holdSpeed = typedArray.getInt(
                R.styleable.CalcEraseButton_calcEraseBtnHoldSpeed, 100);
        eraseAllOnHold = typedArray.getBoolean(
                R.styleable.CalcEraseButton_calcEraseAllOnHold, false);
        typedArray.recycle();

        holdHandler = new Handler();
    }

    /**
     * Set the listener notified when the button erases.
     */
    public void setEraseListener(@Nullable EraseListener eraseListener) {
        this.eraseListener = eraseListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean superResult = super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Holding ended, by release or by a parent taking the gesture
            if (eraseListener != null && holdDelay != -1) {
                // Only eraseRunnable is removed here. The haptic runnable is anonymous and relies
                // on the holding check instead.
                holdHandler.removeCallbacks(eraseRunnable);
            }
            holding = false;
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Begin holding
            holding = true;
            // Without a listener, a press only sets holding and schedules nothing.
            if (eraseListener != null) {
                if (holdDelay != -1) {
                    holdHandler.postDelayed(eraseRunnable, holdDelay);
                    holdHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Perform haptic feedback after `holdDelay` ms.
                            if (holding) {
                                //noinspection ConstantConditions
                                performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                            }
                        }
                    }, holdDelay);
                }
                if (holdDelay != 0) {
                    eraseListener.onErase();
                }
            }
            // Returning true for ACTION_DOWN is what keeps the following ACTION_UP coming to this
            // view.
            return true;
        } else {
            return superResult;
        }
    }

    public interface EraseListener {
        /**
         * Called when erasing once. Do not do holding logic in your implementation of this method,
         * this button handles it.
         */
        void onErase();

        /**
         * Called when everything is erased at once while the button is held.
         */
        void onEraseAll();
    }
}
