package app.billing

import android.content.Context
import org.valdator.bangla.taka.converter.activity.R

object LanguageHelper {

  /** Returns the appropriate language code based on the user's preferred language setting. */
  fun getLanguageCode(context: Context): String {
    val language = AppPreferences.getLanguage(context)
    // Only an exact match with the Bangla preference label gives "bn"; every other value gives
    // "en".
    val langCode =
      if (language == context.getString(R.string.pref_item_bangla)) {
        "bn"
      } else {
        "en"
      }
    return langCode
  }
}
