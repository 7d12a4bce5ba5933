/*
 * Connects PublishDemandActivity's two fields and two clickable views from its layout. The
 * one-argument constructor uses the window's decor view as the root. Both clicks go through a
 * DebouncingOnClickListener to onViewClicked, and unbind clears the fields and listeners. A
 * missing id fails while binding.
 */
package com.tc.examheadlines.ui.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.examheadlines.R;

public class PublishDemandActivity_ViewBinding implements Unbinder {
    private PublishDemandActivity target;

    /**
     * Neither clickable view has a field on the activity. They are kept here only so unbind can
     * remove their listeners.
     */
    private View tvRightTxtView;
    private View llDemandTypeView;

    public PublishDemandActivity_ViewBinding(PublishDemandActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PublishDemandActivity_ViewBinding(final PublishDemandActivity target, View source) {
        this.target = target;

        View view;
        target.tvDemandType = Utils.findRequiredViewAsType(source, R.id.tv_demand_type, "field 'tvDemandType'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_right_txt, "method 'onViewClicked'");
        tvRightTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_demand_type, "method 'onViewClicked'");
        llDemandTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PublishDemandActivity target = this.target;
        // A second unbind throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDemandType = null;
        target.etContent = null;

        tvRightTxtView.setOnClickListener(null);
        tvRightTxtView = null;
        llDemandTypeView.setOnClickListener(null);
        llDemandTypeView = null;
    }
}
