/*
 * Butter Knife binding for HomeWkListActivity: the one-argument constructor uses the window's
 * decor view as its root, the other finds the list and refresh layout in the given root, and
 * unbind clears both fields.
 */
package com.tc.examheadlines.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tc.examheadlines.R;

public class HomeWkListActivity_ViewBinding implements Unbinder {
  private HomeWkListActivity target;

  public HomeWkListActivity_ViewBinding(HomeWkListActivity target) {
    // The decor view contains the whole activity content, so the ids are found wherever the layout
    // places them.
    this(target, target.getWindow().getDecorView());
  }

  public HomeWkListActivity_ViewBinding(HomeWkListActivity target, View source) {
    this.target = target;

    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
    target.srlCommon = Utils.findRequiredViewAsType(source, R.id.srl_common, "field 'srlCommon'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeWkListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommon = null;
    target.srlCommon = null;
  }
}
