/*
 * Butter Knife binding for HomeWkHotFragment that assigns its grid and refresh layout from the
 * root view, fails on a missing or wrongly typed id, and nulls both fields on unbind.
 */
package com.tc.examheadlines.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tc.examheadlines.R;

public class HomeWkHotFragment_ViewBinding implements Unbinder {
  private HomeWkHotFragment target;

  public HomeWkHotFragment_ViewBinding(HomeWkHotFragment target, View source) {
    this.target = target;

    target.rvHotWk = Utils.findRequiredViewAsType(source, R.id.rv_hot_wk, "field 'rvHotWk'", RecyclerView.class);
    target.srlHotWk = Utils.findRequiredViewAsType(source, R.id.srl_hot_wk, "field 'srlHotWk'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeWkHotFragment target = this.target;
    // Unbinding twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHotWk = null;
    target.srlHotWk = null;
  }
}
