/*
 * Wires HomeWkDetailActivity to its layout. The constructor looks up the tab bar, pager, video
 * player and cover image and stores them in the activity's fields, and it routes clicks on both
 * right-hand title images to the activity's onViewClicked. unbind undoes all of this in one call
 * by nulling the fields and removing the listeners; a second call throws.
 */
package com.tc.examheadlines.ui.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tc.examheadlines.R;
import com.tc.examheadlines.ui.widget.JzvdStdSpeed;
import com.tc.examheadlines.ui.widget.ViewPagerSlide;

public class HomeWkDetailActivity_ViewBinding implements Unbinder {
  private HomeWkDetailActivity target;

  private View tvRightImg1View;

  private View tvRightImg2View;

  public HomeWkDetailActivity_ViewBinding(HomeWkDetailActivity target) {
    // The one-argument form looks views up under the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HomeWkDetailActivity_ViewBinding(final HomeWkDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vpLife = Utils.findRequiredViewAsType(source, R.id.vp_life, "field 'vpLife'", ViewPagerSlide.class);
    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", JzvdStdSpeed.class);
    target.ivWkCover = Utils.findRequiredViewAsType(source, R.id.iv_wk_cover, "field 'ivWkCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_img1, "method 'onViewClicked'");
    tvRightImg1View = view;
    // Debouncing drops a further click that arrives before the main thread's next pass, so a quick
    // double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_img2, "method 'onViewClicked'");
    tvRightImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeWkDetailActivity target = this.target;
    // The target is nulled on the first unbind, so a repeated unbind fails here instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpLife = null;
    target.jzVideo = null;
    target.ivWkCover = null;

    tvRightImg1View.setOnClickListener(null);
    tvRightImg1View = null;
    tvRightImg2View.setOnClickListener(null);
    tvRightImg2View = null;
  }
}
