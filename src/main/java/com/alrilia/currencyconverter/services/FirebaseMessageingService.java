/*
 * Turns each message delivered to onMessageReceived into a chance to open ReminderActivity. The
 * screen is started only when reminders are enabled, the local clock is inside one of three
 * ten-minute windows, no ReminderActivity is active and CurrencyPrefs reports a notification as
 * due. Every exception raised during this check is swallowed.
 */
package com.alrilia.currencyconverter.services;

import android.app.NotificationManager;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.ads.CurrencyPrefs;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FirebaseMessageingService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Log.i("aaaaaaaaaaaaa", "Server update " + CurrencyPrefs.Companion.isReminderEnabled(this));
        try {
            if (CurrencyPrefs.Companion.isReminderEnabled(this)) {
                Date currentTime = Calendar.getInstance().getTime();
                SimpleDateFormat date = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                // The text is 24-hour HH:mm, so at 16:05 it contains 16:0 and passes, while at
                // 16:10 or 04:05 none of the three patterns match.
                String localTime = date.format(currentTime);
                // Only remind during the first ten minutes of 08:00, 16:00 and 20:00
                if ((localTime.contains("08:0")
                        || localTime.contains("16:0")
                        || localTime.contains("20:0"))
                        && CurrencyPrefs.Companion.isReminderEnabled(getApplicationContext())) {
                    Intent reminderIntent = new Intent(this, ReminderActivity.class);
                    // Starting an activity from a service context requires a new task.
                    reminderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (!ReminderActivity.Companion.isActive() && CurrencyPrefs.Companion.isNotificationDue(this)) {
                        startActivity(reminderIntent);
                    }
                }
            }
        } catch (Exception e) {
        }

    }
}
