/*
 * Connects HomeWkDetailFragment to its layout. Eleven views are looked up in the given view and
 * stored in the fragment's fields, and the buy button and the senior row both send their clicks to
 * onViewClicked. The two clickable views are also kept in this object, so unbind can remove their
 * listeners after it has nulled the fragment's fields; a second unbind throws.
 */
package com.tc.examheadlines.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.examheadlines.R;

public class HomeWkDetailFragment_ViewBinding implements Unbinder {
  private HomeWkDetailFragment target;

  /**
   * Kept apart from the fragment's fields so unbind can still reach the clickable views to clear
   * their listeners.
   */
  private View tvBuyView;
  private View rlSeniorDetailView;

  public HomeWkDetailFragment_ViewBinding(final HomeWkDetailFragment target, View source) {
    this.target = target;

    View view;
    target.tvWkTitle = Utils.findRequiredViewAsType(source, R.id.tv_wk_title, "field 'tvWkTitle'", TextView.class);
    target.tvWkPrice = Utils.findRequiredViewAsType(source, R.id.tv_wk_price, "field 'tvWkPrice'", TextView.class);
    target.tvWkNum = Utils.findRequiredViewAsType(source, R.id.tv_wk_num, "field 'tvWkNum'", TextView.class);
    target.tvWkContent = Utils.findRequiredViewAsType(source, R.id.tv_wk_content, "field 'tvWkContent'", TextView.class);
    target.ivSeniorPic = Utils.findRequiredViewAsType(source, R.id.iv_senior_pic, "field 'ivSeniorPic'", ImageView.class);
    target.tvSeniorName = Utils.findRequiredViewAsType(source, R.id.tv_senior_name, "field 'tvSeniorName'", TextView.class);
    target.tvSeniorProfession = Utils.findRequiredViewAsType(source, R.id.tv_senior_profession, "field 'tvSeniorProfession'", TextView.class);
    target.tvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'tvAttentionNum'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.tvTranspondNum = Utils.findRequiredViewAsType(source, R.id.tv_transpond_num, "field 'tvTranspondNum'", TextView.class);
    // tv_buy is both a field and a click target, so it is found once untyped, cast for the field
    // and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    // Debounced: a second click that arrives before the main thread's next pass is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_senior_detail, "method 'onViewClicked'");
    rlSeniorDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeWkDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else, so any later unbind hits the check above and throws.
    this.target = null;

    target.tvWkTitle = null;
    target.tvWkPrice = null;
    target.tvWkNum = null;
    target.tvWkContent = null;
    target.ivSeniorPic = null;
    target.tvSeniorName = null;
    target.tvSeniorProfession = null;
    target.tvAttentionNum = null;
    target.tvLikeNum = null;
    target.tvTranspondNum = null;
    target.tvBuy = null;

    // Removing the listeners drops their reference to the fragment along with the views.
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    rlSeniorDetailView.setOnClickListener(null);
    rlSeniorDetailView = null;
  }
}
