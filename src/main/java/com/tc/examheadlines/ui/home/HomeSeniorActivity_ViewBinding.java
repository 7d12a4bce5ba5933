/*
 * Binds HomeSeniorActivity's tab layout and pager fields. It connects four clickable views (the
 * two ranking texts, the search row and the publish button) to onViewClicked through debounced
 * listeners. Each clickable view is stored so unbind can remove its listener. unbind also clears
 * the activity's two view fields and throws if called twice.
 */
package com.tc.examheadlines.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tc.examheadlines.R;
import com.tc.examheadlines.ui.widget.ViewPagerSlide;

public class HomeSeniorActivity_ViewBinding implements Unbinder {
  private HomeSeniorActivity target;

  private View tvHomeSeniorSchoolSortView;

  private View tvHomeSeniorXkSortView;

  private View llSearchSeniorView;

  private View publishSeniorView;

  public HomeSeniorActivity_ViewBinding(HomeSeniorActivity target) {
    // Uses the decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public HomeSeniorActivity_ViewBinding(final HomeSeniorActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // The pager must be a ViewPagerSlide in the layout; a view of another class makes this lookup
    // throw.
    target.vpLife = Utils.findRequiredViewAsType(source, R.id.vp_life, "field 'vpLife'", ViewPagerSlide.class);
    view = Utils.findRequiredView(source, R.id.tv_home_senior_school_sort, "method 'onViewClicked'");
    tvHomeSeniorSchoolSortView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled on the main thread, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_senior_xk_sort, "method 'onViewClicked'");
    tvHomeSeniorXkSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_senior, "method 'onViewClicked'");
    llSearchSeniorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_senior, "method 'onViewClicked'");
    publishSeniorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeSeniorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target marks the binding as released, so a repeated unbind throws above.
    this.target = null;

    target.tabLayout = null;
    target.vpLife = null;

    // Each listener is removed before its view reference is dropped.
    tvHomeSeniorSchoolSortView.setOnClickListener(null);
    tvHomeSeniorSchoolSortView = null;
    tvHomeSeniorXkSortView.setOnClickListener(null);
    tvHomeSeniorXkSortView = null;
    llSearchSeniorView.setOnClickListener(null);
    llSearchSeniorView = null;
    publishSeniorView.setOnClickListener(null);
    publishSeniorView = null;
  }
}
