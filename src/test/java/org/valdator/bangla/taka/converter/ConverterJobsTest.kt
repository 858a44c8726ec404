/*
 * Drives the currency converter's user jobs through a Robolectric-built ConverterActivity and
 * checks the results in the views, the ObjectBox-backed stores and the toasts. Each test calls
 * start() first, which builds and sets up the activity and then idles the main looper. The helpers
 * convert(), leaveAndComeBack(), openRatesTab() and openRateDialog() act as a user would, and they
 * must be called after start() because they read the lateinit controller. closeStore() runs after
 * each test and clears the shared store and the remote-config refresh flag, so every test begins
 * with an empty store and default rates.
 */
package org.valdator.bangla.taka.converter

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.billing.BoxStoreHolder
import app.billing.CurrencyConverter
import app.persistence.ExchangeHistoryBox
import app.persistence.ExchangeRateBox
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import org.valdator.bangla.taka.converter.activity.ConverterActivity
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.model.ExchangeHistory

/** The converter jobs, each run from the app's start screen. */
@RunWith(RobolectricTestRunner::class)
class ConverterJobsTest {

    /**
     * Set by start(); any helper that reads activity before start() throws because the property is
     * not initialised.
     */
    private lateinit var controller: ActivityController<ConverterActivity>
    private val activity get() = controller.get()

    private fun start(): ConverterActivity {
        controller = Robolectric.buildActivity(ConverterActivity::class.java).setup()
        idle()
        return activity
    }

    /**
     * Advances the paused main looper's clock by one second and runs each task that falls due in
     * that time, including tasks posted with a delay.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @After
    fun closeStore() {
        // The remote-config instance and the box store outlive a test, so both are reset here.
        // Otherwise a refresh flag or stored rates and history would leak into the next test.
        setRefreshFlag(false)
        BoxStoreHolder.getBoxStore().close()
        BoxStoreHolder.getBoxStore().deleteAllFiles()
    }

    /**
     * The view type is inferred from the call site; a wrong type fails with a ClassCastException
     * at the caller.
     */
    private fun <T : View> view(id: Int): T = activity.findViewById(id)
    private fun text(id: Int) = view<TextView>(id).text.toString()

    /** Types the amount, picks both currencies and presses Done, as a user does. */
    private fun convert(amount: String, from: Int, to: Int) {
        // Spinner positions used by these tests: 0 is Bangladesh/BDT and 1 is USD, as the
        // assertions below show.
        view<Spinner>(R.id.spConvertFrom).setSelection(from)
        view<Spinner>(R.id.spConvertTo).setSelection(to)
        idle()
        val amountField = view<EditText>(R.id.etAmount)
        amountField.setText(amount)
        // Sends IME_ACTION_DONE, so the conversion takes the keyboard's Done path as well as the
        // text-change path.
        amountField.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
    }

    private fun leaveAndComeBack() {
        // Pausing and stopping is what records a conversion in history; the history tests rely on
        // it.
        controller.pause().stop()
        idle()
        controller.restart().resume()
        idle()
    }

    private fun openRatesTab(): RecyclerView {
        view<TabLayout>(R.id.sliding_tabs).getTabAt(1)!!.select()
        idle()
        // Fails early if selecting the tab did not move the pager to the rates page.
        assertEquals(1, view<ViewPager2>(R.id.viewPager).currentItem)
        return view(R.id.lvRateList)
    }

