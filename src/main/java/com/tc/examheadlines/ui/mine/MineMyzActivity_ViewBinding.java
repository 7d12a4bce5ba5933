/*
 * Connects MineMyzActivity's fields to views in its layout and routes clicks on five of them to
 * onViewClicked. The one-argument constructor uses the activity window's decor view as the search
 * root. Each required lookup fails with an error naming the field or method if its view is
 * missing. Each clickable view is kept so unbind can detach its listener later. unbind clears
 * every bound field and listener and may run once.
 */
package com.tc.examheadlines.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tc.examheadlines.R;

public class MineMyzActivity_ViewBinding implements Unbinder {
  private MineMyzActivity target;

  private View tvTaskView;
  private View tvRankView;
  private View llMyzDetailView;
  private View tvRuleView;
  private View llYzShopView;

  public MineMyzActivity_ViewBinding(MineMyzActivity target) {
    // The decor view holds the activity's content, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public MineMyzActivity_ViewBinding(final MineMyzActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_task, "field 'tvTask' and method 'onViewClicked'");
    target.tvTask = Utils.castView(view, R.id.tv_task, "field 'tvTask'", TextView.class);
    tvTaskView = view;
    // The debouncing listener drops rapid repeat clicks before passing the view on, and
    // onViewClicked tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The underline views are declared as plain View, so no cast is needed.
    target.vTask = Utils.findRequiredView(source, R.id.v_task, "field 'vTask'");
    view = Utils.findRequiredView(source, R.id.tv_rank, "field 'tvRank' and method 'onViewClicked'");
    target.tvRank = Utils.castView(view, R.id.tv_rank, "field 'tvRank'", TextView.class);
    tvRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vRank = Utils.findRequiredView(source, R.id.v_rank, "field 'vRank'");
    target.rvMyz = Utils.findRequiredViewAsType(source, R.id.rv_myz, "field 'rvMyz'", RecyclerView.class);
    target.rvSign = Utils.findRequiredViewAsType(source, R.id.rv_sign, "field 'rvSign'", RecyclerView.class);
    target.tvCurrentYz = Utils.findRequiredViewAsType(source, R.id.tv_current_yz, "field 'tvCurrentYz'", TextView.class);
    target.tvSignDay = Utils.findRequiredViewAsType(source, R.id.tv_sign_day, "field 'tvSignDay'", TextView.class);
    target.srlCommon = Utils.findRequiredViewAsType(source, R.id.srl_common, "field 'srlCommon'", SmartRefreshLayout.class);
    // These three views only need click handling, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.ll_myzDetail, "method 'onViewClicked'");
    llMyzDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yz_shop, "method 'onViewClicked'");
    llYzShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineMyzActivity target = this.target;
    // A second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTask = null;
    target.vTask = null;
    target.tvRank = null;
    target.vRank = null;
    target.rvMyz = null;
    target.rvSign = null;
    target.tvCurrentYz = null;
    target.tvSignDay = null;
    target.srlCommon = null;

    // Listeners are removed from the kept views so they stop referencing the activity.
    tvTaskView.setOnClickListener(null);
    tvTaskView = null;
    tvRankView.setOnClickListener(null);
    tvRankView = null;
    llMyzDetailView.setOnClickListener(null);
    llMyzDetailView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    llYzShopView.setOnClickListener(null);
    llYzShopView = null;
  }
}
