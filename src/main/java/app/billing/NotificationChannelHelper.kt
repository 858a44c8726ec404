/*
 * Registers the data-backup notification channel on Android O and later, where channels exist; on
 * earlier versions it does nothing.
 */
package app.billing

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import org.valdator.bangla.taka.converter.activity.ConverterActivity
import org.valdator.bangla.taka.converter.activity.R

object NotificationChannelHelper {

  fun createBackupChannel(activity: ConverterActivity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val name: CharSequence = activity.getString(R.string.notification_data_backup)
      val description = activity.getString(R.string.data_backup_description)
      val importance = NotificationManager.IMPORTANCE_DEFAULT
      val channel =
        NotificationChannel("Bookkeeper notification channel", name, importance).apply {
          this.description = description
        }
      val notificationManager =
        activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      notificationManager.createNotificationChannel(channel)
    }
  }
}
