/*
 * Treats each decoded barcode from the continuous scanner as an employee id. Empty results and
 * repeats of lastScanned are ignored, so a badge held in view fires once. New text is stored as
 * lastScanned and triggers a beep. With an enterprise subscription the lookup goes to Firestore in
 * an IO coroutine; otherwise the local box is searched directly. Either path registers attendance
 * or shows the not-found message.
 */
package org.valdator.bangla.taka.converter.activity

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import app.persistence.EmployeeBox
import app.persistence.SubscriptionManager
import app.billing.AnalyticsLogger
import app.billing.AppPreferences

class ScanResultCallback(private val activity: ContinuousCaptureActivity) : BarcodeCallback {

    override fun barcodeResult(rawResult: BarcodeResult) {
        if (TextUtils.isEmpty(rawResult.text) || TextUtils.equals(rawResult.text, activity.lastScanned)) {
            Logger.verbose("Scan %s", rawResult.text)
            return
        }

        // Stored before the lookup, so the same code is ignored on later frames even if the lookup
        // fails.
        activity.lastScanned = rawResult.text

        activity.beepManager.playBeepSoundAndVibrate()

        if (SubscriptionManager.hasEnterpriseSubscription()) {
            val firebaseUserId = AppPreferences.getFirebaseUserId(activity)

            // With no stored Firebase user id the scan ends after the beep, with no lookup and no
            // message.
            if (!TextUtils.isEmpty(firebaseUserId)) {
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    QueryEmployeeCoroutine.runOnScope(
                        firebaseUserId,
                        activity
                    )
                }
            }
        } else {
            val employee = EmployeeBox.findEmployeeByEmployeeId(
                activity.lastScanned
            )
            if (employee != null) {
                activity.registerAttendance(employee)
                AnalyticsLogger.logEvent("employee_found")
            } else {
                activity.showEmployeeNotFound()
            }
        }
    }

    override fun possibleResultPoints(resultPoints: List<ResultPoint>) {
    }
}
