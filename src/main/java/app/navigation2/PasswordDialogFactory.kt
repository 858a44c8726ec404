/*
 * Creates a ChangePasswordDialog with an empty arguments Bundle already attached.
 */
package app.navigation2

import android.os.Bundle

internal object PasswordDialogFactory {
    fun newInstance(): ChangePasswordDialog {
        ChangePasswordDialog().apply {
            arguments = Bundle()
            return this
        }
    }
}
