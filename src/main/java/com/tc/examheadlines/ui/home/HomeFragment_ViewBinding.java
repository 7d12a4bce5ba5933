/*
 * Looks up the home screen's banner, two text lines, class list and refresh layout inside a given
 * root view and stores them in HomeFragment's fields, then attaches click listeners to eight more
 * views that all forward to target.onViewClicked. The constructor does every lookup and all wiring
 * at once, so the fragment's fields are usable as soon as it returns. The eight clickable views
 * are kept in this object's own fields so that unbind can detach their listeners later. unbind
 * must run once, after which the target's fields are null and a second call throws.
 */
package com.tc.examheadlines.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tc.examheadlines.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Each of these eight fields holds a clickable view only so unbind can reach it; the fragment
   * itself has no field for them.
   */
  private View tvHomeWkView;

  private View tvHomeXzxjView;

  private View tvHomeZxView;

  private View tvHomeZykzlView;

  private View tvHomeFdView;

  private View tvHomeYzscView;

  private View llThisWeekOptimalView;

  private View llThisWeekNewClassView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent from the layout or the view is of another class, so a layout change that drops one of
    // these ids fails here rather than later with a null.
    target.bnHomeBanner = Utils.findRequiredViewAsType(source, R.id.bn_home_banner, "field 'bnHomeBanner'", Banner.class);
    target.tvLine0 = Utils.findRequiredViewAsType(source, R.id.tv_line_0, "field 'tvLine0'", TextView.class);
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_line_1, "field 'tvLine1'", TextView.class);
    target.rvHomeClassList = Utils.findRequiredViewAsType(source, R.id.rv_home_class_list, "field 'rvHomeClassList'", RecyclerView.class);
    target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", SmartRefreshLayout.class);
    View view;
    // The one local view is reused for each clickable id; it is saved into its field before the
    // next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.tv_home_wk, "method 'onViewClicked'");
    tvHomeWkView = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs its pending
    // re-enable, so a fast double tap reaches onViewClicked once; all eight views share that one
    // handler, which tells them apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_xzxj, "method 'onViewClicked'");
    tvHomeXzxjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_zx, "method 'onViewClicked'");
    tvHomeZxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_zykzl, "method 'onViewClicked'");
    tvHomeZykzlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_fd, "method 'onViewClicked'");
    tvHomeFdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_yzsc, "method 'onViewClicked'");
    tvHomeYzscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_this_week_optimal, "method 'onViewClicked'");
    llThisWeekOptimalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_this_week_new_class, "method 'onViewClicked'");
    llThisWeekNewClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) {
      // Guards against a double unbind: this.target is nulled next, so a second call finds null
      // and throws.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    // Nulling the target's fields drops its references to the view tree, so the views can be
    // released once the fragment's view is gone.
    target.bnHomeBanner = null;
    target.tvLine0 = null;
    target.tvLine1 = null;
    target.rvHomeClassList = null;
    target.srlLayout = null;

    // The anonymous listeners capture target; clearing them stops these views from keeping the
    // fragment reachable after unbind.
    tvHomeWkView.setOnClickListener(null);
    tvHomeWkView = null;
    tvHomeXzxjView.setOnClickListener(null);
    tvHomeXzxjView = null;
    tvHomeZxView.setOnClickListener(null);
    tvHomeZxView = null;
    tvHomeZykzlView.setOnClickListener(null);
    tvHomeZykzlView = null;
    tvHomeFdView.setOnClickListener(null);
    tvHomeFdView = null;
    tvHomeYzscView.setOnClickListener(null);
    tvHomeYzscView = null;
    llThisWeekOptimalView.setOnClickListener(null);
    llThisWeekOptimalView = null;
    llThisWeekNewClassView.setOnClickListener(null);
    llThisWeekNewClassView = null;
  }
}
