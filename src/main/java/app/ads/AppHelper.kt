/*
 * Groups small app-wide actions behind a companion object: composing a feedback email with device
 * details, opening store or publisher pages, sharing the app's store link, reading one value from
 * a cached remote JSON config, and logging Firebase Analytics events. Each method takes a Context
 * and either fires an Intent or reads preferences on the spot, keeping no state between calls.
 * Store links try the market: scheme first and fall back to a web URL when no activity handles it.
 */
package app.ads

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.alrilia.currencyconverter2.R
import org.json.JSONException
import org.json.JSONObject

class AppHelper {
    companion object {
        /**
         * Builds the message body from Build fields and the installed versionName, then prefers a
         * SENDTO mailto: intent whose address, subject and body all travel inside the URI.
         */
        fun sendFeedback(context: Context) {
            val email = context.getString(R.string.EMAIL_DEVELOPER)
            val version = Build.VERSION.RELEASE
            val apiLevel = Build.VERSION.SDK_INT
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // startsWith is case-sensitive. For example, manufacturer "Google" and model "Pixel 4"
            // give "Google Pixel 4", while manufacturer "samsung" and model "samsung-sm" give
            // "Samsung-sm".
            val phoneModel = if (model.startsWith(manufacturer)) capitalize(model) else capitalize(manufacturer) + " " + model
            val packageManager: PackageManager = context.packageManager
            var packageInfo: PackageInfo? = null
            try {
                // Flag 0 asks for no extra package data, because only versionName is read.
                packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            // versionName is nullable, and string concatenation below renders a null as the text
            // "null".
            val appVersion: String? = packageInfo!!.versionName
            val subject = context.getString(R.string.app_name)
            val customerDesc = "Share your ideas and we will make our app event better.\nContent:\n\n\n--------------------\nDevice information:\n\n" +
                    "Phone name :" +
                    phoneModel +
                    "\n" +
                    "API Level: " +
                    apiLevel +
                    "\n" +
                    "Version: " +
                    version +
                    "\n" +
                    "App version: " +
                    appVersion + "\n" +
                    "Username: " + "customer" + "\n" +
                    "--------------------\n"
            var intent = Intent(Intent.ACTION_SENDTO)
            // Uri.encode escapes spaces, newlines and '&' so that the body cannot split the
            // subject and body query parameters.
            intent.data = Uri.parse(
                "mailto:" + Uri.encode(email)
                        + "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(customerDesc)
            )
            // Fall back to a generic share chooser when no mail app handles "mailto:"
            if (context.packageManager.queryIntentActivities(intent, 0).isEmpty()) {
                // EXTRA_EMAIL expects a String array, so the single address is wrapped in one.
                intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(
                    Intent.EXTRA_EMAIL, arrayOf(email)
                )
                intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                intent.putExtra(Intent.EXTRA_TEXT, customerDesc)
                intent = Intent.createChooser(intent, "Send feedback for developer")
            }
            context.startActivity(intent)
        }

        /**
         * Opens the Play Store app's search filtered by publisher. If no activity handles market:,
         * it opens the PLAY_STORE_DEV_URL string with the name appended.
         */
        fun openPublisherPage(context: Context, publisherName: String) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:$publisherName")))
            } catch (anfe: ActivityNotFoundException) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.PLAY_STORE_DEV_URL) + publisherName)))
            }
        }

        /**
         * The subject is the app label resolved through labelRes. The body is PLAY_STORE_APP_URL
         * followed by this package's name, with a leading space.
         */
        fun shareApp(context: Context) {
            val appName: Int = context.getApplicationInfo().labelRes
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            val shareBody: String = context.getString(R.string.PLAY_STORE_APP_URL) + context.packageName
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(appName))
            sharingIntent.putExtra(Intent.EXTRA_TEXT, " $shareBody")
            context.startActivity(Intent.createChooser(sharingIntent, "Share Appp"))
        }

        /**
         * Any stored config other than the literal "false" is parsed as JSON and read again from
         * preferences. A malformed config or a missing key raises JSONException, which is printed
         * and turns into an empty string, the same result as the "false" case.
         */
        fun getRemoteString(context: Context, key: String): String {
            val config: String? = CurrencyPrefs.getConfigFirebase(context)
            if (!config.equals("false")) {
                try {
                    val jsonObject = JSONObject(CurrencyPrefs.getConfigFirebase(context))
                    return jsonObject.getString(key)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            return ""
        }

        /**
         * FirebaseAnalytics.getInstance and logEvent both run inside the try, so any exception is
         * printed and never reaches the caller.
         */
        fun logEventWithParams(context: Context, key: String, params: Bundle) {
            try {
                val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
                mFirebaseAnalytics.logEvent(key, params)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Same as logEventWithParams, but with an empty Bundle.
         */
        fun logEvent(context: Context, key: String) {
            try {
                val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
                mFirebaseAnalytics.logEvent(key, Bundle())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun openAppInStore(context: Context, packageName: String) {
            if (packageName.startsWith("https://")) context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(packageName))) else {
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                } catch (anfe: ActivityNotFoundException) {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                        )
                    )
                }
            }
        }

        /**
         * Upper-cases only the first character. null or "" gives "", text already capitalized
         * returns as is, "xiaomi" becomes "Xiaomi" and "iPhone" becomes "IPhone".
         */
        fun capitalize(s: String?): String {
            if (s == null || s.length == 0) {
                return ""
            }
            val first = s[0]
            return if (Character.isUpperCase(first)) {
                s
            } else {
                Character.toUpperCase(first).toString() + s.substring(1)
            }
        }
    }
}
