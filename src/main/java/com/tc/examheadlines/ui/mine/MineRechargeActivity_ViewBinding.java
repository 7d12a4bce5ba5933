/*
 * Binds MineRechargeActivity's amount box and WeChat radio button into its fields, and sends taps
 * on tv_pay to onViewClicked through a debouncing listener that drops a tap closely following one
 * just handled. unbind nulls the fields and removes the listener, and it throws on a second call.
 */
package com.tc.examheadlines.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.examheadlines.R;

public class MineRechargeActivity_ViewBinding implements Unbinder {
  private MineRechargeActivity target;

  /**
   * Kept only so unbind can detach the pay listener.
   */
  private View tvPayView;

  public MineRechargeActivity_ViewBinding(MineRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineRechargeActivity_ViewBinding(final MineRechargeActivity target, View source) {
    this.target = target;

    View view;
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    // Only the WeChat button is bound; the activity treats it being unchecked as choosing Alipay.
    target.rbWechat = Utils.findRequiredViewAsType(source, R.id.rb_wechat, "field 'rbWechat'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MineRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMoney = null;
    target.rbWechat = null;

    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
