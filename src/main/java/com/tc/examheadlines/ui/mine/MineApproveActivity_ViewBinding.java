/*
 * Injects every view that MineApproveActivity marks with @BindView by looking each id up under a
 * root view, and clears them again on unbind. It is a Butter Knife Unbinder. The single-argument
 * constructor uses the activity's decor view as that root. unbind may be called only once per
 * binding.
 */
package com.tc.examheadlines.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tc.examheadlines.R;

public class MineApproveActivity_ViewBinding implements Unbinder {

    /**
     * Holds the bound activity. It is set to null by unbind, and that null is what marks the
     * bindings as already cleared.
     */
    private MineApproveActivity target;

    /**
     * Delegates to the two-argument constructor with the window's decor view, so the lookup covers
     * the whole activity layout. The layout must therefore already be set.
     */
    public MineApproveActivity_ViewBinding(MineApproveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each Utils.findRequiredViewAsType call finds the view with the given id under source and
     * casts it to the stated class. The quoted field text is used only in the error thrown when
     * the view is missing or of the wrong type. Every one of the 29 fields is required.
     */
    public MineApproveActivity_ViewBinding(MineApproveActivity target, View source) {
        this.target = target;

        target.ivMan = Utils.findRequiredViewAsType(source, R.id.iv_man, "field 'ivMan'", ImageView.class);
        target.ivWoman = Utils.findRequiredViewAsType(source, R.id.iv_woman, "field 'ivWoman'", ImageView.class);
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
        target.tvSfz = Utils.findRequiredViewAsType(source, R.id.tv_sfz, "field 'tvSfz'", TextView.class);
        target.tvZkz = Utils.findRequiredViewAsType(source, R.id.tv_zkz, "field 'tvZkz'", TextView.class);
        target.tvLqtzs = Utils.findRequiredViewAsType(source, R.id.tv_lqtzs, "field 'tvLqtzs'", TextView.class);
        target.ivSfzUp = Utils.findRequiredViewAsType(source, R.id.iv_sfz_up, "field 'ivSfzUp'", ImageView.class);
        target.tvSfzUp = Utils.findRequiredViewAsType(source, R.id.tv_sfz_up, "field 'tvSfzUp'", TextView.class);
        target.flSfzUp = Utils.findRequiredViewAsType(source, R.id.fl_sfz_up, "field 'flSfzUp'", FrameLayout.class);
        target.ivSfzDown = Utils.findRequiredViewAsType(source, R.id.iv_sfz_down, "field 'ivSfzDown'", ImageView.class);
        target.tvSfzDown = Utils.findRequiredViewAsType(source, R.id.tv_sfz_down, "field 'tvSfzDown'", TextView.class);
        target.flSfzDown = Utils.findRequiredViewAsType(source, R.id.fl_sfz_down, "field 'flSfzDown'", FrameLayout.class);
        target.tvKyzkz = Utils.findRequiredViewAsType(source, R.id.tv_kyzkz, "field 'tvKyzkz'", TextView.class);
        target.ivKyzkz = Utils.findRequiredViewAsType(source, R.id.iv_kyzkz, "field 'ivKyzkz'", ImageView.class);
        target.flKyzkz = Utils.findRequiredViewAsType(source, R.id.fl_kyzkz, "field 'flKyzkz'", FrameLayout.class);
        target.tvTzs = Utils.findRequiredViewAsType(source, R.id.tv_tzs, "field 'tvTzs'", TextView.class);
        target.ivLqtzs = Utils.findRequiredViewAsType(source, R.id.iv_lqtzs, "field 'ivLqtzs'", ImageView.class);
        target.flLqtzs = Utils.findRequiredViewAsType(source, R.id.fl_lqtzs, "field 'flLqtzs'", FrameLayout.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    }

    /**
     * Releases the activity's view references so the activity can be freed after its views are
     * destroyed.
     */
    @Override
    public void unbind() {
        MineApproveActivity target = this.target;
        // A second call finds target already null and throws IllegalStateException instead of
        // clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The field is nulled before the views are cleared. Any later unbind call therefore hits
        // the guard above, even though the local copy is still used below.
        this.target = null;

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
        target.flSfzUp = null;
        target.ivSfzDown = null;
        target.tvSfzDown = null;
        target.flSfzDown = null;
        target.tvKyzkz = null;
        target.ivKyzkz = null;
        target.flKyzkz = null;
        target.tvTzs = null;
        target.ivLqtzs = null;
        target.flLqtzs = null;
        target.tvSubmit = null;
    }
}
