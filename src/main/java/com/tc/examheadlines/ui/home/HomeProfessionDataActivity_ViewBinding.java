/*
 * Links HomeProfessionDataActivity to its layout. The constructor finds the recycler and refresh
 * views by id, stores them in the activity's fields, and routes clicks on the search row to
 * onViewClicked through a debouncing listener. unbind reverses this, clearing the fields and the
 * listener.
 */
package com.tc.examheadlines.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tc.examheadlines.R;

public class HomeProfessionDataActivity_ViewBinding implements Unbinder {
    private HomeProfessionDataActivity target;

    private View llSearchProfessionView;

    public HomeProfessionDataActivity_ViewBinding(HomeProfessionDataActivity target) {
        // With no explicit root, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public HomeProfessionDataActivity_ViewBinding(final HomeProfessionDataActivity target, View source) {
        this.target = target;

        View view;
        target.rvProfessionData = Utils.findRequiredViewAsType(source, R.id.rv_profession_data, "field 'rvProfessionData'", RecyclerView.class);
        target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_search_profession, "method 'onViewClicked'");
        llSearchProfessionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        HomeProfessionDataActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws here. unbind may be called
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvProfessionData = null;
        target.srlLayout = null;

        // The view reference is kept for this step alone, so the click listener can be removed
        // from it.
        llSearchProfessionView.setOnClickListener(null);
        llSearchProfessionView = null;
    }
}
