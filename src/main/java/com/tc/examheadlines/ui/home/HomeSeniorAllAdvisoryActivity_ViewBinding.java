/*
 * Binds the RecyclerView and SmartRefreshLayout of HomeSeniorAllAdvisoryActivity into its fields
 * from a view tree and clears them again in unbind. The one-argument constructor searches the
 * window's decor view, while the two-argument one takes any root; each instance can be unbound
 * only once.
 */
package com.tc.examheadlines.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tc.examheadlines.R;

public class HomeSeniorAllAdvisoryActivity_ViewBinding implements Unbinder {
    private HomeSeniorAllAdvisoryActivity target;

    public HomeSeniorAllAdvisoryActivity_ViewBinding(HomeSeniorAllAdvisoryActivity target) {
        // Using the decor view as the search root covers the whole window, so the activity's
        // content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public HomeSeniorAllAdvisoryActivity_ViewBinding(HomeSeniorAllAdvisoryActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has another type, and the
        // description string names the field in that error.
        target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
        target.srlCommon = Utils.findRequiredViewAsType(source, R.id.srl_common, "field 'srlCommon'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HomeSeniorAllAdvisoryActivity target = this.target;
        // A second unbind fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCommon = null;
        target.srlCommon = null;
    }
}
