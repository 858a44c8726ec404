/*
 * Launches ConverterActivity under Robolectric with native graphics, so the screen draws real
 * pixels into the screenshot. One test walks the shown views and the drawer titles and prints
 * them; the other opens every drawer entry that is a node of the navigation graph, then checks the
 * destination and the toolbar title. Both rely on setup plus an idle of the main looper before
 * reading navController state.
 */
package org.valdator.bangla.taka.converter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.valdator.bangla.taka.converter.activity.ConverterActivity
import org.valdator.bangla.taka.converter.activity.R
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the app the way Android does (the Application, then the launcher ConverterActivity),
 * prints what the first screen shows and writes a screenshot to target/start-screen.png.
 * README's start command runs this class by name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {

    @Test
    fun startsOnTheConverterScreen() {
        // Idling after setup lets the start destination and its fragment settle before the
        // destination is read.
        val activity = Robolectric.buildActivity(ConverterActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.nav_converter, activity.navController.currentDestination?.id)

        val root = activity.window.decorView
        println("Screen: " + activity.supportActionBar?.title)
        printTexts(root, "  ")
        val menu = activity.binding.navigationView.menu
        println("Drawer: " + (0 until menu.size()).joinToString { menu.getItem(it).title.toString() })
        // The relative path resolves against the working directory of the test run.
        screenshot(root, File("target/start-screen.png"))
    }

    @Test
    fun eachDrawerEntryOpensItsDestination() {
        val activity = Robolectric.buildActivity(ConverterActivity::class.java).setup().get()
        val menu = activity.binding.navigationView.menu
        val graph = activity.navController.graph
        var opened = 0
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            // Items with no node in the graph, such as entries that open dialogs, are skipped and
            // not counted.
            if (graph.findNode(item.itemId) == null) continue
            menu.performIdentifierAction(item.itemId, 0)
            ShadowLooper.idleMainLooper()
            // The item title is the failure message, so a failing entry is named.
            assertEquals(item.title.toString(), item.itemId, activity.navController.currentDestination?.id)
            // the toolbar names the screen as the drawer does; the start screen shows the app's name
            if (item.itemId != R.id.nav_converter) assertEquals(item.title.toString(), activity.supportActionBar?.title.toString())
            opened++
        }
        // More than one opened destination shows the loop did not skip almost every entry.
        assertTrue(opened > 1)
    }

    private fun printTexts(view: View, indent: String) {
        // Hidden views and everything under them are skipped, so only what the screen shows is
        // printed; EditText, being a TextView, prints its text too.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(indent + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), indent)
    }

    private fun screenshot(root: View, file: File) {
        // The screen is laid out at 1080 by 1920, the same size as the bitmap it is drawn into.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Creates the target folder when it is missing; PNG is lossless, so the quality value of
        // 100 has no effect on the output.
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + file.absolutePath)
    }
}
