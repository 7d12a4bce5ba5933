/*
 * Gives every screen one start-up order in onCreate: the setContentViewBefore hook, the layout
 * through setLayout, view binding, the title through showTitle, optional EventBus registration,
 * then initView and init. Subclasses change how the layout and title appear by overriding
 * setLayout and showTitle, as BaseBackActivity does with its title bar. Shared helpers cover
 * opening screens, a Gson with verifyJson for response bodies, a single progress dialog and a
 * CompositeDisposable. onDestroy then releases the dialog, the bindings, the disposables and the
 * bus registration.
 */
package com.tc.examheadlines.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.tc.examheadlines.tool.ToastTool;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Every screen's base: sets the layout, binds its views, then runs initTitle, initView and init.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected BaseActivity mActivity;
    protected Context mContext;
    private Unbinder unbinder;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Gson gson = new Gson();
    private ProgressDialog progressDialog;

    protected abstract Integer initLayoutId();

    protected abstract String initTitle();

    protected abstract void initView();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any hook runs, so initView and init can already use them.
        mActivity = this;
        mContext = this;
        // The only hook that runs before the layout is set.
        setContentViewBefore();
        setLayout(initLayoutId());
        // Binds against the window's decor view, so the content view is set first.
        unbinder = ButterKnife.bind(this);
        showTitle(initTitle());
        // Registration comes before initView and init, so a screen subscribed to its own events is
        // listening before init starts any request.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView();
        init();
    }

    /** Sets the content view; BaseBackActivity puts it under its title bar. */
    protected void setLayout(int layoutId) {
        setContentView(layoutId);
    }

    /** Shows the title that initTitle gave; screens without a title bar show none. */
    protected void showTitle(String title) {
    }

    protected void setContentViewBefore() {
    }

    protected boolean useEventBus() {
        return false;
    }

    public boolean isSupportSwipeBack() {
        return false;
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void openActivity(Intent intent) {
        startActivity(intent);
    }

    public void closeActivity() {
        finish();
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    protected Gson getGson() {
        return gson;
    }

    /** True when the body's code is 0; otherwise its msg is shown. */
    protected boolean verifyJson(String body) {
        // Gson throws on malformed JSON and returns null for a null or empty body; both cases end
        // in the "数据异常" toast and false.
        BaseBean bean = null;
        try {
            bean = gson.fromJson(body, BaseBean.class);
        } catch (RuntimeException ignored) {
        }
        if (bean == null) {
            ToastTool.show("数据异常");
            return false;
        }
        // For example {"code":1,"msg":"x"} shows "x" and returns false, and {"code":0} returns
        // true without a toast. A body with no code field leaves code at 0, so it also counts as
        // success.
        if (!bean.isSuccess()) {
            ToastTool.show(bean.msg);
        }
        return bean.isSuccess();
    }

    protected void showProgressDialog(Context context) {
        // Closing any earlier dialog first keeps at most one on screen and leaves none
        // unreferenced.
        hideProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("加载中...");
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    protected void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was already dismissed, so the field never points at a
        // closed dialog.
        progressDialog = null;
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, so it does not leak the activity's
        // window.
        hideProgressDialog();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // After dispose(), the CompositeDisposable disposes anything added to it at once, so a
        // late addDisposable cannot outlive the screen.
        disposables.dispose();
        // Only screens whose useEventBus returned true were registered, hence the check.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
