/*
 * Connects MineAddSummaryActivity to its views. The summary field is only looked up. The cover
 * image and the two option icons are looked up, stored in the activity and made clickable. The two
 * option labels and the publish button are only made clickable. Every click goes to onViewClicked,
 * which tells the views apart by id, and unbind clears both the fields and the listeners.
 */
package com.tc.examheadlines.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.examheadlines.R;

public class MineAddSummaryActivity_ViewBinding implements Unbinder {
  private MineAddSummaryActivity target;

  /**
   * This field and the five below keep the clickable views so that unbind can detach their
   * listeners.
   */
  private View view2131231085;

  private View view2131231077;

  private View view2131231078;

  private View view2131231816;

  private View view2131231817;

  private View view2131231733;

  public MineAddSummaryActivity_ViewBinding(MineAddSummaryActivity target) {
    // Roots the lookup at the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MineAddSummaryActivity_ViewBinding(final MineAddSummaryActivity target, View source) {
    this.target = target;

    View view;
    target.etSummary = Utils.findRequiredViewAsType(source, R.id.et_summary, "field 'etSummary'", EditText.class);
    // One lookup serves two roles: the view gets the click listener and, cast to ImageView, fills
    // the activity field. A view of another type makes castView throw.
    view = Utils.findRequiredView(source, R.id.iv_upload_cover, "field 'ivUploadCover' and method 'onViewClicked'");
    target.ivUploadCover = Utils.castView(view, R.id.iv_upload_cover, "field 'ivUploadCover'", ImageView.class);
    view2131231085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_time1, "field 'ivTime1' and method 'onViewClicked'");
    target.ivTime1 = Utils.castView(view, R.id.iv_time1, "field 'ivTime1'", ImageView.class);
    view2131231077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_time2, "field 'ivTime2' and method 'onViewClicked'");
    target.ivTime2 = Utils.castView(view, R.id.iv_time2, "field 'ivTime2'", ImageView.class);
    view2131231078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The labels are not stored in the activity; they only forward clicks, so tapping a label acts
    // like tapping its icon.
    view = Utils.findRequiredView(source, R.id.tv_time1, "method 'onViewClicked'");
    view2131231816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time2, "method 'onViewClicked'");
    view2131231817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_summary, "method 'onViewClicked'");
    view2131231733 = view;
    // Debouncing drops a click that arrives before the previous one has been handled, so a fast
    // double tap on publish does not post twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineAddSummaryActivity target = this.target;
    // Calling unbind twice throws rather than working on views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSummary = null;
    target.ivUploadCover = null;
    target.ivTime1 = null;
    target.ivTime2 = null;

    // Clearing the listeners releases their hold on the activity.
    view2131231085.setOnClickListener(null);
    view2131231085 = null;
    view2131231077.setOnClickListener(null);
    view2131231077 = null;
    view2131231078.setOnClickListener(null);
    view2131231078 = null;
    view2131231816.setOnClickListener(null);
    view2131231816 = null;
    view2131231817.setOnClickListener(null);
    view2131231817 = null;
    view2131231733.setOnClickListener(null);
    view2131231733 = null;
  }
}
