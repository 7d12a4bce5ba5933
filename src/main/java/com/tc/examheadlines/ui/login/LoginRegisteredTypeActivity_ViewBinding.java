/*
 * Binds `LoginRegisteredTypeActivity`'s two choice layouts and description text. The constructor
 * looks each id up under `source` and stores it in the target's fields; lookups throw if an id is
 * missing. Both layouts get a debouncing listener that forwards to `onViewClicked`. The two
 * clickable views are also kept here so `unbind` can detach their listeners after nulling the
 * target's fields.
 */
package com.tc.examheadlines.ui.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.examheadlines.R;

public class LoginRegisteredTypeActivity_ViewBinding implements Unbinder {
  private LoginRegisteredTypeActivity target;

  private View llStudentView;
  private View llSeniorView;

  @UiThread
  public LoginRegisteredTypeActivity_ViewBinding(LoginRegisteredTypeActivity target) {
    // Binds against the activity's decor view, covering its whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginRegisteredTypeActivity_ViewBinding(final LoginRegisteredTypeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each choice layout is looked up once, cast into its field and remembered for `unbind`; the
    // listener ignores a click that arrives before the previous one's re-enable is posted.
    view = Utils.findRequiredView(source, R.id.ll_student, "field 'llStudent' and method 'onViewClicked'");
    target.llStudent = Utils.castView(view, R.id.ll_student, "field 'llStudent'", LinearLayout.class);
    llStudentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_senior, "field 'llSenior' and method 'onViewClicked'");
    target.llSenior = Utils.castView(view, R.id.ll_senior, "field 'llSenior'", LinearLayout.class);
    llSeniorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description view needs no listener, so only its field is set.
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginRegisteredTypeActivity target = this.target;
    // Throws on a second call, because the first call nulled `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llStudent = null;
    target.llSenior = null;
    target.tvDes = null;

    // Detaching listeners releases the closures that hold the activity.
    llStudentView.setOnClickListener(null);
    llStudentView = null;
    llSeniorView.setOnClickListener(null);
    llSeniorView = null;
  }
}
