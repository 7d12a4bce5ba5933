/*
 * Looks up the two RecyclerViews of HomeWkSelectTypeActivity in the given view tree and stores
 * them in its fields; unbind nulls them again. The one-argument constructor searches the window's
 * decor view.
 */
package com.tc.examheadlines.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tc.examheadlines.R;

public class HomeWkSelectTypeActivity_ViewBinding implements Unbinder {
  private HomeWkSelectTypeActivity target;

  public HomeWkSelectTypeActivity_ViewBinding(HomeWkSelectTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeWkSelectTypeActivity_ViewBinding(HomeWkSelectTypeActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or is not a RecyclerView; the quoted text names the field in
    // that error.
    target.rvSelectFirst = Utils.findRequiredViewAsType(source, R.id.rv_select_first, "field 'rvSelectFirst'", RecyclerView.class);
    target.rvSelectSecond = Utils.findRequiredViewAsType(source, R.id.rv_select_second, "field 'rvSelectSecond'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeWkSelectTypeActivity target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSelectFirst = null;
    target.rvSelectSecond = null;
  }
}
