/*
 * Connects `LoginActivity`'s annotated fields and click handler to the layout. The constructor
 * finds each view by id under `source` (the window's decor view by default) and writes it into the
 * target's fields. It attaches a debouncing listener to nine clickable views, and each forwards to
 * `target.onViewClicked`. It keeps its own references to those nine views so that `unbind` can
 * detach their listeners after clearing the target's fields.
 */
package com.tc.examheadlines.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.examheadlines.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. `unbind` nulls it and uses that null to detect a repeated call.
   */
  private LoginActivity target;

  /**
   * Views that carry click listeners, kept only so `unbind` can remove those listeners.
   */
  private View tvGetVerificationCodeView;
  private View tvForgetPasswordView;
  private View passwordLayoutView;
  private View verificationCodeLayoutView;
  private View loginView;
  private View goRegisteredView;
  private View weChatLoginView;
  private View agreementTwoView;
  private View agreementThreeView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as the root, so any id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` and `findRequiredViewAsType` throw an IllegalStateException when the id
    // is missing from the layout, and the quoted description names the field in that message. A
    // layout that drops any of these ids fails at bind time rather than with a later null access.
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
    target.vPassword = Utils.findRequiredView(source, R.id.v_password, "field 'vPassword'");
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.vMobile = Utils.findRequiredView(source, R.id.v_mobile, "field 'vMobile'");
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.ivPassword = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'ivPassword'", ImageView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // Views that are both a field and a click target are found once, cast into the field, and
    // remembered for `unbind`.
    view = Utils.findRequiredView(source, R.id.tv_getVerificationCode, "field 'tvGetVerificationCode' and method 'onViewClicked'");
    target.tvGetVerificationCode = Utils.castView(view, R.id.tv_getVerificationCode, "field 'tvGetVerificationCode'", TextView.class);
    tvGetVerificationCodeView = view;
    // `DebouncingOnClickListener` drops a click that arrives before the re-enable it posts after
    // the previous click, so a quick double tap on login or send-code reaches `onViewClicked`
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgetPassword, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forgetPassword, "field 'tvForgetPassword'", TextView.class);
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab layouts, login, register, WeChat and agreement views have no field in the activity,
    // so they are only remembered here and wired to the shared handler.
    view = Utils.findRequiredView(source, R.id.ll_password, "method 'onViewClicked'");
    passwordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_verificationCode, "method 'onViewClicked'");
    verificationCodeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goRegistered, "method 'onViewClicked'");
    goRegisteredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weChatLogin, "method 'onViewClicked'");
    weChatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement_two, "method 'onViewClicked'");
    agreementTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement_three, "method 'onViewClicked'");
    agreementThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, because `target` was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPassword = null;
    target.vPassword = null;
    target.tvMobile = null;
    target.vMobile = null;
    target.etMobile = null;
    target.ivPassword = null;
    target.etPassword = null;
    target.tvGetVerificationCode = null;
    target.tvForgetPassword = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // listener closures.
    tvGetVerificationCodeView.setOnClickListener(null);
    tvGetVerificationCodeView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    passwordLayoutView.setOnClickListener(null);
    passwordLayoutView = null;
    verificationCodeLayoutView.setOnClickListener(null);
    verificationCodeLayoutView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    goRegisteredView.setOnClickListener(null);
    goRegisteredView = null;
    weChatLoginView.setOnClickListener(null);
    weChatLoginView = null;
    agreementTwoView.setOnClickListener(null);
    agreementTwoView = null;
    agreementThreeView.setOnClickListener(null);
    agreementThreeView = null;
  }
}
