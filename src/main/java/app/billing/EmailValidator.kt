/*
 * Returns false for null or empty text, otherwise whether the whole text matches
 * Patterns.EMAIL_ADDRESS.
 */
package app.billing

import android.text.TextUtils
import android.util.Patterns

object EmailValidator {

  fun isValidEmail(target: CharSequence?): Boolean {
    return if (TextUtils.isEmpty(target)) {
      false
    } else {
      Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }
  }
}
