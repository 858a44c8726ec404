package app.ui.click;

import android.view.View;

/**
 * Receiver of the click callbacks a binding class sets on its views: each ClickListener passes
 * its own source id, so one method serves every clickable view of the layout.
 */
public interface ClickActions {

    void onClick(int sourceId, View callbackArg);
}
