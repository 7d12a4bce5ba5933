/*
 * Binds MinePublishFeedbackActivity's feedback box into its etFeedback field and routes taps on
 * tv_submit to onViewClicked through a debouncing listener; unbind detaches the listener and nulls
 * both references, and it throws if run twice.
 */
package com.tc.examheadlines.ui.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.examheadlines.R;

public class MinePublishFeedbackActivity_ViewBinding implements Unbinder {
  private MinePublishFeedbackActivity target;

  /**
   * Held only so unbind can remove the listener set on the submit button.
   */
  private View tvSubmitView;

  public MinePublishFeedbackActivity_ViewBinding(MinePublishFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MinePublishFeedbackActivity_ViewBinding(final MinePublishFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    // The debouncing listener drops a repeat tap that follows too closely, which keeps a double
    // tap from sending the feedback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MinePublishFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFeedback = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
