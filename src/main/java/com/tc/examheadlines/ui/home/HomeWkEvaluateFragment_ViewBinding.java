/*
 * Butter Knife binding for HomeWkEvaluateFragment: the constructor looks up each annotated view in
 * the given root and assigns it to the fragment's matching field, and unbind sets those fields
 * back to null. Every lookup is required, so a layout that lacks one of the ids, or holds a view
 * of another type there, fails at bind time instead of leaving a null field.
 */
package com.tc.examheadlines.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tc.examheadlines.R;

public class HomeWkEvaluateFragment_ViewBinding implements Unbinder {
  private HomeWkEvaluateFragment target;

  public HomeWkEvaluateFragment_ViewBinding(HomeWkEvaluateFragment target, View source) {
    this.target = target;

    target.rvWkEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_wk_evaluate, "field 'rvWkEvaluate'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTotalMark = Utils.findRequiredViewAsType(source, R.id.tv_total_mark, "field 'tvTotalMark'", TextView.class);
    target.pbMark1 = Utils.findRequiredViewAsType(source, R.id.pb_mark1, "field 'pbMark1'", ProgressBar.class);
    target.pbMark2 = Utils.findRequiredViewAsType(source, R.id.pb_mark2, "field 'pbMark2'", ProgressBar.class);
    target.pbMark3 = Utils.findRequiredViewAsType(source, R.id.pb_mark3, "field 'pbMark3'", ProgressBar.class);
    target.pbMark4 = Utils.findRequiredViewAsType(source, R.id.pb_mark4, "field 'pbMark4'", ProgressBar.class);
    target.pbMark5 = Utils.findRequiredViewAsType(source, R.id.pb_mark5, "field 'pbMark5'", ProgressBar.class);
    target.llAllScore = Utils.findRequiredViewAsType(source, R.id.ll_all_score, "field 'llAllScore'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeWkEvaluateFragment target = this.target;
    // A second unbind throws instead of passing silently, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means this binding no longer holds the fragment after
    // unbinding.
    this.target = null;

    target.rvWkEvaluate = null;
    target.refreshLayout = null;
    target.tvTotalMark = null;
    target.pbMark1 = null;
    target.pbMark2 = null;
    target.pbMark3 = null;
    target.pbMark4 = null;
    target.pbMark5 = null;
    target.llAllScore = null;
  }
}
