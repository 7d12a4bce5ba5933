/*
 * Binds HomeSeniorListActivity's recycler view and refresh layout from a view hierarchy and sends
 * clicks on the publish button, which has no field, to onViewClicked(). unbind nulls both fields,
 * detaches the click listener and throws if it is called a second time.
 */
package com.tc.examheadlines.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tc.examheadlines.R;

public class HomeSeniorListActivity_ViewBinding implements Unbinder {
  private HomeSeniorListActivity target;

  /**
   * Kept only so unbind can remove the publish button's listener.
   */
  private View tvPublishView;

  public HomeSeniorListActivity_ViewBinding(HomeSeniorListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeSeniorListActivity_ViewBinding(final HomeSeniorListActivity target, View source) {
    this.target = target;

    View view;
    target.rvSenior = Utils.findRequiredViewAsType(source, R.id.rv_senior, "field 'rvSenior'", RecyclerView.class);
    target.srlSenior = Utils.findRequiredViewAsType(source, R.id.srl_senior, "field 'srlSenior'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onViewClicked'");
    tvPublishView = view;
    // Debounced, so a second tap that arrives before the first is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HomeSeniorListActivity target = this.target;
    // target is nulled on the first unbind, so a repeat call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSenior = null;
    target.srlSenior = null;

    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
  }
}
