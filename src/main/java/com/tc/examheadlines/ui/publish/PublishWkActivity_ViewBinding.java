/*
 * Binds PublishWkActivity's annotated fields to views found by id under a source view, and Utils
 * fails with the field's name when a required view is missing or has the wrong type. Clicks on the
 * cover, add-chapter and submit views go to onViewClicked through debouncing listeners. unbind
 * undoes this exactly once: it nulls the fields and detaches the three listeners, and a second
 * call throws.
 */
package com.tc.examheadlines.ui.publish;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.examheadlines.R;

public class PublishWkActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which later calls use to tell that the bindings are gone.
   */
  private PublishWkActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View ivWkCoverView;
  private View tvAddChapterView;
  private View tvSubmitView;

  public PublishWkActivity_ViewBinding(PublishWkActivity target) {
    // With no source given, the search covers the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PublishWkActivity_ViewBinding(final PublishWkActivity target, View source) {
    this.target = target;

    View view;
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_wk_title, "field 'etTitle'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_wk_price, "field 'etPrice'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_wk_content, "field 'etContent'", EditText.class);
    target.etChapterTitle = Utils.findRequiredViewAsType(source, R.id.et_chapter_title, "field 'etChapterTitle'", EditText.class);
    target.etChapterUrl = Utils.findRequiredViewAsType(source, R.id.et_chapter_url, "field 'etChapterUrl'", EditText.class);
    target.cbLook = Utils.findRequiredViewAsType(source, R.id.cb_chapter_look, "field 'cbLook'", CheckBox.class);
    target.cbAudio = Utils.findRequiredViewAsType(source, R.id.cb_chapter_audio, "field 'cbAudio'", CheckBox.class);
    // Found as a plain View first because the cover is both a field and a click target; castView
    // then checks it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_wk_cover, "field 'ivCover' and method 'onViewClicked'");
    target.ivCover = Utils.castView(view, R.id.iv_wk_cover, "field 'ivCover'", ImageView.class);
    ivWkCoverView = view;
    // The debouncing listener ignores a repeated click that comes before the earlier one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvChapter = Utils.findRequiredViewAsType(source, R.id.rv_chapter, "field 'rvChapter'", RecyclerView.class);
    // Add-chapter and submit have no field, only the click method.
    view = Utils.findRequiredView(source, R.id.tv_add_chapter, "method 'onViewClicked'");
    tvAddChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishWkActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above holds even if a later step fails.
    this.target = null;

    target.etTitle = null;
    target.etPrice = null;
    target.etContent = null;
    target.etChapterTitle = null;
    target.etChapterUrl = null;
    target.cbLook = null;
    target.cbAudio = null;
    target.ivCover = null;
    target.rvChapter = null;

    ivWkCoverView.setOnClickListener(null);
    ivWkCoverView = null;
    tvAddChapterView.setOnClickListener(null);
    tvAddChapterView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
