/*
 * Binds the three order text views of HomeBuySuccessActivity and sends clicks on tv_look_detail to
 * its no-argument onViewClicked. unbind nulls the fields and detaches the listener. A second
 * unbind throws because target has already been cleared.
 */
package com.tc.examheadlines.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.examheadlines.R;

public class HomeBuySuccessActivity_ViewBinding implements Unbinder {
  private HomeBuySuccessActivity target;

  /**
   * Kept only so unbind can remove the click listener. The activity has no field for this view.
   */
  private View tvLookDetailView;

  public HomeBuySuccessActivity_ViewBinding(HomeBuySuccessActivity target) {
    // Looks views up under the window's decor view, so the layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public HomeBuySuccessActivity_ViewBinding(final HomeBuySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_detail, "method 'onViewClicked'");
    tvLookDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target method takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HomeBuySuccessActivity target = this.target;
    // Fails fast on a repeated unbind. this.target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderTitle = null;
    target.tvOrderSn = null;
    target.tvOrderMoney = null;

    tvLookDetailView.setOnClickListener(null);
    tvLookDetailView = null;
  }
}
