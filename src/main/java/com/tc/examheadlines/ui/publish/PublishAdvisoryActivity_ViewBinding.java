/*
 * Binds the activity's annotated view fields by resource ID and routes clicks on seven views to
 * its onViewClicked. Each clickable view is also kept in its own field so unbind can later detach
 * its listener; unbind then nulls every bound field on the activity, and it may run only once per
 * binding.
 */
package com.tc.examheadlines.ui.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.examheadlines.R;

public class PublishAdvisoryActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private PublishAdvisoryActivity target;

  /**
   * Kept only so unbind can remove the click listeners; two of these views, ll_advisory_type and
   * tv_commit_advisory, have no field on the activity.
   */
  private View thankFee1View;
  private View thankFee2View;
  private View thankFee3View;
  private View thankFee4View;
  private View uploadCoverAddView;
  private View advisoryTypeView;
  private View commitAdvisoryView;

  /**
   * Uses the window's decor view as the search root, so every required ID must exist somewhere in
   * the activity's content.
   */
  public PublishAdvisoryActivity_ViewBinding(PublishAdvisoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishAdvisoryActivity_ViewBinding(final PublishAdvisoryActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field when the ID is missing or the view
    // has another type, so layout and field types must stay in step.
    target.tvAdvisoryType = Utils.findRequiredViewAsType(source, R.id.tv_advisory_type, "field 'tvAdvisoryType'", TextView.class);
    target.etQuestionTitle = Utils.findRequiredViewAsType(source, R.id.et_question_title, "field 'etQuestionTitle'", EditText.class);
    target.etQuestionContent = Utils.findRequiredViewAsType(source, R.id.et_question_content, "field 'etQuestionContent'", EditText.class);
    // For a view that is both a field and a click target, the view is found once, cast for the
    // field, remembered, and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_thank_fee1, "field 'tvThankFee1' and method 'onViewClicked'");
    target.tvThankFee1 = Utils.castView(view, R.id.tv_thank_fee1, "field 'tvThankFee1'", TextView.class);
    thankFee1View = view;
    // DebouncingOnClickListener ignores further clicks that arrive right after one it has handled,
    // so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_thank_fee2, "field 'tvThankFee2' and method 'onViewClicked'");
    target.tvThankFee2 = Utils.castView(view, R.id.tv_thank_fee2, "field 'tvThankFee2'", TextView.class);
    thankFee2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_thank_fee3, "field 'tvThankFee3' and method 'onViewClicked'");
    target.tvThankFee3 = Utils.castView(view, R.id.tv_thank_fee3, "field 'tvThankFee3'", TextView.class);
    thankFee3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_thank_fee4, "field 'tvThankFee4' and method 'onViewClicked'");
    target.tvThankFee4 = Utils.castView(view, R.id.tv_thank_fee4, "field 'tvThankFee4'", TextView.class);
    thankFee4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvAssignPeople = Utils.findRequiredViewAsType(source, R.id.rv_assign_people, "field 'rvAssignPeople'", RecyclerView.class);
    target.ivUploadCover1 = Utils.findRequiredViewAsType(source, R.id.iv_upload_cover1, "field 'ivUploadCover1'", ImageView.class);
    target.ivUploadCover2 = Utils.findRequiredViewAsType(source, R.id.iv_upload_cover2, "field 'ivUploadCover2'", ImageView.class);
    target.ivUploadCover3 = Utils.findRequiredViewAsType(source, R.id.iv_upload_cover3, "field 'ivUploadCover3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_upload_cover_add, "field 'ivUploadCoverAdd' and method 'onViewClicked'");
    target.ivUploadCoverAdd = Utils.castView(view, R.id.iv_upload_cover_add, "field 'ivUploadCoverAdd'", ImageView.class);
    uploadCoverAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click only; no field on the activity receives this view.
    view = Utils.findRequiredView(source, R.id.ll_advisory_type, "method 'onViewClicked'");
    advisoryTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit_advisory, "method 'onViewClicked'");
    commitAdvisoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishAdvisoryActivity target = this.target;
    // A second call throws instead of doing nothing, since the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so they no longer point at the old views after unbinding.
    target.tvAdvisoryType = null;
    target.etQuestionTitle = null;
    target.etQuestionContent = null;
    target.tvThankFee1 = null;
    target.tvThankFee2 = null;
    target.tvThankFee3 = null;
    target.tvThankFee4 = null;
    target.rvAssignPeople = null;
    target.ivUploadCover1 = null;
    target.ivUploadCover2 = null;
    target.ivUploadCover3 = null;
    target.ivUploadCoverAdd = null;

    // Removes each listener before dropping the reference, so these views no longer call back into
    // the activity.
    thankFee1View.setOnClickListener(null);
    thankFee1View = null;
    thankFee2View.setOnClickListener(null);
    thankFee2View = null;
    thankFee3View.setOnClickListener(null);
    thankFee3View = null;
    thankFee4View.setOnClickListener(null);
    thankFee4View = null;
    uploadCoverAddView.setOnClickListener(null);
    uploadCoverAddView = null;
    advisoryTypeView.setOnClickListener(null);
    advisoryTypeView = null;
    commitAdvisoryView.setOnClickListener(null);
    commitAdvisoryView = null;
  }
}
