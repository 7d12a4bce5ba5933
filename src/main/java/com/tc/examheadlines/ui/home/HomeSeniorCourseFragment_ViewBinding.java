/*
 * Connects HomeSeniorCourseFragment's three view fields and its all-advisory click handler to a
 * given view tree, and undoes both in unbind. The clicked view is kept in a field so its listener
 * can be removed later.
 */
package com.tc.examheadlines.ui.home;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.examheadlines.R;

public class HomeSeniorCourseFragment_ViewBinding implements Unbinder {
    private HomeSeniorCourseFragment target;

    private View tvAllAdvisoryView;

    public HomeSeniorCourseFragment_ViewBinding(final HomeSeniorCourseFragment target, View source) {
        this.target = target;

        target.rvSeniorCourse = Utils.findRequiredViewAsType(source, R.id.rv_senior_course, "field 'rvSeniorCourse'", RecyclerView.class);
        target.flAllAdvisory = Utils.findRequiredViewAsType(source, R.id.fl_all_advisory, "field 'flAllAdvisory'", FrameLayout.class);
        target.rvSeniorAdvisory = Utils.findRequiredViewAsType(source, R.id.rv_senior_advisory, "field 'rvSeniorAdvisory'", RecyclerView.class);

        View view;
        // The link is looked up here only to attach a listener, so it is kept in tvAllAdvisoryView
        // and not stored in the fragment.
        view = Utils.findRequiredView(source, R.id.tv_all_advisory, "method 'onViewClicked'");
        tvAllAdvisoryView = view;
        // The debouncing listener drops rapid repeat taps before forwarding the click to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeSeniorCourseFragment target = this.target;
        // Each instance can be unbound only once; a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSeniorCourse = null;
        target.flAllAdvisory = null;
        target.rvSeniorAdvisory = null;

        // Removing the listener drops the anonymous listener's reference to the fragment.
        tvAllAdvisoryView.setOnClickListener(null);
        tvAllAdvisoryView = null;
    }
}
