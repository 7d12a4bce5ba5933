/*
 * Connects HomeCourseComplaintActivity to its layout. It fills three widget fields and sends
 * clicks on the commit button to onViewClicked, which takes no arguments. unbind reverses this
 * once by clearing the fields and detaching the listener.
 */
package com.tc.examheadlines.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.examheadlines.R;

public class HomeCourseComplaintActivity_ViewBinding implements Unbinder {
  private HomeCourseComplaintActivity target;

  private View tvCommitComplaintView;

  public HomeCourseComplaintActivity_ViewBinding(HomeCourseComplaintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The view passed in as source is searched for every id. A missing or mistyped view throws here,
   * with the quoted description in the error.
   */
  public HomeCourseComplaintActivity_ViewBinding(final HomeCourseComplaintActivity target, View source) {
    this.target = target;

    View view;
    target.rvComplaint = Utils.findRequiredViewAsType(source, R.id.rv_complaint, "field 'rvComplaint'", RecyclerView.class);
    target.etComplaintContent = Utils.findRequiredViewAsType(source, R.id.et_complaint_content, "field 'etComplaintContent'", EditText.class);
    target.tvContentSize = Utils.findRequiredViewAsType(source, R.id.tv_content_size, "field 'tvContentSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit_complaint, "method 'onViewClicked'");
    tvCommitComplaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the target's handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  /**
   * A second call throws, because target was set to null the first time.
   */
  @Override
  public void unbind() {
    HomeCourseComplaintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvComplaint = null;
    target.etComplaintContent = null;
    target.tvContentSize = null;

    tvCommitComplaintView.setOnClickListener(null);
    tvCommitComplaintView = null;
  }
}
