/*
 * Connects PublishArticleActivity's layout views to its fields and click handler, and disconnects
 * them in unbind. The one-argument constructor uses the window's decor view as the root, so it
 * must run after the activity's content is set. Every clickable view gets a
 * DebouncingOnClickListener that forwards to onViewClicked, and those views are kept so unbind can
 * remove the listeners. findRequiredView fails if an id is missing from the layout, and the
 * description string names the field or method in that error.
 */
package com.tc.examheadlines.ui.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.examheadlines.R;

public class PublishArticleActivity_ViewBinding implements Unbinder {
    private PublishArticleActivity target;

    /**
     * Kept only so unbind can detach the click listeners. These are separate from the activity's
     * own fields.
     */
    private View tvRightTxtView;
    private View ivTitlePageView;
    private View ivKyjyView;
    private View tvKyjyView;
    private View ivKyxlView;
    private View tvKyxlView;

    public PublishArticleActivity_ViewBinding(PublishArticleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PublishArticleActivity_ViewBinding(final PublishArticleActivity target, View source) {
        this.target = target;

        View view;
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_titlePage, "field 'ivTitlePage' and method 'onViewClicked'");
        target.ivTitlePage = Utils.castView(view, R.id.iv_titlePage, "field 'ivTitlePage'", ImageView.class);
        ivTitlePageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_kyjy, "field 'ivKyjy' and method 'onViewClicked'");
        target.ivKyjy = Utils.castView(view, R.id.iv_kyjy, "field 'ivKyjy'", ImageView.class);
        ivKyjyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_kyjy, "field 'tvKyjy' and method 'onViewClicked'");
        target.tvKyjy = Utils.castView(view, R.id.tv_kyjy, "field 'tvKyjy'", TextView.class);
        tvKyjyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_kyxl, "field 'ivKyxl' and method 'onViewClicked'");
        target.ivKyxl = Utils.castView(view, R.id.iv_kyxl, "field 'ivKyxl'", ImageView.class);
        ivKyxlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_kyxl, "field 'tvKyxl' and method 'onViewClicked'");
        target.tvKyxl = Utils.castView(view, R.id.tv_kyxl, "field 'tvKyxl'", TextView.class);
        tvKyxlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_right_txt has no field on the activity; only its click is wired to onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_right_txt, "method 'onViewClicked'");
        tvRightTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PublishArticleActivity target = this.target;
        // unbind works once. A second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the activity's fields to null drops its references to the views once binding
        // ends.
        target.etTitle = null;
        target.ivTitlePage = null;
        target.etContent = null;
        target.ivKyjy = null;
        target.tvKyjy = null;
        target.ivKyxl = null;
        target.tvKyxl = null;

        ivTitlePageView.setOnClickListener(null);
        ivTitlePageView = null;
        ivKyjyView.setOnClickListener(null);
        ivKyjyView = null;
        tvKyjyView.setOnClickListener(null);
        tvKyjyView = null;
        ivKyxlView.setOnClickListener(null);
        ivKyxlView = null;
        tvKyxlView.setOnClickListener(null);
        tvKyxlView = null;
        tvRightTxtView.setOnClickListener(null);
        tvRightTxtView = null;
    }
}
