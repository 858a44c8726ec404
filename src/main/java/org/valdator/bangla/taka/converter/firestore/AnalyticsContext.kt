/*
 * Pushes the locally stored Analytics entry to Firestore when a Firebase user id is saved, and
 * does nothing without one or without a stored entry.
 */
package org.valdator.bangla.taka.converter.firestore

import android.content.Context
import android.text.TextUtils
import com.google.firebase.Timestamp
import org.valdator.bangla.taka.converter.model.Analytics
import app.persistence.AnalyticsBox
import app.billing.AppPreferences
import java.util.Date

object AnalyticsContext {

    fun updateAnalytics(context: Context) {
        val firebaseUserId = AppPreferences.getFirebaseUserId(context)
        if (!TextUtils.isEmpty(firebaseUserId)) {
            AnalyticsBox.getAnalytics()?.also {

                // Millisecond fields become Timestamp fields before upload, and firstLaunchedAt is
                // set only when its millis are non-null.
                it.lastOpenedAt = Timestamp(Date(it.lastOpenedAtInMillis))

                if (it.firstLaunchedAtInMillis != null) {
                    it.firstLaunchedAt = Timestamp(Date(it.firstLaunchedAtInMillis!!))
                }

                AnalyticsDAO.updateAnalyticsInFirestore(firebaseUserId, it)
            }
        }
    }
}
