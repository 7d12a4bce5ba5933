/*
 * Binds HomeYzShopActivity's tab layout and pager fields from its layout. Clicks on the search bar
 * go to onViewClicked(), which takes no argument, so the clicked view is not passed on. unbind
 * clears both fields and detaches that listener, and it throws if it runs a second time.
 */
package com.tc.examheadlines.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tc.examheadlines.R;
import com.tc.examheadlines.ui.widget.ViewPagerSlide;

public class HomeYzShopActivity_ViewBinding implements Unbinder {
  private HomeYzShopActivity target;

  /**
   * Kept only so that unbind can remove the search bar's click listener.
   */
  private View llSearchYzGoodsView;

  public HomeYzShopActivity_ViewBinding(HomeYzShopActivity target) {
    // Searches under the window's decor view, and a missing id makes the required lookups below
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public HomeYzShopActivity_ViewBinding(final HomeYzShopActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vpLife = Utils.findRequiredViewAsType(source, R.id.vp_life, "field 'vpLife'", ViewPagerSlide.class);
    view = Utils.findRequiredView(source, R.id.ll_search_yz_goods, "method 'onViewClicked'");
    llSearchYzGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HomeYzShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpLife = null;

    llSearchYzGoodsView.setOnClickListener(null);
    llSearchYzGoodsView = null;
  }
}
