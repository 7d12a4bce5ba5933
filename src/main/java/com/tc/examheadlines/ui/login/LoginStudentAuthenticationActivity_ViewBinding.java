/*
 * Connects LoginStudentAuthenticationActivity's view fields to its layout and sends clicks on
 * eight views to the activity's onViewClicked. The constructor finds each required id under a
 * source view and stores nine typed views in the activity. It keeps each clicked view in a private
 * field so that unbind can later detach the debouncing listener installed on it. unbind nulls the
 * activity's fields, removes those listeners and refuses to run a second time.
 */
package com.tc.examheadlines.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.examheadlines.R;

public class LoginStudentAuthenticationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to reject a second call.
     */
    private LoginStudentAuthenticationActivity target;

    /**
     * Uses the activity's decor view as the search root, so the content view must be set first or
     * the lookup of iv_head_portrait throws.
     */
    public LoginStudentAuthenticationActivity_ViewBinding(LoginStudentAuthenticationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in the written order; a missing or mistyped id throws and leaves earlier fields
     * and listeners in place. target is final because each listener captures it.
     */
    public LoginStudentAuthenticationActivity_ViewBinding(final LoginStudentAuthenticationActivity target, View source) {
        this.target = target;

        target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
        target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
        target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
        target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
        target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
        target.tvProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tvProfession'", TextView.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
        // iv_prove is found untyped and cast to ImageView for the field; the same view goes into
        // proveClickView to get the listener and have it detached later.
        View view = Utils.findRequiredView(source, R.id.iv_prove, "field 'ivProve' and method 'onViewClicked'");
        target.ivProve = Utils.castView(view, R.id.iv_prove, "field 'ivProve'", ImageView.class);
        proveClickView = view;
        proveClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_province is the only layout here that is both a field and a click target; the other
        // ll_ rows are click targets only.
        view = Utils.findRequiredView(source, R.id.ll_province, "field 'llProvince' and method 'onViewClicked'");
        target.llProvince = Utils.castView(view, R.id.ll_province, "field 'llProvince'", LinearLayout.class);
        llProvinceClickView = view;
        llProvinceClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // iv_head_portrait is looked up again under the same source, which yields the view already
        // stored in ivHeadPortrait, so that image is both field and click target.
        ivHeadPortraitClickView = Utils.findRequiredView(source, R.id.iv_head_portrait, "method 'onViewClicked'");
        ivHeadPortraitClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        llSchoolClickView = Utils.findRequiredView(source, R.id.ll_school, "method 'onViewClicked'");
        llSchoolClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        llSubjectClickView = Utils.findRequiredView(source, R.id.ll_subject, "method 'onViewClicked'");
        llSubjectClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        llProfessionClickView = Utils.findRequiredView(source, R.id.ll_profession, "method 'onViewClicked'");
        llProfessionClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        llYearClickView = Utils.findRequiredView(source, R.id.ll_year, "method 'onViewClicked'");
        llYearClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // btn_commit is last; once it binds, all eight click fields are set, which unbind needs
        // because it dereferences each without a null check.
        btnCommitClickView = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
        btnCommitClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * The first call clears everything; a second finds target null and throws
     * IllegalStateException with "Bindings already cleared.".
     */
    @Override
    public void unbind() {
        LoginStudentAuthenticationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHeadPortrait = null;
        target.etNickname = null;
        target.tvProvince = null;
        target.tvSchool = null;
        target.tvSubject = null;
        target.tvProfession = null;
        target.tvYear = null;
        target.ivProve = null;
        target.llProvince = null;

        // Listeners come off the same view objects they were set on, releasing the captured
        // activity; ivHeadPortraitClickView and the activity's ivHeadPortrait are one view,
        // already nulled on the activity side above.
        proveClickView.setOnClickListener(null);
        proveClickView = null;
        llProvinceClickView.setOnClickListener(null);
        llProvinceClickView = null;
        ivHeadPortraitClickView.setOnClickListener(null);
        ivHeadPortraitClickView = null;
        llSchoolClickView.setOnClickListener(null);
        llSchoolClickView = null;
        llSubjectClickView.setOnClickListener(null);
        llSubjectClickView = null;
        llProfessionClickView.setOnClickListener(null);
        llProfessionClickView = null;
        llYearClickView.setOnClickListener(null);
        llYearClickView = null;
        btnCommitClickView.setOnClickListener(null);
        btnCommitClickView = null;
    }

    /**
     * One click field per listener installed, set in the constructor and cleared in unbind in the
     * same order.
     */
    private View proveClickView;
    private View llProvinceClickView;
    private View ivHeadPortraitClickView;
    private View llSchoolClickView;
    private View llSubjectClickView;
    private View llProfessionClickView;
    private View llYearClickView;
    private View btnCommitClickView;
}
