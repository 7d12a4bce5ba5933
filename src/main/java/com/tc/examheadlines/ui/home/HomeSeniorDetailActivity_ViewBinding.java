/*
 * Binds HomeSeniorDetailActivity's view fields to views found under a source hierarchy and sends
 * clicks on four of those views to its onViewClicked(View). The constructor looks up each required
 * id and casts it to the field's type. Views that get a click listener are also kept in this
 * object, so unbind can detach the listeners after the activity fields are nulled. unbind clears
 * the target reference on its first run, so a second call throws.
 */
package com.tc.examheadlines.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tc.examheadlines.R;
import com.tc.examheadlines.ui.widget.ViewPagerSlide;

public class HomeSeniorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * cleared.
   */
  private HomeSeniorDetailActivity target;

  /**
   * Kept apart from the activity fields so unbind can still reach these views to remove their
   * click listeners after nulling the activity's references; the share view has no activity field
   * at all.
   */
  private View llHomeSeniorLikeView;
  private View llHomeSeniorAttentionView;
  private View tvFdView;
  private View ivShareView;

  public HomeSeniorDetailActivity_ViewBinding(HomeSeniorDetailActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity window, which must already contain the layout.
    this(target, target.getWindow().getDecorView());
  }

  public HomeSeniorDetailActivity_ViewBinding(final HomeSeniorDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent or the view is of
    // another type, so a layout mismatch fails here instead of leaving a null field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vpLife = Utils.findRequiredViewAsType(source, R.id.vp_life, "field 'vpLife'", ViewPagerSlide.class);
    target.ivSeniorPic = Utils.findRequiredViewAsType(source, R.id.iv_senior_pic, "field 'ivSeniorPic'", ImageView.class);
    target.tvSeniorName = Utils.findRequiredViewAsType(source, R.id.tv_senior_name, "field 'tvSeniorName'", TextView.class);
    target.ivSeniorSex = Utils.findRequiredViewAsType(source, R.id.iv_senior_sex, "field 'ivSeniorSex'", ImageView.class);
    target.tvSeniorProfession = Utils.findRequiredViewAsType(source, R.id.tv_senior_profession, "field 'tvSeniorProfession'", TextView.class);
    target.ivHomeSeniorLike = Utils.findRequiredViewAsType(source, R.id.iv_home_senior_like, "field 'ivHomeSeniorLike'", ImageView.class);
    target.tvHomeSeniorLike = Utils.findRequiredViewAsType(source, R.id.tv_home_senior_like, "field 'tvHomeSeniorLike'", TextView.class);
    // A clickable field's view is found once, cast for the field, then reused for the listener;
    // the description names both the field and the method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.ll_home_senior_like, "field 'llHomeSeniorLike' and method 'onViewClicked'");
    target.llHomeSeniorLike = Utils.castView(view, R.id.ll_home_senior_like, "field 'llHomeSeniorLike'", LinearLayout.class);
    llHomeSeniorLikeView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap reaches onViewClicked once; the activity tells the four
    // sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHomeSeniorAttention = Utils.findRequiredViewAsType(source, R.id.iv_home_senior_attention, "field 'ivHomeSeniorAttention'", ImageView.class);
    target.tvHomeSeniorAttention = Utils.findRequiredViewAsType(source, R.id.tv_home_senior_attention, "field 'tvHomeSeniorAttention'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_home_senior_attention, "field 'llHomeSeniorAttention' and method 'onViewClicked'");
    target.llHomeSeniorAttention = Utils.castView(view, R.id.ll_home_senior_attention, "field 'llHomeSeniorAttention'", LinearLayout.class);
    llHomeSeniorAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvForwardNum = Utils.findRequiredViewAsType(source, R.id.tv_forward_num, "field 'tvForwardNum'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.tvYz = Utils.findRequiredViewAsType(source, R.id.tv_yz, "field 'tvYz'", TextView.class);
    target.tvInformation = Utils.findRequiredViewAsType(source, R.id.tv_information, "field 'tvInformation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fd, "field 'tvFd' and method 'onViewClicked'");
    target.tvFd = Utils.castView(view, R.id.tv_fd, "field 'tvFd'", TextView.class);
    tvFdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The share icon is only wired to the click handler; no activity field is assigned from it.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeSeniorDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call hits the check above.
    this.target = null;

    target.tabLayout = null;
    target.vpLife = null;
    target.ivSeniorPic = null;
    target.tvSeniorName = null;
    target.ivSeniorSex = null;
    target.tvSeniorProfession = null;
    target.ivHomeSeniorLike = null;
    target.tvHomeSeniorLike = null;
    target.llHomeSeniorLike = null;
    target.ivHomeSeniorAttention = null;
    target.tvHomeSeniorAttention = null;
    target.llHomeSeniorAttention = null;
    target.tvFans = null;
    target.tvForwardNum = null;
    target.tvLikeNum = null;
    target.tvYz = null;
    target.tvInformation = null;
    target.tvFd = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so these
    // views no longer keep it reachable.
    llHomeSeniorLikeView.setOnClickListener(null);
    llHomeSeniorLikeView = null;
    llHomeSeniorAttentionView.setOnClickListener(null);
    llHomeSeniorAttentionView = null;
    tvFdView.setOnClickListener(null);
    tvFdView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
