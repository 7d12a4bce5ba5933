/*
 * Fills HomeYzShopDetailActivity's banner, title, price and WebView fields from its layout. Clicks
 * on the buy bar reach onViewClicked() through a debounced listener. unbind nulls those four
 * fields and detaches the listener; because it needs the target still set, a second call throws
 * IllegalStateException.
 */
package com.tc.examheadlines.ui.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.examheadlines.R;
import com.youth.banner.Banner;

public class HomeYzShopDetailActivity_ViewBinding implements Unbinder {
  private HomeYzShopDetailActivity target;

  /**
   * Held only for unbind, which removes the listener because that listener references the
   * activity.
   */
  private View llNowBuyView;

  public HomeYzShopDetailActivity_ViewBinding(HomeYzShopDetailActivity target) {
    // Binds against the decor view, so the activity's content must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public HomeYzShopDetailActivity_ViewBinding(final HomeYzShopDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its view is absent or of another type, so the layout must contain all
    // four views.
    target.bnBanner = Utils.findRequiredViewAsType(source, R.id.bn_banner, "field 'bnBanner'", Banner.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ll_now_buy, "method 'onViewClicked'");
    llNowBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HomeYzShopDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bnBanner = null;
    target.tvGoodsTitle = null;
    target.tvGoodsPrice = null;
    target.webView = null;

    llNowBuyView.setOnClickListener(null);
    llNowBuyView = null;
  }
}
