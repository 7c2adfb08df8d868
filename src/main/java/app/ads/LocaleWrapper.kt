package app.ads

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Gives the base context in the saved language, whose locale BaseActivity.applyLocale has made the
 * default.
 */
class LocaleWrapper {
    companion object {
        fun wrap(context: Context?): Context? {
            if (context == null) {
                return null
            }
            val config = Configuration(context.resources.configuration)
            config.setLocale(Locale.getDefault())
            return context.createConfigurationContext(config)
        }
    }
}
