package app.billing

import android.os.Build

object TestEnvironment {
    // Lazy initialization that only runs once and caches the result
    private val isEspressoAvailable: Boolean by lazy {
        detectEspresso()
    }

    // Checks whether Espresso is on the classpath
    private fun detectEspresso(): Boolean =
        try {
            // Only checks that the class is present. The lazy delegate caches the result for the
            // process.
            Class.forName("androidx.test.espresso.Espresso")
            true
        } catch (_: ClassNotFoundException) {
            false
        }

    // Quick check for Robolectric test environment
    fun isRobolectric(): Boolean =
        Build.DEVICE.orEmpty() == "robolectric" &&
                Build.PRODUCT.orEmpty() == "robolectric" &&
                Build.FINGERPRINT == "robolectric"

    // True when neither Espresso nor Robolectric is detected
    fun isProduction(): Boolean = !isEspressoAvailable && !isRobolectric()

    /**
     * True when Espresso is on the classpath or the Build fields read "robolectric".
     */
    fun isTestEnvironment(): Boolean = !isProduction()
}
