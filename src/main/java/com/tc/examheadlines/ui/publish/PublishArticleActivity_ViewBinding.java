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

    private View view2131231753;
    private View view2131231079;
    private View view2131231022;
    private View view2131231661;
    private View view2131231023;
    private View view2131231662;

    public PublishArticleActivity_ViewBinding(PublishArticleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PublishArticleActivity_ViewBinding(final PublishArticleActivity target, View source) {
        this.target = target;

        View view;
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_titlePage, "field 'ivTitlePage' and method 'onViewClicked'");
        target.ivTitlePage = Utils.castView(view, R.id.iv_titlePage, "field 'ivTitlePage'", ImageView.class);
        view2131231079 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_kyjy, "field 'ivKyjy' and method 'onViewClicked'");
        target.ivKyjy = Utils.castView(view, R.id.iv_kyjy, "field 'ivKyjy'", ImageView.class);
        view2131231022 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_kyjy, "field 'tvKyjy' and method 'onViewClicked'");
        target.tvKyjy = Utils.castView(view, R.id.tv_kyjy, "field 'tvKyjy'", TextView.class);
        view2131231661 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_kyxl, "field 'ivKyxl' and method 'onViewClicked'");
        target.ivKyxl = Utils.castView(view, R.id.iv_kyxl, "field 'ivKyxl'", ImageView.class);
        view2131231023 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_kyxl, "field 'tvKyxl' and method 'onViewClicked'");
        target.tvKyxl = Utils.castView(view, R.id.tv_kyxl, "field 'tvKyxl'", TextView.class);
        view2131231662 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right_txt, "method 'onViewClicked'");
        view2131231753 = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etTitle = null;
        target.ivTitlePage = null;
        target.etContent = null;
        target.ivKyjy = null;
        target.tvKyjy = null;
        target.ivKyxl = null;
        target.tvKyxl = null;

        view2131231079.setOnClickListener(null);
        view2131231079 = null;
        view2131231022.setOnClickListener(null);
        view2131231022 = null;
        view2131231661.setOnClickListener(null);
        view2131231661 = null;
        view2131231023.setOnClickListener(null);
        view2131231023 = null;
        view2131231662.setOnClickListener(null);
        view2131231662 = null;
        view2131231753.setOnClickListener(null);
        view2131231753 = null;
    }
}
