/*
 * Assigns the fragment's two annotated view fields from the given root view by id and expected
 * type, and sets both back to null on unbind.
 */
package com.tc.examheadlines.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tc.examheadlines.R;

public class HomeSeniorTalentFragment_ViewBinding implements Unbinder {
  private HomeSeniorTalentFragment target;

  public HomeSeniorTalentFragment_ViewBinding(HomeSeniorTalentFragment target, View source) {
    this.target = target;

    target.rvSenior = Utils.findRequiredViewAsType(source, R.id.rv_senior, "field 'rvSenior'", RecyclerView.class);
    target.srlSenior = Utils.findRequiredViewAsType(source, R.id.srl_senior, "field 'srlSenior'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeSeniorTalentFragment target = this.target;
    // unbind can succeed only once. A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields means any later unbind call hits the check
    // above.
    this.target = null;

    target.rvSenior = null;
    target.srlSenior = null;
  }
}
