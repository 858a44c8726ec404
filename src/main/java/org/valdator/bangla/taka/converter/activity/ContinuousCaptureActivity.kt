/*
 * Scans employee badges continuously and records their attendance. The scanner decodes QR and Code
 * 39 barcodes and hands each result to a ScanResultCallback built with this activity. For a found
 * employee, registerAttendance shows their details. It then either syncs the day remotely for
 * enterprise subscribers or writes the arrival or departure to the local boxes and posts a sticky
 * DateChangedEvent.
 */
package org.valdator.bangla.taka.converter.activity

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.Menu
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.google.zxing.BarcodeFormat
import com.google.zxing.client.android.BeepManager

import com.bumptech.glide.request.RequestOptions
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.DefaultDecoderFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import app.billing.AnalyticsLogger
import app.billing.AppPreferences
import app.billing.DateUtils
import app.billing.DocumentManager
import app.billing.UiUtils
import app.persistence.EmployeeBox
import app.persistence.SubscriptionManager
import app.persistence.WorkDayBox
import app.ui.binding.ContinuousCaptureBinding

import events.DateChangedEvent

import logging.Logger

import org.valdator.bangla.taka.converter.model.Employee
import org.valdator.bangla.taka.converter.model.WorkDay

class ContinuousCaptureActivity : AppCompatActivity() {
    /**
     * Internal rather than private, so other classes in the module that receive this activity can
     * read and change them.
     */
    internal var lastScanned: String = ""
    internal lateinit var beepManager: BeepManager
    internal lateinit var binding: ContinuousCaptureBinding

    /**
     * Built when the activity is constructed, before onCreate sets binding and beepManager; those
     * are ready only once scans start arriving.
     */
    private val scanCallback: BarcodeCallback = ScanResultCallback(this)

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(UiUtils.wrapWithLocale(newBase))
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        binding = ContinuousCaptureBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        val formats = listOf(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_39)
        // Restricting the decoder to these two formats means other barcode types are ignored.
        binding.barcodeScanner.getBarcodeView().setDecoderFactory(DefaultDecoderFactory(formats))
        binding.barcodeScanner.setStatusText(getString(R.string.place_qr_code))
        binding.barcodeScanner.initializeFromIntent(getIntent())
        // Continuous decoding keeps calling the callback for every read instead of stopping after
        // the first one.
        binding.barcodeScanner.decodeContinuous(scanCallback)
        beepManager = BeepManager(this)
    }

    override fun onResume() {
        super.onResume()
        // The camera runs only between resume and pause, so these two calls must stay paired.
        binding.barcodeScanner.resume()
    }

    override fun onPause() {
        super.onPause()
        binding.barcodeScanner.pause()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The scanner view gets each key first; only keys it does not consume reach the default
        // handling.
        return binding.barcodeScanner.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (menu != null) {
            UiUtils.hideMenuItems(menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    internal fun registerAttendance(emp: Employee) {
        showEmployeeDetails(emp)
        // With an enterprise subscription, attendance is synced through SyncTodayWorkDay and the
        // method returns early. That skips the local work-day write and the DateChangedEvent.
        val hasEnterprise = SubscriptionManager.hasEnterpriseSubscription()
        if (hasEnterprise) {
            val userId = AppPreferences.getFirebaseUserId(this)
            // With no stored user id nothing is synced, and the early return still skips any local
            // write.
            if (!TextUtils.isEmpty(userId)) {
                lifecycleScope.launch(Dispatchers.IO) {
                    SyncTodayWorkDay(userId, emp, this@ContinuousCaptureActivity).runWith()
                }
            }
            return
        }
        // The first work day that counts as today decides the branch: a match means departure, no
        // match means arrival.
        val today: WorkDay? =  emp.workDays.find { DateUtils.isWorkDayToday(it!!) }
        if (today != null) {
            // departure registration
            today.exitTime = DateUtils.currentTimeMillis()
            binding.scanEmployeeTime.setText(getString(R.string.register_departure,
                DateUtils.formatTime(today.exitTime)))
            Logger.info("Leaving: %s", today!!.toString())
            // update work day
            WorkDayBox.updateWorkDay(today)
            AnalyticsLogger.logEvent("departure_registered");
        } else {
            // arrival registration
            val now = DateUtils.currentTimeMillis()
            binding.scanEmployeeTime.setText(getString(R.string.register_arrival,
                DateUtils.formatTime(now)))
            // The new work day carries only its entry time and is saved through the employee, not
            // through WorkDayBox.
            val today = WorkDay(entryTime = now)
            emp.workDays.add(today)
            Logger.info("Entering: %s", emp.toString())
            // update employee details
            EmployeeBox.updateEmployee(emp)
            AnalyticsLogger.logEvent("arrival_registered");
        }
        // Posted sticky so subscribers that register later still receive the most recent date
        // change.
        EventBus.getDefault().postSticky(DateChangedEvent(DateUtils.now()))
    }

    private fun showEmployeeDetails(emp: Employee) {
        binding.barcodeScanner.setStatusText(getString(R.string.employee_id, emp.employeeId))
        binding.scanEmployeeName.setText(emp.name)
        binding.scanEmployeeName.setTextColor(ContextCompat.getColor(this,
            R.color.green))
        // A valid photo URI loads circle-cropped with the green icon as placeholder; otherwise the
        // green icon itself is shown.
        if (DocumentManager.isValidUriString(emp.photoUri)) {
            Glide.with(this)
                .load(Uri.parse(emp.photoUri))
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.ic_person_photo_green)
                .into(binding.scanEmployeePhoto)
            AnalyticsLogger.logEvent("employee_photo_displayed");
        } else {
            Glide.with(this)
                .load(R.drawable.ic_person_photo_green)
                .into(binding.scanEmployeePhoto)
        }
    }

    internal fun showEmployeeNotFound() {
        AnalyticsLogger.logEvent("employee_not_found");
        // Resets the status text to the scan prompt, shows the name in red and switches to the red
        // icon, which undoes the green display for a found employee.
        binding.barcodeScanner.setStatusText(getString(R.string.place_qr_code))
        binding.scanEmployeeName.setText(getString(R.string.employee_not_present))
        binding.scanEmployeeName.setTextColor(ContextCompat.getColor(this,
            R.color.red))
        Glide.with(this)
            .load(R.drawable.ic_person_photo_red)
            .into(binding.scanEmployeePhoto)
    }

}
