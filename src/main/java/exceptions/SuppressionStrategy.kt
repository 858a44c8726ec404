/*
 * Attaches a suppressed exception to its cause with Throwable.addSuppressed on KitKat or later, or
 * when SdkVersionHolder reports no version, and otherwise falls back to the inherited suppress.
 */
package exceptions

import android.os.Build
import platform.AbstractSuppressionStrategy

abstract class SuppressionStrategy : AbstractSuppressionStrategy() {
  // An unknown SDK version counts as new enough.
  private fun isSdkAtLeast(sdk : Int) : Boolean {
    val version = SdkVersionHolder.sdkVersion
    return version == null || version >= sdk
  }

  override fun suppress(cause: Throwable, exception: Throwable) {
    if (isSdkAtLeast(Build.VERSION_CODES.KITKAT)) {
      cause.addSuppressed(exception)
    } else {
      super.suppress(cause, exception)
    }
  }
}
