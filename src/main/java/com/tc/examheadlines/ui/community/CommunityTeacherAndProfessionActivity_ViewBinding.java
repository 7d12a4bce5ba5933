/*
 * Connects CommunityTeacherAndProfessionActivity to its layout. It finds each annotated view by
 * id, stores it in the activity field, and routes clicks on the two tab labels and the add row to
 * onViewClicked. The listeners are debouncing ones, which ignore a click that comes too soon after
 * the previous one. unbind nulls the fields and removes the listeners, and may be called only
 * once.
 */
package com.tc.examheadlines.ui.community;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.examheadlines.R;

public class CommunityTeacherAndProfessionActivity_ViewBinding implements Unbinder {
  private CommunityTeacherAndProfessionActivity target;

  /**
   * The clicked views are kept here, apart from the target, so unbind can still remove their
   * listeners after the target's fields are cleared.
   */
  private View tvTeacherView;
  private View tvProfessionView;
  private View llAddView;

  public CommunityTeacherAndProfessionActivity_ViewBinding(
      CommunityTeacherAndProfessionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommunityTeacherAndProfessionActivity_ViewBinding(
      final CommunityTeacherAndProfessionActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error for a missing view reports
    // every binding that needed it.
    view = Utils.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher' and method 'onViewClicked'");
    target.tvTeacher = Utils.castView(view, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    tvTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vTeacher = Utils.findRequiredView(source, R.id.v_teacher, "field 'vTeacher'");
    view = Utils.findRequiredView(source, R.id.tv_profession, "field 'tvProfession' and method 'onViewClicked'");
    target.tvProfession = Utils.castView(view, R.id.tv_profession, "field 'tvProfession'", TextView.class);
    tvProfessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vProfession = Utils.findRequiredView(source, R.id.v_profession, "field 'vProfession'");
    target.vpTeacherAndProfession = Utils.findRequiredViewAsType(source, R.id.vp_teacherAndProfession, "field 'vpTeacherAndProfession'", ViewPager.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    // The add row has a click handler but no field; the label inside it is bound separately as
    // tvAdd.
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'onViewClicked'");
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommunityTeacherAndProfessionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTeacher = null;
    target.vTeacher = null;
    target.tvProfession = null;
    target.vProfession = null;
    target.vpTeacherAndProfession = null;
    target.tvAdd = null;

    // Removing the listeners keeps these views from calling onViewClicked after unbind.
    tvTeacherView.setOnClickListener(null);
    tvTeacherView = null;
    tvProfessionView.setOnClickListener(null);
    tvProfessionView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
  }
}
