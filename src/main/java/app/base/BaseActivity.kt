/*
 * Provides a shared activity base that applies the user's chosen app language and manages at most
 * one progress dialog at a time, plus alert and toast helpers. The locale is applied to the base
 * context in attachBaseContext through LocaleWrapper, then again in onCreate and onResume by
 * mapping the stored language label to a language code and updating the resources configuration.
 * The progressDialog and progressText fields are shared state. showProgress or
 * showProgressWithCallback create them, the dialog's dismiss listener clears both, and
 * dismissProgress or makeProgressCancelable act on whatever dialog is current.
 */
package app.base

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.ads.CurrencyPrefs
import app.ads.LocaleWrapper
import com.alrilia.currencyconverter2.R
import java.util.Locale

open class BaseActivity : AppCompatActivity() {
    val touchListener: View.OnTouchListener = PressAlphaListener

    /**
     * Dims the view to 0.8 alpha on ACTION_DOWN, and any other event, including moves, restores
     * full opacity. Returning false leaves the event unconsumed, so the view's own click handling
     * still runs.
     */
    internal object PressAlphaListener : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {

            if (event.action == MotionEvent.ACTION_DOWN) {
                v.alpha = 0.8f
            } else {
                v.alpha = 1.0f
            }

            return false
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyLocale()
    }
    override fun onResume() {
        // The locale is applied before super.onResume, so resources already carry the chosen
        // language when the resumed screen updates.
        applyLocale()
        super.onResume()
    }
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleWrapper.wrap(newBase))

    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }
    /**
     * An empty stored label means no language was chosen, and nothing is changed. A non-empty
     * label is compared with each language's string resource. For example, a label equal to
     * R.string.cn yields "zh", and a label matching none of them falls back to "en".
     */
    fun applyLocale() {
        val currentLanguage = CurrencyPrefs.getLanguage(
            this
        )
        if (currentLanguage != "") {
            var languageResult = "en"
            if (currentLanguage == getString(R.string.en)) {
                languageResult = "en"
            } else if (currentLanguage == getString(R.string.es)) {
                languageResult = "es"

            } else if (currentLanguage == getString(R.string.pt)) {
                languageResult = "pt"

            } else if (currentLanguage == getString(R.string.de)) {
                languageResult = "de"

            } else if (currentLanguage == getString(R.string.fr)) {
                languageResult = "fr"

            } else if (currentLanguage == getString(R.string.ru)) {
                languageResult = "ru"
            } else if (currentLanguage == getString(R.string.cn)) {
                languageResult = "zh"

            } else if (currentLanguage == getString(R.string.ja)) {
                languageResult = "ja"
            } else if (currentLanguage == getString(R.string.hi)) {
                languageResult = "hi"
            } else if (currentLanguage == getString(R.string.vi)) {
                languageResult = "vi"
            }
            Log.i("wqeqwe", languageResult)
            // Locale.setDefault changes the process-wide default locale, while updateConfiguration
            // changes this activity's resources in place. Any failure is printed and logged, and
            // the current locale stays as it was.
            try {
                val locale =
                    Locale(languageResult)
                Locale.setDefault(locale)
                val config: Configuration = resources.configuration
                config.setLocale(locale)
                resources.updateConfiguration(
                    config,
                    resources.displayMetrics
                )
            } catch (e: Exception) {
                e.printStackTrace()
                Log.i("wqeqwe", e.message!!)
            }
        }
    }
    /**
     * Holds the current progress dialog, or null when none exists. It is reset to null by the
     * dismiss listener set in both show methods.
     */
    private var progressDialog: Dialog? = null

    /**
     * Holds the message view inside the current progress dialog and is cleared together with
     * progressDialog.
     */
    private var progressText: TextView? = null
    fun setProgressDialog(progressDialog: Dialog?) {
        this.progressDialog = progressDialog
    }
    fun showAlert(title: String, message: String) {

        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(
                getString(R.string.ok),
                NoOpClickListener
            )
            .setCancelable(true)
            .show()
    }

    /**
     * Returns early while a dialog is already showing, so a second call neither stacks dialogs nor
     * replaces the message. The dialog cannot be cancelled by the user, and its transparent window
     * background leaves only the inflated layout visible. The dismiss listener resets both fields,
     * so the next call builds a fresh dialog.
     */
    fun showProgress(message: String) {
        if (this.progressDialog != null && this.progressDialog!!.isShowing) {
            return
        }

        this.progressDialog = Dialog(this)

        val inflater =
            LayoutInflater.from(this)
        val progressDialogView: View =
            inflater.inflate(R.layout.progress_dialog, null)
        setProgressText(progressDialogView.findViewById(ViewIds.textProgress))
        progressText!!.setText(message)

        progressDialog!!.setContentView(progressDialogView)
        progressDialog!!.setCancelable(false)
        progressDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        progressDialog!!.setOnDismissListener {
            setProgressDialog(null)
            setProgressText(null)
        }

        progressDialog!!.show()
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    fun setProgressText(view: TextView?) {
        progressText = view
    }

    /**
     * With no dialog there is nothing to do. Dismissing a showing dialog fires its dismiss
     * listener, which clears the fields. Exceptions are printed and swallowed.
     */
    fun dismissProgress() {
        try {
            if (this.progressDialog == null) {
                return
            }

            if (this.progressDialog!!.isShowing) {
                this.progressDialog!!.dismiss()
                this.progressDialog!!.cancel()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Precondition: a progress dialog must exist, otherwise the non-null assertion throws.
     */
    fun makeProgressCancelable() {
        this.progressDialog!!.setCancelable(true)
    }

    /**
     * Serves as the alert's positive-button listener. The dialog still closes on tap because
     * AlertDialog buttons dismiss it automatically.
     */
    internal object NoOpClickListener :
        DialogInterface.OnClickListener {
        override fun onClick(
            dialog: DialogInterface,
            which: Int
        ) {
            // Do nothing
        }
    }
    interface OnCloseListener {
        fun onClose()
    }
    /**
     * Works like showProgress, but the dismiss listener also calls onClose after clearing the
     * fields. If a dialog is already showing, this call returns early, so its callback is never
     * registered and will not fire.
     */
    fun showProgressWithCallback(message: String, onCloseDialog: OnCloseListener) {
        if (this.progressDialog != null && this.progressDialog!!.isShowing) {
            return
        }

        this.progressDialog = Dialog(this)

        val inflater = LayoutInflater.from(this)

        val progressDialogView = inflater.inflate(R.layout.progress_dialog, null)

        setProgressText(progressDialogView.findViewById(ViewIds.textProgress))
        progressText!!.text = message

        progressDialog!!.setContentView(progressDialogView)
        progressDialog!!.setCancelable(false)
        progressDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        progressDialog!!.setOnDismissListener {
            setProgressDialog(null)
            setProgressText(null)
            onCloseDialog.onClose()

        }

        progressDialog!!.show()
    }

}
