/*
 * Connects LoginSeniorAuthenticationActivity's view fields to the views of its layout and sends
 * clicks on twenty-two views to the activity's single onViewClicked method. A constructor looks up
 * each required id under a source view and casts it. It stores typed views in the activity. For
 * each clickable id it installs a debouncing listener and also keeps that view in a private field
 * of this binder. unbind reverses both halves: it nulls the activity's view fields and detaches
 * every listener installed here. It may run only once per binding, because the cleared target
 * marks the binding as spent.
 */
package com.tc.examheadlines.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.examheadlines.R;

/**
 * Holds the activity and the clickable views from binding until unbinding; an instance serves one
 * bind and unbind cycle.
 */
public class LoginSeniorAuthenticationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind takes a null here as proof of an earlier
     * call and rejects the repeat.
     */
    private LoginSeniorAuthenticationActivity target;

    /**
     * Searches the activity's window decor view, so the layout must already be set on the
     * activity; otherwise the first lookup, iv_man, finds nothing and Butter Knife's Utils throws
     * an IllegalStateException carrying the description string.
     */
    public LoginSeniorAuthenticationActivity_ViewBinding(LoginSeniorAuthenticationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks up ids under source in the order written, so the first missing or wrongly typed view
     * stops binding with an exception, and fields and listeners set before it stay in place.
     * target is final because every anonymous listener below captures it; each forwards the
     * clicked view unchanged, so one onViewClicked receives views with many different ids.
     */
    public LoginSeniorAuthenticationActivity_ViewBinding(final LoginSeniorAuthenticationActivity target, View source) {
        this.target = target;

        View view;
        // A view that is both field and click target is found once untyped, then castView checks
        // it against the field's type (ImageView here) before the listener goes on; the untyped
        // reference goes into ivManClickView so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.iv_man, "field 'ivMan' and method 'onViewClicked'");
        target.ivMan = Utils.castView(view, R.id.iv_man, "field 'ivMan'", ImageView.class);
        ivManClickView = view;
        // DebouncingOnClickListener calls doClick only while its enabled flag, shared by all such
        // listeners, is set, and clears it until the main thread's next posted run, so a quick
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // iv_woman is bound exactly like iv_man, and both go to the same onViewClicked, so which
        // one was tapped shows only in the view passed in.
        view = Utils.findRequiredView(source, R.id.iv_woman, "field 'ivWoman' and method 'onViewClicked'");
        target.ivWoman = Utils.castView(view, R.id.iv_woman, "field 'ivWoman'", ImageView.class);
        ivWomanClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Views that are read or written but not clicked are found and cast in one step, get no
        // click field, and are only nulled in unbind.
        target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
        target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
        target.etGoodAt = Utils.findRequiredViewAsType(source, R.id.et_goodAt, "field 'etGoodAt'", EditText.class);

        target.etIntroduction = Utils.findRequiredViewAsType(source, R.id.et_introduction, "field 'etIntroduction'", EditText.class);

        target.etMotto = Utils.findRequiredViewAsType(source, R.id.et_motto, "field 'etMotto'", EditText.class);
        target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
        target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
        target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
        target.tvProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tvProfession'", TextView.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
        target.tvMatriculate = Utils.findRequiredViewAsType(source, R.id.tv_matriculate, "field 'tvMatriculate'", TextView.class);

        // The tv_sfz, tv_zkz and tv_lqtzs text views follow the same field-plus-listener pattern
        // as the images above; a tap on any of them arrives with that TextView as the argument.
        view = Utils.findRequiredView(source, R.id.tv_sfz, "field 'tvSfz' and method 'onViewClicked'");
        target.tvSfz = Utils.castView(view, R.id.tv_sfz, "field 'tvSfz'", TextView.class);
        tvSfzClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_zkz, "field 'tvZkz' and method 'onViewClicked'");
        target.tvZkz = Utils.castView(view, R.id.tv_zkz, "field 'tvZkz'", TextView.class);
        tvZkzClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_lqtzs, "field 'tvLqtzs' and method 'onViewClicked'");
        target.tvLqtzs = Utils.castView(view, R.id.tv_lqtzs, "field 'tvLqtzs'", TextView.class);
        tvLqtzsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_sfz_up, "field 'ivSfzUp' and method 'onViewClicked'");
        target.ivSfzUp = Utils.castView(view, R.id.iv_sfz_up, "field 'ivSfzUp'", ImageView.class);
        ivSfzUpClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // tvSfzUp sits between two clickable images but is a field only, so it takes no listener
        // and needs no click field.
        target.tvSfzUp = Utils.findRequiredViewAsType(source, R.id.tv_sfz_up, "field 'tvSfzUp'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_sfz_down, "field 'ivSfzDown' and method 'onViewClicked'");
        target.ivSfzDown = Utils.castView(view, R.id.iv_sfz_down, "field 'ivSfzDown'", ImageView.class);
        ivSfzDownClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvSfzDown = Utils.findRequiredViewAsType(source, R.id.tv_sfz_down, "field 'tvSfzDown'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_lqtzs, "field 'ivLqtzs' and method 'onViewClicked'");
        target.ivLqtzs = Utils.castView(view, R.id.iv_lqtzs, "field 'ivLqtzs'", ImageView.class);
        ivLqtzsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_protocol, "field 'ivProtocol' and method 'onViewClicked'");
        target.ivProtocol = Utils.castView(view, R.id.iv_protocol, "field 'ivProtocol'", ImageView.class);
        ivProtocolClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The three FrameLayouts, tvKyzkz and tvTzs are fields only; ivKyzkz between them is the
        // last view bound both as field and click target.
        target.flSfzUp = Utils.findRequiredViewAsType(source, R.id.fl_sfz_up, "field 'flSfzUp'", FrameLayout.class);
        target.flSfzDown = Utils.findRequiredViewAsType(source, R.id.fl_sfz_down, "field 'flSfzDown'", FrameLayout.class);
        target.flKyzkz = Utils.findRequiredViewAsType(source, R.id.fl_kyzkz, "field 'flKyzkz'", FrameLayout.class);
        target.tvKyzkz = Utils.findRequiredViewAsType(source, R.id.tv_kyzkz, "field 'tvKyzkz'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_kyzkz, "field 'ivKyzkz' and method 'onViewClicked'");
        target.ivKyzkz = Utils.castView(view, R.id.iv_kyzkz, "field 'ivKyzkz'", ImageView.class);
        ivKyzkzClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvTzs = Utils.findRequiredViewAsType(source, R.id.tv_tzs, "field 'tvTzs'", TextView.class);
        target.flLqtzs = Utils.findRequiredViewAsType(source, R.id.fl_lqtzs, "field 'flLqtzs'", FrameLayout.class);

        // From here on the ids are click targets only: the description names just the method,
        // nothing is stored in the activity, and the view lives only in its click field so unbind
        // can detach it.
        view = Utils.findRequiredView(source, R.id.tv_man, "method 'onViewClicked'");
        tvManClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_woman, "method 'onViewClicked'");
        tvWomanClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_head_portrait, "method 'onViewClicked'");
        llHeadPortraitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_province, "method 'onViewClicked'");
        llProvinceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_school, "method 'onViewClicked'");
        llSchoolClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_subject, "method 'onViewClicked'");
        llSubjectClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_profession, "method 'onViewClicked'");
        llProfessionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_year, "method 'onViewClicked'");
        llYearClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_matriculate, "method 'onViewClicked'");
        llMatriculateClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
        tvProtocolClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_protocolContent, "method 'onViewClicked'");
        tvProtocolContentClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // tv_submit is the last lookup; only once it succeeds are all twenty-two click fields
        // non-null, which unbind relies on, since it calls setOnClickListener on each without a
        // null check.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        tvSubmitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Undoes the constructor of a binder that was built successfully. Example: the first call sets
     * this.target to null and clears everything; a second call reads null and throws
     * IllegalStateException with "Bindings already cleared.".
     */
    @Override
    public void unbind() {
        LoginSeniorAuthenticationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step, so a repeat call is caught by the check above even if a
        // later step here throws.
        this.target = null;

        // Nulling the activity's view fields ends its hold on the old view tree; any activity code
        // reading them after unbind gets null.
        target.ivMan = null;
        target.ivWoman = null;
        target.ivHeadPortrait = null;
        target.etNickname = null;
        target.etGoodAt = null;
        target.etIntroduction = null;

        target.etMotto = null;
        target.tvProvince = null;
        target.tvSchool = null;
        target.tvSubject = null;
        target.tvProfession = null;
        target.tvYear = null;
        target.tvMatriculate = null;
        target.tvSfz = null;
        target.tvZkz = null;
        target.tvLqtzs = null;
        target.ivSfzUp = null;
        target.tvSfzUp = null;
        target.ivSfzDown = null;
        target.tvSfzDown = null;
        target.ivLqtzs = null;
        target.ivProtocol = null;
        target.flSfzUp = null;
        target.flSfzDown = null;
        target.flKyzkz = null;
        target.tvKyzkz = null;
        target.ivKyzkz = null;
        target.tvTzs = null;
        target.flLqtzs = null;

        // Removing each listener drops the anonymous object that captured target, so these views
        // no longer reach the activity; nulling the click field then drops this binder's hold on
        // the view. Field-only views above need neither step because they never got a listener.
        ivManClickView.setOnClickListener(null);
        ivManClickView = null;
        ivWomanClickView.setOnClickListener(null);
        ivWomanClickView = null;
        tvSfzClickView.setOnClickListener(null);
        tvSfzClickView = null;
        tvZkzClickView.setOnClickListener(null);
        tvZkzClickView = null;
        tvLqtzsClickView.setOnClickListener(null);
        tvLqtzsClickView = null;
        ivSfzUpClickView.setOnClickListener(null);
        ivSfzUpClickView = null;
        ivSfzDownClickView.setOnClickListener(null);
        ivSfzDownClickView = null;
        ivLqtzsClickView.setOnClickListener(null);
        ivLqtzsClickView = null;
        ivProtocolClickView.setOnClickListener(null);
        ivProtocolClickView = null;
        ivKyzkzClickView.setOnClickListener(null);
        ivKyzkzClickView = null;
        tvManClickView.setOnClickListener(null);
        tvManClickView = null;
        tvWomanClickView.setOnClickListener(null);
        tvWomanClickView = null;
        llHeadPortraitClickView.setOnClickListener(null);
        llHeadPortraitClickView = null;
        llProvinceClickView.setOnClickListener(null);
        llProvinceClickView = null;
        llSchoolClickView.setOnClickListener(null);
        llSchoolClickView = null;
        llSubjectClickView.setOnClickListener(null);
        llSubjectClickView = null;
        llProfessionClickView.setOnClickListener(null);
        llProfessionClickView = null;
        llYearClickView.setOnClickListener(null);
        llYearClickView = null;
        llMatriculateClickView.setOnClickListener(null);
        llMatriculateClickView = null;
        tvProtocolClickView.setOnClickListener(null);
        tvProtocolClickView = null;
        tvProtocolContentClickView.setOnClickListener(null);
        tvProtocolContentClickView = null;
        tvSubmitClickView.setOnClickListener(null);
        tvSubmitClickView = null;
    }

    /**
     * One click field per id given a listener, assigned in the constructor and cleared in unbind
     * in the same order.
     */
    private View ivManClickView;
    private View ivWomanClickView;
    private View tvSfzClickView;
    private View tvZkzClickView;
    private View tvLqtzsClickView;
    private View ivSfzUpClickView;
    private View ivSfzDownClickView;
    private View ivLqtzsClickView;
    private View ivProtocolClickView;
    private View ivKyzkzClickView;
    private View tvManClickView;
    private View tvWomanClickView;
    private View llHeadPortraitClickView;
    private View llProvinceClickView;
    private View llSchoolClickView;
    private View llSubjectClickView;
    private View llProfessionClickView;
    private View llYearClickView;
    private View llMatriculateClickView;
    private View tvProtocolClickView;
    private View tvProtocolContentClickView;
    private View tvSubmitClickView;
}
