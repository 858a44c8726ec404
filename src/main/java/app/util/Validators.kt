package app.util

/**
 * Small checks on user-entered text.
 */
object Validators {

    /** True for null, empty or whitespace-only text. */
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text == null || text.isBlank()
}
