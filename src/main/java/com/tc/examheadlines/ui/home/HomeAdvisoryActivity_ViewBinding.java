/*
 * Binds views from HomeAdvisoryActivity's layout into its fields and sends clicks on six views to
 * its onViewClicked(View), then undoes this in unbind. The constructor finds each view by id under
 * the source view. A required lookup throws if the view is missing or has the wrong type, and the
 * description string becomes part of that error message. The clickable views are also kept in
 * private fields here, so unbind can detach their listeners. unbind may run only once.
 */
package com.tc.examheadlines.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tc.examheadlines.R;

public class HomeAdvisoryActivity_ViewBinding implements Unbinder {
  private HomeAdvisoryActivity target;

  /**
   * These six fields hold the clickable views so unbind can remove their listeners. Only
   * ll_add_advisory also has a field on the activity, and that field is nulled before the
   * listeners are cleared.
   */
  private View llAddAdvisoryView;

  private View llAdvisoryAllView;

  private View llAdvisoryFilterView;

  private View llAdvisoryOrderView;

  private View llAdvisoryWaitQuestionView;

  private View tvSearchAdvisoryView;

  public HomeAdvisoryActivity_ViewBinding(HomeAdvisoryActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HomeAdvisoryActivity_ViewBinding(final HomeAdvisoryActivity target, View source) {
    this.target = target;

    View view;
    target.tvLine0 = Utils.findRequiredViewAsType(source, R.id.tv_line_0, "field 'tvLine0'", TextView.class);
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_line_1, "field 'tvLine1'", TextView.class);
    target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line_2, "field 'tvLine2'", TextView.class);
    target.tvLine3 = Utils.findRequiredViewAsType(source, R.id.tv_line_3, "field 'tvLine3'", TextView.class);
    target.rvAdvisory = Utils.findRequiredViewAsType(source, R.id.rv_advisory, "field 'rvAdvisory'", RecyclerView.class);
    // ll_add_advisory is both stored in target.llAddAdvisory and given a click listener, so its
    // description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.ll_add_advisory, "field 'llAddAdvisory' and method 'onViewClicked'");
    target.llAddAdvisory = Utils.castView(view, R.id.ll_add_advisory, "field 'llAddAdvisory'", LinearLayout.class);
    llAddAdvisoryView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession. It passes the
    // clicked view on so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.srlAdvisory = Utils.findRequiredViewAsType(source, R.id.srl_advisory, "field 'srlAdvisory'", SmartRefreshLayout.class);
    // From here on, the views exist only to receive clicks. The activity has no fields for them,
    // so only this class keeps them.
    view = Utils.findRequiredView(source, R.id.ll_advisory_all, "method 'onViewClicked'");
    llAdvisoryAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_advisory_filter, "method 'onViewClicked'");
    llAdvisoryFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_advisory_order, "method 'onViewClicked'");
    llAdvisoryOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_advisory_wait_question, "method 'onViewClicked'");
    llAdvisoryWaitQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_advisory, "method 'onViewClicked'");
    tvSearchAdvisoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeAdvisoryActivity target = this.target;
    // this.target is cleared before any other work, so a second unbind finds null and fails at
    // once with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLine0 = null;
    target.tvLine1 = null;
    target.tvLine2 = null;
    target.tvLine3 = null;
    target.rvAdvisory = null;
    target.llAddAdvisory = null;
    target.srlAdvisory = null;

    // Removing the listeners breaks the link from each view to the anonymous listener, which
    // captures target.
    llAddAdvisoryView.setOnClickListener(null);
    llAddAdvisoryView = null;
    llAdvisoryAllView.setOnClickListener(null);
    llAdvisoryAllView = null;
    llAdvisoryFilterView.setOnClickListener(null);
    llAdvisoryFilterView = null;
    llAdvisoryOrderView.setOnClickListener(null);
    llAdvisoryOrderView = null;
    llAdvisoryWaitQuestionView.setOnClickListener(null);
    llAdvisoryWaitQuestionView = null;
    tvSearchAdvisoryView.setOnClickListener(null);
    tvSearchAdvisoryView = null;
  }
}
