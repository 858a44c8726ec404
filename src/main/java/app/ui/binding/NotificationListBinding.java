/*
 * Wires the notification list layout with nothing bound to data. mapBindings fills a two-slot
 * array: rvNotificationList in slot 1 is passed to ListBaseBinding, while the root
 * ConstraintLayout in slot 0 stays private. The constructor's markAllDirty sets one bit and
 * requests a rebind, and executeBindings only clears it, after which hasPendingBindings reports
 * false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import org.valdator.bangla.taka.converter.activity.R;

public class NotificationListBinding extends ListBaseBinding {

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.rvNotificationList, 1);
    }

    private long dirtyFlags = -1L;

    public NotificationListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, (
                null), viewIdMap));

    }

    private NotificationListBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (RecyclerView) bindings[1]
        );

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        markAllDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void markAllDirty() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero observed fields, there are no change events to turn into a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
