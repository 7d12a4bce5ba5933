/*
 * Binds MineFeedbackActivity's RecyclerView and SmartRefreshLayout fields to views looked up by
 * id, and clears them on unbind.
 */
package com.tc.examheadlines.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tc.examheadlines.R;

public class MineFeedbackActivity_ViewBinding implements Unbinder {
  private MineFeedbackActivity target;

  public MineFeedbackActivity_ViewBinding(MineFeedbackActivity target) {
    // With no root given, lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MineFeedbackActivity_ViewBinding(MineFeedbackActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field if the id is absent or the view has another type.
    target.rvFeedback = Utils.findRequiredViewAsType(source, R.id.rv_feedback, "field 'rvFeedback'", RecyclerView.class);
    target.srlFeedback = Utils.findRequiredViewAsType(source, R.id.srl_feedback, "field 'srlFeedback'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind throw above.
    this.target = null;

    target.rvFeedback = null;
    target.srlFeedback = null;
  }
}
