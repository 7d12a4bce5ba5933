/*
 * Binds the RecyclerView and SmartRefreshLayout of the school picker by id when constructed,
 * throwing at once if either is missing or of another type. unbind nulls both so the activity's
 * fields do not outlive the layout.
 */
package com.tc.examheadlines.ui.community;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tc.examheadlines.R;

public class CommunitySchoolSelectActivity_ViewBinding implements Unbinder {
  private CommunitySchoolSelectActivity target;

  public CommunitySchoolSelectActivity_ViewBinding(CommunitySchoolSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommunitySchoolSelectActivity_ViewBinding(CommunitySchoolSelectActivity target,
      View source) {
    this.target = target;

    target.rvSchool = Utils.findRequiredViewAsType(source, R.id.rv_school, "field 'rvSchool'", RecyclerView.class);
    target.srlSchool = Utils.findRequiredViewAsType(source, R.id.srl_school, "field 'srlSchool'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommunitySchoolSelectActivity target = this.target;
    // unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSchool = null;
    target.srlSchool = null;
  }
}
