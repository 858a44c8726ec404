/*
 * Returns the checkbox prompt from f()'s buttons layout, throwing IllegalStateException when there
 * is none.
 */
package dialog

import android.widget.CheckBox
import y2.g_2

fun g_2.getCheckBoxPrompt(): CheckBox =
    f().buttonsLayout?.checkBoxPrompt ?: throw IllegalStateException("The dialog does not have an attached buttons layout.")
