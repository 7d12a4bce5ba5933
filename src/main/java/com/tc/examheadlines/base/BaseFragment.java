/*
 * Spreads a page's setup across the fragment lifecycle. onAttach keeps the host, onCreate
 * registers with EventBus when isUseEventBus is true, and onCreateView inflates and binds the
 * layout. onViewCreated then runs initView and init. Bindings are dropped in onDestroyView, but
 * the bus registration lasts until onDestroy, so a page whose view is rebuilt keeps receiving
 * events.
 */
package com.tc.examheadlines.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A page of a screen: inflates its layout, binds its views, then runs initView and init.
 */
public abstract class BaseFragment extends Fragment {
    protected BaseActivity parentActivity;
    protected Context context;
    private Unbinder unbinder;

    protected abstract Integer initFragmentLayout();

    protected abstract void initView();

    protected abstract void init();

    protected boolean isUseEventBus() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host is a BaseActivity, so these pages can
        // only live in such screens.
        parentActivity = (BaseActivity) context;
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the host's requests answer, since their events are not sticky.
        if (isUseEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(initFragmentLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after inflation and binding, so the bound fields are already set when initView
        // reads them.
        initView();
        init();
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(getContext(), cls));
    }

    public void openActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // ButterKnife's unbind nulls the bound view fields, so a destroyed view is not held while
        // the fragment lives on.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
