/*
 * Binds MineDemandSeniorFragment's RecyclerView and SmartRefreshLayout fields to views found by id
 * under the given root, and clears them on unbind.
 */
package com.tc.examheadlines.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tc.examheadlines.R;

public class MineDemandSeniorFragment_ViewBinding implements Unbinder {
  private MineDemandSeniorFragment target;

  public MineDemandSeniorFragment_ViewBinding(MineDemandSeniorFragment target, View source) {
    this.target = target;

    // Throws if either id is missing or of another type, naming the field in the message.
    target.rvSenior = Utils.findRequiredViewAsType(source, R.id.rv_senior, "field 'rvSenior'", RecyclerView.class);
    target.srlSenior = Utils.findRequiredViewAsType(source, R.id.srl_senior, "field 'srlSenior'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineDemandSeniorFragment target = this.target;
    // A repeated unbind throws here, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSenior = null;
    target.srlSenior = null;
  }
}
