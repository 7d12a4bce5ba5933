/*
 * Binds MineDemandTeacherFragment's RecyclerView and SmartRefreshLayout fields to views found by
 * id under the given root, and clears them on unbind.
 */
package com.tc.examheadlines.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tc.examheadlines.R;

public class MineDemandTeacherFragment_ViewBinding implements Unbinder {
  private MineDemandTeacherFragment target;

  public MineDemandTeacherFragment_ViewBinding(MineDemandTeacherFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted name appears in that
    // error.
    target.rvSenior = Utils.findRequiredViewAsType(source, R.id.rv_senior, "field 'rvSenior'", RecyclerView.class);
    target.srlSenior = Utils.findRequiredViewAsType(source, R.id.srl_senior, "field 'srlSenior'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineDemandTeacherFragment target = this.target;
    // Calling unbind twice fails here, since the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSenior = null;
    target.srlSenior = null;
  }
}
