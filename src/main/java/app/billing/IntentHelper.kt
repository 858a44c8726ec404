/*
 * Wraps common outgoing intents and a connectivity check. Each launcher catches
 * ActivityNotFoundException, so a device without a matching app does not crash, and reports the
 * outcome through AnalyticsLogger. Only openUrl also shows a toast on failure. isOffline is simply
 * the negation of isNetworkAvailable.
 */
package app.billing

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.widget.Toast
import org.valdator.bangla.taka.converter.activity.R

/** Helper class to manage intents */
object IntentHelper {

  /** Opens a URL in the browser. */
  fun openUrl(activity: Activity?, url: String) {
    // A null activity makes this a silent no-op.
    activity?.let {
      val webpage = Uri.parse(url)
      val intent = Intent(Intent.ACTION_VIEW, webpage)
      try {
        it.startActivity(intent)
      } catch (ex: ActivityNotFoundException) {
        AnalyticsLogger.logException(ex, "browser_absent")
        Toast.makeText(it, R.string.no_application_found, Toast.LENGTH_LONG).show()
      }
    }
  }

  /** Checks if the network connection is available. */
  fun isNetworkAvailable(context: Context?): Boolean {
    // A null context, or a service that is not a ConnectivityManager, counts as no network.
    val connectivityManager =
      context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val activeNetwork = connectivityManager.activeNetwork ?: return false
    val networkCapabilities =
      connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

    // Both are required: INTERNET only says the network claims internet access, while VALIDATED
    // means the system confirmed that access works.
    return networkCapabilities.run {
      hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
        hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }
  }

  /** Checks if the network connection is unavailable. */
  fun isOffline(context: Context): Boolean {
    return !isNetworkAvailable(context)
  }

  /** Opens the dialer to call the given phone number. */
  fun dialPhone(phoneNumber: String, activity: Activity) {
    val myIntent =
      Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null))
    // The chooser wraps the dial intent, and the success event is logged once startActivity
    // returns, not after a call is actually placed.
    try {
      activity.startActivity(
        Intent.createChooser(myIntent, activity.getString(R.string.choose_phone_client))
      )
      AnalyticsLogger.logEvent("phone_call_success")
    } catch (ex: ActivityNotFoundException) {
      AnalyticsLogger.logException(ex, "phone_absent")
    }
  }

  /** Opens a chooser to send an SMS or email message. */
  fun composeMessage(activity: Activity?, url: String) {
    activity?.let {
      val intent = Intent(Intent.ACTION_SENDTO)
      // ACTION_SENDTO takes its recipient from the data URI, so url must carry the scheme, such as
      // sms: or mailto:, along with the address.
      val data = Uri.parse(url)
      intent.data = data
      try {
        it.startActivity(
          Intent.createChooser(intent, null)
        )
        AnalyticsLogger.logEvent("email_sms_successful")
      } catch (ex: ActivityNotFoundException) {
        AnalyticsLogger.logException(ex, "email_sms_absent")
      }
    }
  }
}
