package com.tc.examheadlines.ui.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.examheadlines.R;

public class HomeCounselingActivity_ViewBinding implements Unbinder {
  private HomeCounselingActivity target;

  private View view2131231288;

  private View view2131231292;

  private View view2131231294;

  private View view2131231297;

  private View view2131230898;

  private View view2131231638;

  public HomeCounselingActivity_ViewBinding(HomeCounselingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeCounselingActivity_ViewBinding(final HomeCounselingActivity target, View source) {
    this.target = target;

    View view;
    target.etLinkName = Utils.findRequiredViewAsType(source, R.id.et_link_name, "field 'etLinkName'", EditText.class);
    target.etLinkTel = Utils.findRequiredViewAsType(source, R.id.et_link_tel, "field 'etLinkTel'", EditText.class);
    target.etFdData = Utils.findRequiredViewAsType(source, R.id.et_fd_data, "field 'etFdData'", EditText.class);
    target.tvSelectProvince = Utils.findRequiredViewAsType(source, R.id.tv_select_province, "field 'tvSelectProvince'", TextView.class);
    target.tvSelectSchool = Utils.findRequiredViewAsType(source, R.id.tv_select_school, "field 'tvSelectSchool'", TextView.class);
    target.tvSelectSubject = Utils.findRequiredViewAsType(source, R.id.tv_select_subject, "field 'tvSelectSubject'", TextView.class);
    target.tvSelectProfession = Utils.findRequiredViewAsType(source, R.id.tv_select_profession, "field 'tvSelectProfession'", TextView.class);
    target.etDemand = Utils.findRequiredViewAsType(source, R.id.et_demand, "field 'etDemand'", EditText.class);
    target.webContent = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'webContent'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_province, "method 'onViewClicked'");
    view2131231288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_school, "method 'onViewClicked'");
    view2131231292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_subject, "method 'onViewClicked'");
    view2131231294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_profession, "method 'onViewClicked'");
    view2131231297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_counseling, "method 'onViewClicked'");
    view2131230898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_intro, "method 'onViewClicked'");
    view2131231638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeCounselingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLinkName = null;
    target.etLinkTel = null;
    target.etFdData = null;
    target.tvSelectProvince = null;
    target.tvSelectSchool = null;
    target.tvSelectSubject = null;
    target.tvSelectProfession = null;
    target.etDemand = null;
    target.webContent = null;

    view2131231288.setOnClickListener(null);
    view2131231288 = null;
    view2131231292.setOnClickListener(null);
    view2131231292 = null;
    view2131231294.setOnClickListener(null);
    view2131231294 = null;
    view2131231297.setOnClickListener(null);
    view2131231297 = null;
    view2131230898.setOnClickListener(null);
    view2131230898 = null;
    view2131231638.setOnClickListener(null);
    view2131231638 = null;
  }
}
