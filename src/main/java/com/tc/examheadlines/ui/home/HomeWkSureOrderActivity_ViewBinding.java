/*
 * Connects a HomeWkSureOrderActivity to its layout. The constructor looks up seven views and
 * stores them in the activity's fields. It also attaches debounced click listeners to six views,
 * and every one of them forwards to the activity's onViewClicked(View). unbind reverses this by
 * clearing the activity's view fields and detaching each listener; it works only once per binding
 * because it nulls the stored target.
 */
package com.tc.examheadlines.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.examheadlines.R;

public class HomeWkSureOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value here is how a second unbind call is detected.
   */
  private HomeWkSureOrderActivity target;

  /**
   * Each of these six fields keeps one clickable view so that unbind can later detach that view's
   * listener.
   */
  private View view2131230911;

  private View view2131231030;

  private View view2131231034;

  private View view2131231208;

  private View view2131231204;

  private View view2131231154;

  public HomeWkSureOrderActivity_ViewBinding(HomeWkSureOrderActivity target) {
    // Looks the views up under the window's decor view, so the activity's content must already be
    // set; otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public HomeWkSureOrderActivity_ViewBinding(final HomeWkSureOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has the wrong type, and the quoted text names
    // the field in that error.
    target.ivGoodsCover = Utils.findRequiredViewAsType(source, R.id.iv_goods_cover, "field 'ivGoodsCover'", ImageView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivSelectWechat = Utils.findRequiredViewAsType(source, R.id.iv_select_wechat, "field 'ivSelectWechat'", ImageView.class);
    target.ivSelectAlipay = Utils.findRequiredViewAsType(source, R.id.iv_select_alipay, "field 'ivSelectAlipay'", ImageView.class);
    // The agreement icon is both a field and a click target, so a single lookup serves both and
    // the view is cast afterwards.
    view = Utils.findRequiredView(source, R.id.iv_agree_protocol, "field 'ivAgreeProtocol' and method 'onViewClicked'");
    target.ivAgreeProtocol = Utils.castView(view, R.id.iv_agree_protocol, "field 'ivAgreeProtocol'", ImageView.class);
    view2131230911 = view;
    // The debouncing listener collapses rapid repeated taps, so onViewClicked runs once for them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners pass the clicked view along, so onViewClicked must tell them apart by
        // the view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_wechat, "method 'onViewClicked'");
    view2131231034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_alipay, "method 'onViewClicked'");
    view2131231030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree_protocol, "method 'onViewClicked'");
    view2131231204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_protocol, "method 'onViewClicked'");
    view2131231208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    view2131231154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeWkSureOrderActivity target = this.target;
    // The local copy keeps the target usable for the clearing below after the field has been
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding views of a layout that is being torn
    // down.
    target.ivGoodsCover = null;
    target.tvOrderTitle = null;
    target.tvPrice = null;
    target.ivSelectWechat = null;
    target.ivSelectAlipay = null;
    target.ivAgreeProtocol = null;
    target.tvPayMoney = null;

    // Each listener is removed before its field is nulled, because the anonymous listener holds a
    // reference to the activity.
    view2131230911.setOnClickListener(null);
    view2131230911 = null;
    view2131231034.setOnClickListener(null);
    view2131231034 = null;
    view2131231030.setOnClickListener(null);
    view2131231030 = null;
    view2131231204.setOnClickListener(null);
    view2131231204 = null;
    view2131231208.setOnClickListener(null);
    view2131231208 = null;
    view2131231154.setOnClickListener(null);
    view2131231154 = null;
  }
}
