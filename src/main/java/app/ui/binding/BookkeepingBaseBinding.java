/*
 * Declares the view references shared by the bookkeeping screen's binding: two add buttons inside
 * a floating action menu, an overlay view, the coordinator layout, a tab layout, a toolbar shadow
 * and a view pager. A subclass finds these views in the inflated layout and passes them to the
 * protected constructor. The constructor stores each one in a final public field, so callers can
 * reach the views directly without looking them up.
 */
package app.ui.binding;

import android.view.View;

public abstract class BookkeepingBaseBinding extends androidx.databinding.ViewDataBinding {
  // views
  @androidx.annotation.NonNull
  public final com.github.clans.fab.FloatingActionButton addCreditButton;
  @androidx.annotation.NonNull
  public final com.github.clans.fab.FloatingActionButton addDebitButton;
  @androidx.annotation.NonNull
  public final android.view.View actionButtonsOverlay;
  @androidx.annotation.NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
  @androidx.annotation.NonNull
  public final com.github.clans.fab.FloatingActionMenu rightActionMenu;
  @androidx.annotation.NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;
  @androidx.annotation.NonNull
  public final android.view.View toolbarShadow;
  @androidx.annotation.NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  protected BookkeepingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.github.clans.fab.FloatingActionButton addCreditButton
        , com.github.clans.fab.FloatingActionButton addDebitButton
        , android.view.View actionButtonsOverlay
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , com.github.clans.fab.FloatingActionMenu rightActionMenu
        , com.google.android.material.tabs.TabLayout tabLayout
        , android.view.View toolbarShadow
        , androidx.viewpager.widget.ViewPager viewPager
        ) {
    // The base ViewDataBinding must be built first; the assignments below only copy references a
    // subclass already resolved, so a null passed in stays null whatever the NonNull marking says.
    super(_bindingComponent, _root, _localFieldCount);
    this.addCreditButton = addCreditButton;
    this.addDebitButton = addDebitButton;
    this.actionButtonsOverlay = actionButtonsOverlay;
    this.coordinatorLayout = coordinatorLayout;
    this.rightActionMenu = rightActionMenu;
    this.tabLayout = tabLayout;
    this.toolbarShadow = toolbarShadow;
    this.viewPager = viewPager;
  }

}
