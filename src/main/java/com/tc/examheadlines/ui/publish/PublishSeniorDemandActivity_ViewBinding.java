/*
 * Connects PublishSeniorDemandActivity to its views. The constructor finds eight form views and
 * stores them in the activity's fields. It then attaches debounced click listeners to seven
 * clickable views, and each of them forwards to the activity's onViewClicked. The one-argument
 * constructor searches from the window's decor view, so it needs the content view to be set first.
 * unbind undoes both steps once, and a second call throws.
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

public class PublishSeniorDemandActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings were already released.
   */
  private PublishSeniorDemandActivity target;

  /**
   * These view fields exist only so unbind can detach their click listeners.
   */
  private View llSexMan;

  private View llSexWoman;

  private View llSelectProvince;

  private View llSelectSchool;

  private View llSelectSubject;

  private View llSelectProfession;

  private View tvPublishSeniorDemand;

  public PublishSeniorDemandActivity_ViewBinding(PublishSeniorDemandActivity target) {
    // The decor view is the root of the whole window, so the lookups below find views from the
    // layout set as content; without that layout, each required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public PublishSeniorDemandActivity_ViewBinding(final PublishSeniorDemandActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has a different type, naming the field in the
    // message, so a mismatch with the layout fails at bind time.
    target.etWkName = Utils.findRequiredViewAsType(source, R.id.et_wk_name, "field 'etWkName'", EditText.class);
    target.ivSexMan = Utils.findRequiredViewAsType(source, R.id.iv_sex_man, "field 'ivSexMan'", ImageView.class);
    target.ivSexWoman = Utils.findRequiredViewAsType(source, R.id.iv_sex_woman, "field 'ivSexWoman'", ImageView.class);
    target.tvSelectProvince = Utils.findRequiredViewAsType(source, R.id.tv_select_province, "field 'tvSelectProvince'", TextView.class);
    target.tvSelectSchool = Utils.findRequiredViewAsType(source, R.id.tv_select_school, "field 'tvSelectSchool'", TextView.class);
    target.tvSelectSubject = Utils.findRequiredViewAsType(source, R.id.tv_select_subject, "field 'tvSelectSubject'", TextView.class);
    target.tvSelectProfession = Utils.findRequiredViewAsType(source, R.id.tv_select_profession, "field 'tvSelectProfession'", TextView.class);
    target.etDemand = Utils.findRequiredViewAsType(source, R.id.et_demand, "field 'etDemand'", EditText.class);
    // All seven listeners route to the one onViewClicked, which switches on the view id;
    // debouncing drops repeat taps in quick succession, so a double tap on publish sends one
    // request.
    view = Utils.findRequiredView(source, R.id.ll_sex_man, "method 'onViewClicked'");
    llSexMan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex_woman, "method 'onViewClicked'");
    llSexWoman = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_province, "method 'onViewClicked'");
    llSelectProvince = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_school, "method 'onViewClicked'");
    llSelectSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_subject, "method 'onViewClicked'");
    llSelectSubject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_profession, "method 'onViewClicked'");
    llSelectProfession = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_senior_demand, "method 'onViewClicked'");
    tvPublishSeniorDemand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishSeniorDemandActivity target = this.target;
    // Guards against a second call, which would otherwise call setOnClickListener on fields
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from reaching views after unbind.
    target.etWkName = null;
    target.ivSexMan = null;
    target.ivSexWoman = null;
    target.tvSelectProvince = null;
    target.tvSelectSchool = null;
    target.tvSelectSubject = null;
    target.tvSelectProfession = null;
    target.etDemand = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer keep it reachable.
    llSexMan.setOnClickListener(null);
    llSexMan = null;
    llSexWoman.setOnClickListener(null);
    llSexWoman = null;
    llSelectProvince.setOnClickListener(null);
    llSelectProvince = null;
    llSelectSchool.setOnClickListener(null);
    llSelectSchool = null;
    llSelectSubject.setOnClickListener(null);
    llSelectSubject = null;
    llSelectProfession.setOnClickListener(null);
    llSelectProfession = null;
    tvPublishSeniorDemand.setOnClickListener(null);
    tvPublishSeniorDemand = null;
  }
}