    private fun row(list: RecyclerView, position: Int): View {
        // A RecyclerView only creates holders during layout. Measuring a tall, exact box lays out
        // the rows, so findViewHolderForAdapterPosition returns non-null for the positions these
        // tests ask for.
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 1080, 20000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun rowText(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()
    /**
     * The cast assumes the ImageView holds a BitmapDrawable. The tests compare the result with
     * assertSame, so they pass only if the shown bitmap is the very object that loadFlagBitmaps
     * returned.
     */
    private fun bitmapOf(image: ImageView): Bitmap = (image.drawable as BitmapDrawable).bitmap

    private fun setRefreshFlag(on: Boolean) {
        // Writes straight into the instance's private "values" map by reflection, so the app reads
        // the refresh_exchange_rates flag as "true" or "false" without a fetch.
        val values = FirebaseRemoteConfig::class.java.getDeclaredField("values").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (values.get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>)["refresh_exchange_rates"] = on.toString()
    }

    /**
     * single() throws if the store holds no USD row or more than one, so this also checks
     * uniqueness.
     */
    private fun usd() = ExchangeRateBox.getAllExchangeRates().single { it.currency == "USD" }

    @Test
    fun typedAmountIsConvertedBetweenThePickedCurrencies() {
        start()
        convert("100", from = 1, to = 0)
        // The USD rate is kept as 8480 (84.80 taka), so 100 USD gives 8,480 with a grouping
        // separator.
        assertEquals("8,480", text(R.id.tvResult))
        assertEquals("USD", text(R.id.tvConvertFromCurrency))
        assertEquals("Bangladesh", text(R.id.tvConvertToCountry))

        // Typing alone converts too.
        view<EditText>(R.id.etAmount).setText("10")
        idle()
        assertEquals("848", text(R.id.tvResult))

        // A lone "." parses to no amount, so the screen shows a toast instead of a result.
        view<EditText>(R.id.etAmount).setText(".")
        idle()
        assertEquals(activity.getString(R.string.toast_enter_amount), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun swapExchangesTheCurrenciesAndRecomputes() {
        start()
        convert("100", from = 1, to = 0)
        view<View>(R.id.btnSwap).performClick()
        idle()
        assertEquals(0, view<Spinner>(R.id.spConvertFrom).selectedItemPosition)
        assertEquals(1, view<Spinner>(R.id.spConvertTo).selectedItemPosition)
        // After the swap, 100 BDT to USD is 100 / 84.8 ≈ 1.179, shown rounded to two places as
        // 1.18.
        assertEquals("1.18", text(R.id.tvResult))
    }

    @Test
    fun clearEmptiesTheAmountAndResetsToTaka() {
        start()
        // Converting to position 2 shows that Clear resets both spinners, not only the one that
        // moved.
        convert("100", from = 1, to = 2)
        view<View>(R.id.btnClear).performClick()
        idle()
        assertEquals("", text(R.id.etAmount))
        assertEquals(activity.getString(R.string.result), text(R.id.tvResult))
        assertEquals(0, view<Spinner>(R.id.spConvertFrom).selectedItemPosition)
        assertEquals(0, view<Spinner>(R.id.spConvertTo).selectedItemPosition)
        assertEquals("BDT", text(R.id.tvConvertToCurrency))
    }

    @Test
    fun leavingAndComingBackKeepsAmountResultAndCurrencies() {
        start()
        convert("100", from = 1, to = 0)
        // The activity is destroyed and start() builds a new controller without a saved-instance
        // bundle, so these values must come back from storage that outlives the activity.
        controller.pause().stop().destroy()
        idle()

        start()
        assertEquals("100", text(R.id.etAmount))
        assertEquals(1, view<Spinner>(R.id.spConvertFrom).selectedItemPosition)
        assertEquals(0, view<Spinner>(R.id.spConvertTo).selectedItemPosition)
        assertEquals("8,480", text(R.id.tvResult))
    }

    @Test
    fun historyListsPastConversionsWithFlagsNewestFirst() {
        start()
        convert("100", from = 1, to = 0)
        leaveAndComeBack()
        convert("5", from = 2, to = 1)
        leaveAndComeBack()
        // Leaving again with the same conversion adds no duplicate.
        leaveAndComeBack()
        // Three leaves with two distinct conversions give two rows, because an unchanged
        // conversion is not written again.
        assertEquals(2, ExchangeHistoryBox.getAllExchangeHistories().size)

        val history = view<RecyclerView>(R.id.lvHistList)
        val newest = row(history, 0)
        // Newest first: the 5 GBP → USD conversion is at position 0 and the 100 USD → BDT one at
        // position 1.
        assertEquals("5.0", rowText(newest, R.id.tvAmntFrom))
        assertEquals("GBP", rowText(newest, R.id.tvCurrFrom))
        assertEquals("6.53", rowText(newest, R.id.tvAmntTo))
        assertEquals("USD", rowText(newest, R.id.tvCurrTo))
        val flags = CurrencyConverter.loadFlagBitmaps(activity)
        assertSame(flags[2], bitmapOf(newest.findViewById(R.id.imvHistAmountFrom)))
        assertSame(flags[1], bitmapOf(newest.findViewById(R.id.imvHistAmountTo)))
        // 100 USD at 84.80 gives 8480.0 taka.
        assertEquals("8480.0", rowText(row(history, 1), R.id.tvAmntTo))

        // 4.35 × 100 is 434.99999999999994 as a double; the stored amount is 4.35 all the same.
        convert("4.35", from = 1, to = 0)
        leaveAndComeBack()
        assertEquals("4.35", rowText(row(view(R.id.lvHistList), 0), R.id.tvAmntFrom))
    }

    @Test
    fun historyIsCappedByRemovingTheOldest() {
        start()
        // Eleven rows with insertDate 1 to 11 and amounts 100 to 1100 (amount × 100), so the two
        // oldest are easy to spot after trimming.
        for (i in 1..11) {
            ExchangeHistoryBox.putExchangeHistory(
                ExchangeHistory(amountFrom = i * 100L, amountTo = i * 100L, currencyFrom = "BDT", currencyTo = "BDT", insertDate = i.toLong())
            )
        }
        // The converted 100 is stored as 10000. With it there are 12 rows, which are cut to 10 by
        // dropping insertDate 1 and 2, that is amounts 100 and 200.
        convert("100", from = 1, to = 0)
        leaveAndComeBack()

        val amounts = ExchangeHistoryBox.getAllExchangeHistories().map { it.amountFrom }
        assertEquals(10, amounts.size)
        assertFalse(amounts.contains(100L) || amounts.contains(200L))
        assertTrue(amounts.contains(10000L))
    }

    @Test
    fun converterPagesLeaveWithTheirScreenAndComeBackWithIt() {
        start()
        // Navigating away must remove the converter fragment; pressing back must recreate it with
        // working input.
        activity.navController.navigate(R.id.nav_buyers)
        idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is app.navigation.ConverterFragment })
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        convert("10", from = 1, to = 0)
        assertEquals("848", text(R.id.tvResult))
    }

    @Test
    fun ratesTabListsEveryCurrencyInTakaWithItsFlag() {
        start()
        val list = openRatesTab()
        // 22 rates, one per currency, with taka at position 0 and USD at position 1.
        assertEquals(22, list.adapter!!.itemCount)
        val usdRow = row(list, 1)
        assertEquals("1", rowText(usdRow, R.id.tv2AmntFrom))
        assertEquals("USD", rowText(usdRow, R.id.tv2CurrFrom))
        assertEquals("84.8", rowText(usdRow, R.id.tv2AmntTo))
        assertEquals("BDT", rowText(usdRow, R.id.tv2CurrTo))
        assertSame(CurrencyConverter.loadFlagBitmaps(activity)[1], bitmapOf(usdRow.findViewById(R.id.imvERateAmountFrom)))
    }

    private fun openRateDialog(list: RecyclerView, position: Int): Dialog {
        row(list, position).performClick()
        idle()
        assertEquals(R.id.nav_exchange_rate_dialog, activity.navController.currentDestination?.id)
        // The rate dialog is a child of the primary navigation fragment. single() fails if no
        // DialogFragment or more than one is shown.
        val dialog = activity.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireDialog()
        return dialog
    }

    private fun press(dialog: Dialog, which: Int) {
        (dialog as android.app.AlertDialog).getButton(which).performClick()
        idle()
    }

    @Test
    fun ownRateIsStoredAndUsedThenTheDefaultCanBeRestored() {
        start()
        val list = openRatesTab()
        val dialog = openRateDialog(list, 1)
        assertEquals("84.8", dialog.findViewById<EditText>(R.id.etAmntTo).text.toString())
        dialog.findViewById<EditText>(R.id.etAmntTo).setText("90")
        press(dialog, DialogInterface.BUTTON_POSITIVE)

        assertEquals(activity.getString(R.string.new_rate_saved), ShadowToast.getTextOfLatestToast())
        assertTrue(usd().useUserRate)
        // The typed 90 is stored as 9000 (×100) and is shown back as 90.0.
        assertEquals(9000L, usd().userRate)
        assertEquals("90.0", rowText(row(list, 1), R.id.tv2AmntTo))

        view<TabLayout>(R.id.sliding_tabs).getTabAt(0)!!.select()
        idle()
        convert("10", from = 1, to = 0)
        // 10 USD at the own rate of 90 gives 900, so the converter uses userRate while useUserRate
        // is set.
        assertEquals("900", text(R.id.tvResult))

        // Keeping the default rate (checkbox) switches the own rate off again.
        val again = openRateDialog(openRatesTab(), 1)
        // Ticking the checkbox and confirming clears useUserRate, and the row falls back to the
        // stored 84.8.
        again.findViewById<CheckBox>(R.id.cbRateChange).performClick()
        press(again, DialogInterface.BUTTON_POSITIVE)
        assertFalse(usd().useUserRate)
        assertEquals("84.8", rowText(row(list, 1), R.id.tv2AmntTo))
    }

    @Test
    fun takaRateCannotBeChanged() {
        start()
        val list = openRatesTab()
        // Taka is the base currency at position 0. Tapping it shows a toast and does not open the
        // rate dialog.
        row(list, 0).performClick()
        idle()
        assertEquals(activity.getString(R.string.rate_cannot_change), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.nav_converter, activity.navController.currentDestination?.id)
    }

    @Test
    fun defaultRatesAreWrittenOnFirstUseAndOnTheRefreshFlag() {
        start()
        // On first start the 22 default rates are written, USD at 8480.
        assertEquals(22L, ExchangeRateBox.countExchangeRates())
        assertEquals(8480L, usd().rate)

        // apply changes the loaded entity in place, and putExchangeRate stores the change.
        val own = usd().apply { useUserRate = true; userRate = 9000 }
        ExchangeRateBox.putExchangeRate(own)
        // Flag off: a new start keeps the own rate.
        activity.navController.navigate(R.id.nav_converter)
        idle()
        assertTrue(usd().useUserRate)

        setRefreshFlag(true)
        activity.navController.navigate(R.id.nav_converter)
        idle()
        // With the flag on, defaults overwrite the own rate: the count stays 22 and useUserRate is
        // cleared.
        assertEquals(22L, ExchangeRateBox.countExchangeRates())
        assertFalse(usd().useUserRate)
    }

    @Test
    fun flagsAreLookedUpByNameOnePerCurrency() {
        start()
        val flags = CurrencyConverter.loadFlagBitmaps(activity)
        assertEquals(22, flags.size)
        flags.forEach { assertNotNull(it) }
        // Twenty-two distinct centre-pixel colours show that each currency got its own flag image.
        assertEquals(22, flags.map { it.getPixel(it.width / 2, it.height / 2) }.toSet().size)
        // Position 5 is used so a wrong index would show another flag.
        convert("1", from = 5, to = 0)
        assertSame(flags[5], bitmapOf(view(R.id.imvConvertFromFlag)))
    }
}
