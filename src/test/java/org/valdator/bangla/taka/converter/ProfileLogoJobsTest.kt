/*
 * Sets the profile logo under native graphics: the test writes an 8×8 PNG into the cache, taps the
 * logo to get the ACTION_GET_CONTENT request, and answers it with that file's URI. It then saves
 * the profile and checks that the image was copied to logo.png under the external "Invoices" files
 * directory and that this path is stored in the profile.
 */
package org.valdator.bangla.taka.converter

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import app.billing.BoxStoreHolder
import app.persistence.ProfileStore
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.valdator.bangla.taka.converter.activity.ConverterActivity
import org.valdator.bangla.taka.converter.activity.R

/**
 * The profile's logo: the screen shows the picked image through the platform image
 * decoder, which reads files only under native graphics (hence a class of its own).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileLogoJobsTest {

    @After
    fun closeStore() {
        // Closes the object store before deleting its files, so the profile does not reach other
        // tests.
        BoxStoreHolder.getBoxStore().close()
        BoxStoreHolder.getBoxStore().deleteAllFiles()
    }

    @Test
    fun pickedLogoIsCopiedIntoTheAppAndSavedInTheProfile() {
        val activity = Robolectric.buildActivity(ConverterActivity::class.java).setup().get()
        val idle = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        idle()
        activity.binding.navigationView.menu.performIdentifierAction(R.id.nav_profile, 0)
        idle()
        val picked = File(activity.cacheDir, "shop-logo.png")
        picked.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        activity.findViewById<View>(R.id.imvInstLogo).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The result is fed straight back with a file URI as its data, the form a picker answers
        // with.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        idle()
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_save_profile))
        idle()

        val logo = File(activity.getExternalFilesDir("Invoices"), "logo.png")
        assertEquals(logo.path, ProfileStore.getAll().single().logoUrl)
        // A non-empty file shows the bytes were copied, not just the path stored.
        assertTrue(logo.length() > 0)
    }
}
