/*
 * Binds HomeMicroClassActivity's tab layout, pager and first sort TextView, and routes clicks from
 * four views to onViewClicked. The one-argument constructor searches the activity's decor view;
 * the two-argument one accepts any root. Clickable views are stored here so unbind can detach
 * their listeners and null the activity's fields. unbind works once and throws on a second call.
 */
package com.tc.examheadlines.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tc.examheadlines.R;
import com.tc.examheadlines.ui.widget.ViewPagerSlide;

public class HomeMicroClassActivity_ViewBinding implements Unbinder {
  private HomeMicroClassActivity target;

  private View tvHomeWkXkSortView;

  private View tvHomeWkKmSortView;

  private View tvHomeWkSchoolSortView;

  private View tvSearchWkView;

  public HomeMicroClassActivity_ViewBinding(HomeMicroClassActivity target) {
    // The window's decor view is the root, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  public HomeMicroClassActivity_ViewBinding(final HomeMicroClassActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vpLife = Utils.findRequiredViewAsType(source, R.id.vp_life, "field 'vpLife'", ViewPagerSlide.class);
    View view;
    // tv_home_wk_xk_sort is both a field and a click source, so it is found once as a plain View
    // and then cast; the message names both uses for the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_home_wk_xk_sort, "field 'tvHomeWkXkSort' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view found is not a TextView.
    target.tvHomeWkXkSort = Utils.castView(view, R.id.tv_home_wk_xk_sort, "field 'tvHomeWkXkSort'", TextView.class);
    tvHomeWkXkSortView = view;
    // Debounced: a second click before the main thread re-enables clicks is dropped, so
    // onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_wk_km_sort, "method 'onViewClicked'");
    tvHomeWkKmSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_wk_school_sort, "method 'onViewClicked'");
    tvHomeWkSchoolSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_wk, "method 'onViewClicked'");
    tvSearchWkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeMicroClassActivity target = this.target;
    // A second unbind throws here because the first one nulled this.target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tabLayout = null;
    target.vpLife = null;
    target.tvHomeWkXkSort = null;

    // The listeners capture the activity; detaching them keeps these views from holding it after
    // unbind.
    tvHomeWkXkSortView.setOnClickListener(null);
    tvHomeWkXkSortView = null;
    tvHomeWkKmSortView.setOnClickListener(null);
    tvHomeWkKmSortView = null;
    tvHomeWkSchoolSortView.setOnClickListener(null);
    tvHomeWkSchoolSortView = null;
    tvSearchWkView.setOnClickListener(null);
    tvSearchWkView = null;
  }
}
