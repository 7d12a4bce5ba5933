/*
 * Binds HomeYzShopFragment's list and refresh-layout fields from a root view that the caller
 * supplies. unbind clears both fields and throws if it is called twice.
 */
package com.tc.examheadlines.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tc.examheadlines.R;

public class HomeYzShopFragment_ViewBinding implements Unbinder {
  private HomeYzShopFragment target;

  public HomeYzShopFragment_ViewBinding(HomeYzShopFragment target, View source) {
    this.target = target;

    // Either lookup throws if its view is missing or of another type.
    target.rvYzShop = Utils.findRequiredViewAsType(source, R.id.rv_yz_shop, "field 'rvYzShop'", RecyclerView.class);
    target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeYzShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvYzShop = null;
    target.srlLayout = null;
  }
}
