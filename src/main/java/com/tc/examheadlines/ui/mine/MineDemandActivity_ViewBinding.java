/*
 * Binds MineDemandActivity's seven view fields and wires its three tab labels to onViewClicked. It
 * is a Butter Knife Unbinder. It keeps the clickable views so that unbind can detach their
 * listeners. unbind may be called only once.
 */
package com.tc.examheadlines.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.examheadlines.R;

public class MineDemandActivity_ViewBinding implements Unbinder {

    private MineDemandActivity target;
    /**
     * These are kept separately from the activity's fields. The activity's fields are nulled in
     * unbind before the listeners are removed, so these references are still needed at that point.
     */
    private View seniorClickView;
    private View teacherClickView;
    private View professionalClickView;

    public MineDemandActivity_ViewBinding(MineDemandActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MineDemandActivity_ViewBinding(final MineDemandActivity target, View source) {
        this.target = target;

        View view;
        // The label is fetched as a plain View, kept for its listener, and then cast to TextView
        // for the field.
        view = Utils.findRequiredView(source, R.id.tv_senior, "field 'tvSenior' and method 'onViewClicked'");
        target.tvSenior = Utils.castView(view, R.id.tv_senior, "field 'tvSenior'", TextView.class);
        seniorClickView = view;
        // DebouncingOnClickListener passes the view on to onViewClicked. Butter Knife's version
        // drops clicks that arrive too quickly after one it has just handled, so fast repeated
        // taps do not trigger the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Underlines stay plain Views, so no cast is needed.
        target.vSenior = Utils.findRequiredView(source, R.id.v_senior, "field 'vSenior'");
        view = Utils.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher' and method 'onViewClicked'");
        target.tvTeacher = Utils.castView(view, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
        teacherClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.vTeacher = Utils.findRequiredView(source, R.id.v_teacher, "field 'vTeacher'");
        view = Utils.findRequiredView(source, R.id.tv_professional, "field 'tvProfessional' and method 'onViewClicked'");
        target.tvProfessional = Utils.castView(view, R.id.tv_professional, "field 'tvProfessional'", TextView.class);
        professionalClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.vProfessional = Utils.findRequiredView(source, R.id.v_professional, "field 'vProfessional'");
        target.vpDemand = Utils.findRequiredViewAsType(source, R.id.vp_demand, "field 'vpDemand'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MineDemandActivity target = this.target;
        // The second call throws, because target was cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvSenior = null;
        target.vSenior = null;
        target.tvTeacher = null;
        target.vTeacher = null;
        target.tvProfessional = null;
        target.vProfessional = null;
        target.vpDemand = null;

        // Removing the listeners drops their hidden references to the activity, which they hold
        // through the captured target.
        seniorClickView.setOnClickListener(null);
        seniorClickView = null;
        teacherClickView.setOnClickListener(null);
        teacherClickView = null;
        professionalClickView.setOnClickListener(null);
        professionalClickView = null;
    }
}
