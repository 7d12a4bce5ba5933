/*
 * Looks up the fragment's list and refresh layout inside the given view and assigns them to its
 * fields, failing if either is missing or of the wrong type. unbind clears both fields and throws
 * if called again.
 */
package com.tc.examheadlines.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tc.examheadlines.R;

public class MineMyzRankFragment_ViewBinding implements Unbinder {
  private MineMyzRankFragment target;

  public MineMyzRankFragment_ViewBinding(MineMyzRankFragment target, View source) {
    this.target = target;

    target.rvRank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'rvRank'", RecyclerView.class);
    target.srlRank = Utils.findRequiredViewAsType(source, R.id.srl_rank, "field 'srlRank'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineMyzRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind call fail.
    this.target = null;

    target.rvRank = null;
    target.srlRank = null;
  }
}
