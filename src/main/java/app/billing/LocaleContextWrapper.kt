package app.billing

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import java.util.Locale

/** A context whose resources are resolved in the given locale (the app's language setting). */
class LocaleContextWrapper(base: Context?) : ContextWrapper(base) {

    companion object {
        @JvmStatic
        fun wrap(context: Context?, locale: Locale): ContextWrapper {
            if (context == null) return LocaleContextWrapper(null)
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(locale)
            return LocaleContextWrapper(context.createConfigurationContext(configuration))
        }
    }
}
