/*
 * Connects a PublishFragment to its views. The constructor finds six display views under the given
 * root view and stores them in the fragment's fields. It then attaches debounced click listeners
 * to five publish buttons, and each of them forwards to the fragment's single onViewClicked. The
 * button views are also kept in this object's own fields, so unbind can detach their listeners
 * later. unbind can run only once: it clears the fragment's references and the listeners, so the
 * fragment no longer reaches views from this layout.
 */
package com.tc.examheadlines.ui.publish;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.examheadlines.R;

public class PublishFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the bindings as already cleared.
   */
  private PublishFragment target;

  private View tvSeniorPublishWk;

  private View tvSeniorPublishDemand;

  private View tvSeniorPublishArticle;

  private View tvStudentPublishAdvisory;

  private View tvStudentPublishDemand;

  public PublishFragment_ViewBinding(final PublishFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has a different type, and
    // the message names the field, so a layout change fails at bind time instead of leaving a null
    // field.
    target.llSenior = Utils.findRequiredViewAsType(source, R.id.ll_senior, "field 'llSenior'", LinearLayout.class);
    target.llStudent = Utils.findRequiredViewAsType(source, R.id.ll_student, "field 'llStudent'", LinearLayout.class);
    target.tvJoinDay = Utils.findRequiredViewAsType(source, R.id.tv_join_day, "field 'tvJoinDay'", TextView.class);
    target.tvYz = Utils.findRequiredViewAsType(source, R.id.tv_yz, "field 'tvYz'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_headPortrait, "field 'ivHeadPortrait'", ImageView.class);
    // The button is kept in a field only so unbind can remove its listener; the fragment itself
    // gets no reference to it.
    view = Utils.findRequiredView(source, R.id.tv_senior_publish_wk, "method 'onViewClicked'");
    tvSeniorPublishWk = view;
    // All five listeners call the same onViewClicked, so the fragment must tell the buttons apart
    // by the clicked view's id; the debouncing base class drops repeat taps that come in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_senior_publish_demand, "method 'onViewClicked'");
    tvSeniorPublishDemand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_senior_publish_article, "method 'onViewClicked'");
    tvSeniorPublishArticle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_student_publish_advisory, "method 'onViewClicked'");
    tvStudentPublishAdvisory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_student_publish_demand, "method 'onViewClicked'");
    tvStudentPublishDemand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishFragment target = this.target;
    // Fails fast on a second call instead of calling setOnClickListener on button fields that were
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSenior = null;
    target.llStudent = null;
    target.tvJoinDay = null;
    target.tvYz = null;
    target.tvDes = null;
    target.ivHeadPortrait = null;

    // Removing each listener drops the anonymous class's reference to the fragment, so the view
    // can no longer call into it.
    tvSeniorPublishWk.setOnClickListener(null);
    tvSeniorPublishWk = null;
    tvSeniorPublishDemand.setOnClickListener(null);
    tvSeniorPublishDemand = null;
    tvSeniorPublishArticle.setOnClickListener(null);
    tvSeniorPublishArticle = null;
    tvStudentPublishAdvisory.setOnClickListener(null);
    tvStudentPublishAdvisory = null;
    tvStudentPublishDemand.setOnClickListener(null);
    tvStudentPublishDemand = null;
  }
}
