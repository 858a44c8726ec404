/*
 * Checks whether the app holds every permission in a fixed list containing only the camera
 * permission, and exposes that list so callers can request it.
 */
package app.billing

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionHelper {

    private val CAMERA_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)

    /**
     * Returns false at the first permission not granted; true means all of them are.
     */
    fun hasCameraPermission(context: Context): Boolean {
        for (permission in CAMERA_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    fun getPermissions(): Array<String> = CAMERA_PERMISSIONS
}
