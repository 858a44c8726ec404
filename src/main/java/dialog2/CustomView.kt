package dialog2

import android.view.View
import dialog.MaterialDialog
import utils.ViewHelper

/**
 * Sets a custom view to be added to the content scroll view.
 * An [viewRes] layout resource id or a [view] can be set.
 *
 * @param viewRes The resource id of the custom view.
 * @param view The actual view in instance form.
 * @param noVerticalPadding Boolean to specify of your custom view implements
 *    its own vertical padding.
 * @param dialogWrapContent If the dialog should stretch horizontally to fit
 *    in the view.
 */
fun MaterialDialog.customView(
    @androidx.annotation.LayoutRes viewRes: Int? = null,
    view: View? = null,
    horizontalPadding: Boolean = false,
    noVerticalPadding: Boolean = false,
    scrollable: Boolean = false,
    dialogWrapContent: Boolean = false
): MaterialDialog {
    // The view arguments are checked first, before config or the layout is changed.
    ViewHelper.requireOneSet(
        "customView",
        view,
        viewRes,
    )
    config.put("md.custom_view_no_vertical_padding", noVerticalPadding)
    // Set the max width to 0 before the custom view is added
    if (dialogWrapContent) this.setMaxWidth(maxWidth = 0)
    // The added view is kept because the width wait below measures it.
    val v = rootView.contentLayout.addCustomView(
        viewRes,
        view,
        horizontalPadding,
        noVerticalPadding,
        scrollable,
    )
    // Match the max width to the custom view once it has been measured
    if (dialogWrapContent) {
        // This waits until the view has a width, then sets the dialog's max width to the measured
        // width.
        ViewHelper.waitForWidth(v) { this@customView.setMaxWidth(maxWidth = measuredWidth) }
    }
    // The dialog is returned so that calls can be chained.
    return this
}
