/*
 * Finds the name field, result list and refresh layout for HomePeopleSelectActivity in the decor
 * view or a given root and stores them in its fields. unbind clears those fields once and throws
 * if called again. No click listeners are attached here; the activity sets its own in code.
 */
package com.tc.examheadlines.ui.home;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tc.examheadlines.R;

public class HomePeopleSelectActivity_ViewBinding implements Unbinder {
  private HomePeopleSelectActivity target;

  public HomePeopleSelectActivity_ViewBinding(HomePeopleSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomePeopleSelectActivity_ViewBinding(HomePeopleSelectActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // is of another type.
    target.etPeopleName = Utils.findRequiredViewAsType(source, R.id.et_people_name, "field 'etPeopleName'", EditText.class);
    target.rvPeopleSelect = Utils.findRequiredViewAsType(source, R.id.rv_people_select, "field 'rvPeopleSelect'", RecyclerView.class);
    target.srlAdvisory = Utils.findRequiredViewAsType(source, R.id.srl_advisory, "field 'srlAdvisory'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomePeopleSelectActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.etPeopleName = null;
    target.rvPeopleSelect = null;
    target.srlAdvisory = null;
  }
}
