/*
 * Binds the title, introduction and price boxes and the picture grid of MinePublishZykAddActivity
 * into its fields, and sends taps on tv_submit to onViewClicked through a debouncing listener.
 * unbind runs only once: it nulls the four fields, removes the listener and drops the button
 * reference.
 */
package com.tc.examheadlines.ui.mine;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.examheadlines.R;

public class MinePublishZykAddActivity_ViewBinding implements Unbinder {
  private MinePublishZykAddActivity target;

  /**
   * Kept only so unbind can remove the submit listener.
   */
  private View tvSubmitView;

  public MinePublishZykAddActivity_ViewBinding(MinePublishZykAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MinePublishZykAddActivity_ViewBinding(final MinePublishZykAddActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has another view class, with the quoted field
    // name in the message; the grid must be a RecyclerView.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etIntro = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'etIntro'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MinePublishZykAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.etIntro = null;
    target.etPrice = null;
    target.rvImg = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
