/*
 * Reads and writes the app's settings in one private SharedPreferences file: the converter's and
 * chart's currency pairs, language, decimal digits, VIP and remove-ads flags, first-open state,
 * several config values, rating state, reminders and notification timing. All state lives in that
 * file rather than in fields, so no call order is needed, and every getter falls back to a fixed
 * default when its key has never been written. Each accessor reopens the file by name and uses a
 * private key function or a literal key. Setters write in two ways: commit writes synchronously
 * and reports success, while apply writes in the background and returns nothing.
 */
package app.ads

import android.content.Context
import android.os.Bundle

class CurrencyPrefs {
    companion object {
        /**
         * Every accessor opens the file under this name, so changing it leaves all previously
         * saved settings behind in the old file.
         */
        private fun prefsName(): String {
            return "settingss_cuconverttt"
        }

        /**
         * The key strings are the stored identity of each value; renaming one makes existing
         * installs fall back to that getter's default.
         */
        private fun chartCucodeKey(): String {
            return "key_chart_cucode"
        }

        private fun dstChartCucodeKey(): String {
            return "key_dst_chart_cucode"
        }

        private fun srcCucodeKey(): String {
            return "key_src_cucode"
        }

        private fun dstCucodeKey(): String {
            return "key_dst_cucode"
        }

        private fun languageKey(): String {
            return "languagesdasdasdqwas"
        }

        private fun dcmDigitKey(): String {
            return "key_dcm_digit"
        }

        private fun vipKey(): String {
            return "settingssvips"
        }

        private fun firstOpenKey(): String {
            return "fisrt_open_cucucon"
        }

        private fun configPerGgFbKey(): String {
            return "config_per_gg_fb"
        }

        private fun configMoregameKey(): String {
            return "config_moregame"
        }

        private fun configUpdateKey(): String {
            return "config_update"
        }

        private fun configFirebaseKey(): String {
            return "config_firebase"
        }

        private fun rateAppKey(): String {
            return "rate_app"
        }

        private fun removeAdsKey(): String {
            return "remove_ads"
        }

        /**
         * The chart pair defaults to USD against EUR, and that pair is kept apart from the
         * converter's pair.
         */
        fun getChartCucode(context: Context): String {
            return context.getSharedPreferences(prefsName(), Context.MODE_PRIVATE).getString(
                chartCucodeKey(),
                "USD"
            )!!
        }

        fun getDstChartCucode(context: Context): String {
            return context.getSharedPreferences(prefsName(), Context.MODE_PRIVATE).getString(
                dstChartCucodeKey(),
                "EUR"
            )!!
        }

        /**
         * The converter's source and target default to USD and EUR, so a first run shows a
         * USD-to-EUR conversion.
         */
        fun getSrcCucode(context: Context): String {
            return context.getSharedPreferences(prefsName(), Context.MODE_PRIVATE).getString(
                srcCucodeKey(),
                "USD"
            )!!
        }

        fun getDstCucode(context: Context): String {
            return context.getSharedPreferences(prefsName(), Context.MODE_PRIVATE).getString(
                dstCucodeKey(),
                "EUR"
            )!!
        }

        /**
         * The default is a display string, not a locale code, so callers must treat "System
         * default" as a special value.
         */
        fun getLanguage(context: Context): String {
            return context.getSharedPreferences(prefsName(), Context.MODE_PRIVATE).getString(
                languageKey(),
                "System default"
            )!!
        }

        /**
         * The number of decimal digits to show defaults to 2.
         */
        fun getDcmDigit(context: Context): Int {
            return context.getSharedPreferences(prefsName(), Context.MODE_PRIVATE).getInt(dcmDigitKey(), 2)
        }

        /**
         * Like most setters here it returns the result of commit, which is false when the write to
         * disk fails.
         */
        fun setChartCucode(context: Context, cuCode: String): Boolean {
            val editor = context.getSharedPreferences(prefsName(), Context.MODE_PRIVATE).edit()
            editor.putString(chartCucodeKey(), cuCode)
            return editor.commit()
        }

        fun setDstChartCucode(context: Context, cuCode: String): Boolean {
            val editor = context.getSharedPreferences(prefsName(), Context.MODE_PRIVATE).edit()
            editor.putString(dstChartCucodeKey(), cuCode)
            return editor.commit()
        }

        fun setSrcCucode(context: Context, cuCode: String): Boolean {
            val editor = context.getSharedPreferences(prefsName(), Context.MODE_PRIVATE).edit()
            editor.putString(srcCucodeKey(), cuCode)
            return editor.commit()
        }

        fun setDstCucode(context: Context, cuCode: String): Boolean {
            val editor = context.getSharedPreferences(prefsName(), Context.MODE_PRIVATE).edit()
            editor.putString(dstCucodeKey(), cuCode)
            return editor.commit()
        }

        fun setLanguage(context: Context, language: String): Boolean {
            val editor = context.getSharedPreferences(prefsName(), Context.MODE_PRIVATE).edit()
            editor.putString(languageKey(), language)
            return editor.commit()
        }

        fun setDcmDigit(context: Context, digit: Int): Boolean {
            val editor = context.getSharedPreferences(prefsName(), Context.MODE_PRIVATE).edit()
            editor.putInt(dcmDigitKey(), digit)
            return editor.commit()
        }

        /**
         * The chart's longer ranges are limited for all but VIP users.
         */
        fun getChartLimit(context: Context?): Boolean {
            // A null context throws here because of the non-null assertion, even though the
            // parameter is nullable.
            return !isVip(context!!)
        }

        /**
         * Defaults to false, so a user is not VIP until setVip(true) has been stored.
         */
        fun isVip(context: Context): Boolean {
            return context.getSharedPreferences(prefsName(), Context.MODE_PRIVATE).getBoolean(
                vipKey(),
                false
            )
        }

        /**
         * Uses apply, so the caller gets no success value and the disk write finishes later,
         * although isVip sees the new value at once.
         */
        fun setVip(context: Context, vip: Boolean) {
            val editor = context.getSharedPreferences(prefsName(), Context.MODE_PRIVATE).edit()
            editor.putBoolean(vipKey(), vip)
            editor.apply()
        }

        /**
         * Defaults to true, so it stays true until setFirstOpen(false) is called.
         */
        fun isFirstOpen(context: Context): Boolean {
            return context.getSharedPreferences(prefsName(), Context.MODE_PRIVATE).getBoolean(
                firstOpenKey(),
                true
            )
        }

        fun setFirstOpen(context: Context, firstOpen: Boolean) {
            val editor = context.getSharedPreferences(prefsName(), Context.MODE_PRIVATE).edit()
            editor.putBoolean(firstOpenKey(), firstOpen)
            editor.apply()
        }

        /**
         * Defaults to 100; the setter calls this value a percent.
         */
        fun getConfigPerGgFb(context: Context): Int {
            return context.getSharedPreferences(prefsName(), Context.MODE_PRIVATE).getInt(
                configPerGgFbKey(),
                100
            )
        }

        /**
         * Commits synchronously but drops the success value, so the caller cannot tell whether the
         * write failed.
         */
        fun setConfigPerGgFb(context: Context, percent: Int) {
            val editor = context.getSharedPreferences(prefsName(), Context.MODE_PRIVATE).edit()
            editor.putInt(configPerGgFbKey(), percent)
            editor.commit()
        }

        /**
         * Stored as text, so the default is the string "false" and not a Boolean.
         */
        fun getConfigMoregame(context: Context): String? {
            return context.getSharedPreferences(prefsName(), Context.MODE_PRIVATE).getString(
                configMoregameKey(),
                "false"
            )
        }

        fun setConfigMoregame(context: Context, moregame: String): Boolean {
            val editor = context.getSharedPreferences(prefsName(), Context.MODE_PRIVATE).edit()
            editor.putString(configMoregameKey(), moregame)
            return editor.commit()
        }

        /**
         * This integer flag defaults to 1.
         */
        fun getConfigUpdate(context: Context): Int {
            return context.getSharedPreferences(prefsName(), Context.MODE_PRIVATE).getInt(
                configUpdateKey(),
                1
            )
        }

        fun setConfigUpdate(context: Context, flag: Int) {
            val editor = context.getSharedPreferences(prefsName(), Context.MODE_PRIVATE).edit()
            editor.putInt(configUpdateKey(), flag)
            editor.commit()
        }

        fun getConfigFirebase(context: Context): String? {
            return context.getSharedPreferences(prefsName(), Context.MODE_PRIVATE).getString(
                configFirebaseKey(),
                "false"
            )
        }

        fun setConfigFirebase(context: Context, firebase: String): Boolean {
            val editor = context.getSharedPreferences(prefsName(), Context.MODE_PRIVATE).edit()
            editor.putString(configFirebaseKey(), firebase)
            return editor.commit()
        }

        /**
         * Defaults to 0 until setRateApp stores a flag.
         */
        fun getRateApp(context: Context): Int {
            return context.getSharedPreferences(prefsName(), Context.MODE_PRIVATE).getInt(
                rateAppKey(), 0
            )
        }

        /**
         * The flag is passed to AppHelper.logEventWithParams as the string "rate_info" under the
         * event "popup_rate" before the preference is written, so that call happens whether or not
         * the commit succeeds.
         */
        fun setRateApp(context: Context, flag: Int): Boolean {

            val bundle = Bundle()
            bundle.putString("rate_info", flag.toString())
            AppHelper.logEventWithParams(context, "popup_rate", bundle)

            val editor = context.getSharedPreferences(prefsName(), Context.MODE_PRIVATE).edit()
            editor.putInt(rateAppKey(), flag)
            return editor.commit()
        }

        /**
         * Defaults to false; it is kept apart from the VIP flag and written with apply.
         */
        fun isRemoveAds(context: Context): Boolean {
            return context.getSharedPreferences(prefsName(), Context.MODE_PRIVATE).getBoolean(
                removeAdsKey(), false
            )
        }

        fun setRemoveAds(context: Context, removeAds: Boolean) {
            val editor = context.getSharedPreferences(prefsName(), Context.MODE_PRIVATE).edit()
            editor.putBoolean(removeAdsKey(), removeAds)
            editor.apply()
        }

        /**
         * Uses a literal key, not a key function; the reader below must use the same string.
         */
        fun setReminderEnabled(context: Context, enabled: Boolean) {
            val editor = context.getSharedPreferences(prefsName(), Context.MODE_PRIVATE).edit()
            editor.putBoolean("key_reminder", enabled)
            editor.apply()
        }

        /**
         * Defaults to true, so reminders count as enabled until they are turned off.
         */
        fun isReminderEnabled(context: Context): Boolean {
            return context.getSharedPreferences(prefsName(), Context.MODE_PRIVATE).getBoolean(
                "key_reminder",
                true
            )
        }

        /**
         * Reads a flag under a literal key and defaults to false when nothing has stored it.
         */
        fun isNoteCreated(context: Context): Boolean {
            return context.getSharedPreferences(prefsName(), Context.MODE_PRIVATE).getBoolean("creatednote", false)
        }

        // Returns true at most once every 40 minutes and stores the time whenever it does.
        fun isNotificationDue(context: Context): Boolean {
            // A stored 0 means no time has been saved yet, and that case always counts as due.
            val saveTime = context.getSharedPreferences(prefsName(), Context.MODE_PRIVATE).getLong("noti_45_minute", 0)
            val currentTime = System.currentTimeMillis()
            // Due unless a time is stored and lies within 40 minutes (2,400,000 ms) of now; a time
            // saved 10 minutes ago gives 600,000 < 2,400,000, so not due. Because of abs, a stored
            // time up to 40 minutes in the future also blocks.
            val isDue = !(saveTime != 0L && (Math.abs(currentTime - saveTime) < (40 * 60 * 1000)))
            if (isDue) {
                val editor = context.getSharedPreferences(prefsName(), Context.MODE_PRIVATE).edit()
                editor.putLong("noti_45_minute", System.currentTimeMillis())
                editor.commit()
            }
            return isDue
        }
    }
}
