/*
 * Connects HomeCounselingActivity to its layout, using ButterKnife's binding pattern. The second
 * constructor looks up nine widgets by id and stores them in the activity's fields. It then
 * attaches a click listener to six clickable views, and each listener passes the clicked view to
 * the activity's onViewClicked. It also keeps its own reference to each of those six views, so
 * that unbind can later detach the listeners and then clear both the views and the activity's
 * fields.
 */
package com.tc.examheadlines.ui.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.examheadlines.R;

/**
 * Holds the activity until unbind runs, and a reference to each view it gave a listener. A null
 * target marks the binding as already cleared.
 */
public class HomeCounselingActivity_ViewBinding implements Unbinder {
  private HomeCounselingActivity target;

  private View llSelectProvinceView;

  private View llSelectSchoolView;

  private View llSelectSubjectView;

  private View llSelectProfessionView;

  private View tvApplyCounselingView;

  private View tvOtherIntroView;

  /**
   * For an activity, the layout is searched from the window's decor view, so it must already be
   * set when this runs.
   */
  public HomeCounselingActivity_ViewBinding(HomeCounselingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeCounselingActivity_ViewBinding(final HomeCounselingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception that uses the quoted description when the id is absent
    // or the view has the wrong type. A missing or mistyped widget therefore stops binding here
    // rather than leaving a null field.
    target.etLinkName = Utils.findRequiredViewAsType(source, R.id.et_link_name, "field 'etLinkName'", EditText.class);
    target.etLinkTel = Utils.findRequiredViewAsType(source, R.id.et_link_tel, "field 'etLinkTel'", EditText.class);
    target.etFdData = Utils.findRequiredViewAsType(source, R.id.et_fd_data, "field 'etFdData'", EditText.class);
    target.tvSelectProvince = Utils.findRequiredViewAsType(source, R.id.tv_select_province, "field 'tvSelectProvince'", TextView.class);
    target.tvSelectSchool = Utils.findRequiredViewAsType(source, R.id.tv_select_school, "field 'tvSelectSchool'", TextView.class);
    target.tvSelectSubject = Utils.findRequiredViewAsType(source, R.id.tv_select_subject, "field 'tvSelectSubject'", TextView.class);
    target.tvSelectProfession = Utils.findRequiredViewAsType(source, R.id.tv_select_profession, "field 'tvSelectProfession'", TextView.class);
    target.etDemand = Utils.findRequiredViewAsType(source, R.id.et_demand, "field 'etDemand'", EditText.class);
    target.webContent = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'webContent'", WebView.class);
    // The six clickable views share one handler. The activity must tell them apart by the id of
    // the view it receives.
    view = Utils.findRequiredView(source, R.id.ll_select_province, "method 'onViewClicked'");
    llSelectProvinceView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap does not fire
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_school, "method 'onViewClicked'");
    llSelectSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_subject, "method 'onViewClicked'");
    llSelectSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_profession, "method 'onViewClicked'");
    llSelectProfessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_counseling, "method 'onViewClicked'");
    tvApplyCounselingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_intro, "method 'onViewClicked'");
    tvOtherIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Can run only once: a second call finds target null and throws.
   */
  @Override
  public void unbind() {
    HomeCounselingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be freed along with the activity's layout.
    target.etLinkName = null;
    target.etLinkTel = null;
    target.etFdData = null;
    target.tvSelectProvince = null;
    target.tvSelectSchool = null;
    target.tvSelectSubject = null;
    target.tvSelectProfession = null;
    target.etDemand = null;
    target.webContent = null;

    // Each listener captures the activity, so it is detached before the view reference is dropped.
    llSelectProvinceView.setOnClickListener(null);
    llSelectProvinceView = null;
    llSelectSchoolView.setOnClickListener(null);
    llSelectSchoolView = null;
    llSelectSubjectView.setOnClickListener(null);
    llSelectSubjectView = null;
    llSelectProfessionView.setOnClickListener(null);
    llSelectProfessionView = null;
    tvApplyCounselingView.setOnClickListener(null);
    tvApplyCounselingView = null;
    tvOtherIntroView.setOnClickListener(null);
    tvOtherIntroView = null;
  }
}
