package app.ui.click;

import android.view.View;

/**
 * A view's click listener in a binding class: forwards the click with the source id it was made with.
 */
public final class ClickListener implements View.OnClickListener {

    private final ClickActions listener;
    private final int sourceId;

    public ClickListener(ClickActions listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg) {
        listener.onClick(sourceId, callbackArg);
    }
}
