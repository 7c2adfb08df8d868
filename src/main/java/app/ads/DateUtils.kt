/*
 * Converts between date strings and epoch milliseconds with SimpleDateFormat in the English locale
 * and the device's default time zone, using a pattern the caller supplies.
 */
package app.ads

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateUtils {

    companion object {
        private fun defaultDateFormat(): String {
            return "yyyy-MM-dd HH:mm:ss"
        }

        fun getDefaultDateFormat(): String {
            return defaultDateFormat()
        }

        fun parseDateToMillis(date: String, dateFormat: String): Long {
            try {
                // A new formatter on each call keeps callers from sharing one SimpleDateFormat,
                // which is not thread-safe.
                val simpleDateFormat = SimpleDateFormat(dateFormat, Locale.ENGLISH)
                val systemDate = simpleDateFormat.parse(date)
                return systemDate.time
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            // Unparseable input returns 0, the same value as the epoch instant itself.
            return 0
        }

        fun formatMillis(milis: Long, dateFormat: String): String {
            try {
                val simpleDateFormat = SimpleDateFormat(dateFormat, Locale.ENGLISH)
                // The pattern's fields are filled from the device's default time zone.
                return simpleDateFormat.format(Date(milis))
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return ""
        }
    }
}
