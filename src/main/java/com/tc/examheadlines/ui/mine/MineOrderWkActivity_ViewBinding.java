/*
 * Binds the activity's layout views to its fields, routes clicks on the three tab rows and the
 * select button to onViewClicked, and undoes all of it in unbind. The constructor must run after
 * the layout is set, since each lookup fails when a required id is missing. The four clickable
 * views are kept in fields so unbind can detach their listeners, and unbind may be called only
 * once.
 */
package com.tc.examheadlines.ui.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tc.examheadlines.R;

public class MineOrderWkActivity_ViewBinding implements Unbinder {
  private MineOrderWkActivity target;

  private View view2131231129;

  private View view2131231174;

  private View view2131231170;

  private View view2131231770;

  public MineOrderWkActivity_ViewBinding(MineOrderWkActivity target) {
    // With only the activity given, lookups search its window's decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public MineOrderWkActivity_ViewBinding(final MineOrderWkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted field name if the id is absent, instead of leaving a
    // null field.
    target.vAllLine = Utils.findRequiredView(source, R.id.v_all_line, "field 'vAllLine'");
    target.vPayLine = Utils.findRequiredView(source, R.id.v_pay_line, "field 'vPayLine'");
    target.vEvaluateLine = Utils.findRequiredView(source, R.id.v_evaluate_line, "field 'vEvaluateLine'");
    // The AsType variant also casts to the field's class and fails if the view is of another type.
    target.rvWkOrder = Utils.findRequiredViewAsType(source, R.id.rv_wk_order, "field 'rvWkOrder'", RecyclerView.class);
    target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", SmartRefreshLayout.class);
    target.flNotBuy = Utils.findRequiredViewAsType(source, R.id.fl_not_buy, "field 'flNotBuy'", FrameLayout.class);
    target.llHaveWk = Utils.findRequiredViewAsType(source, R.id.ll_have_wk, "field 'llHaveWk'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'onViewClicked'");
    view2131231129 = view;
    // DebouncingOnClickListener ignores further clicks on bound views until the main thread has
    // handled the current one, so a double tap on a tab reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay, "method 'onViewClicked'");
    view2131231174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_evaluate, "method 'onViewClicked'");
    view2131231170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_wk, "method 'onViewClicked'");
    view2131231770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineOrderWkActivity target = this.target;
    // A second unbind finds target already cleared and throws, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vAllLine = null;
    target.vPayLine = null;
    target.vEvaluateLine = null;
    target.rvWkOrder = null;
    target.srlLayout = null;
    target.flNotBuy = null;
    target.llHaveWk = null;

    // Clearing the listeners drops their references to the activity.
    view2131231129.setOnClickListener(null);
    view2131231129 = null;
    view2131231174.setOnClickListener(null);
    view2131231174 = null;
    view2131231170.setOnClickListener(null);
    view2131231170 = null;
    view2131231770.setOnClickListener(null);
    view2131231770 = null;
  }
}
