/*
 * Wires the tabs layout with no data bound. mapBindings fills a four-slot array with the root
 * LinearLayout in slot 0 and tlTabs, toolbar_shadow and vpViewpager in slots 1 to 3, as viewIdMap
 * assigns them. The constructor passes slots 1 to 3 to TabsBaseBinding and keeps the root
 * privately. markAllDirty then requests one rebind, and executeBindings only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.valdator.bangla.taka.converter.activity.R;

public class TabsBinding extends TabsBaseBinding {

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.tlTabs, 1);
        viewIdMap.put(R.id.toolbar_shadow, 2);
        viewIdMap.put(R.id.vpViewpager, 3);
    }

    private long dirtyFlags = -1L;

    public TabsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, (
                null), viewIdMap));

    }

    private TabsBinding(DataBindingComponent component, View root, Object[] bindings) {
        // toolbar_shadow is cast only to View, so any view type in that slot is accepted.
        super(component, root, 0
                , (TabLayout) bindings[1]
                , (View) bindings[2]
                , (ViewPager) bindings[3]
        );

        this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
