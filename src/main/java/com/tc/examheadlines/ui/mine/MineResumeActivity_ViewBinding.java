/*
 * Wires MineResumeActivity to its layout through ButterKnife's Unbinder contract. The constructor
 * looks up each bound view by id and assigns it to the activity's matching field. It also attaches
 * a debounced click listener that forwards the share text's taps to onViewClicked. unbind reverses
 * both steps exactly once.
 */
package com.tc.examheadlines.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.examheadlines.R;

public class MineResumeActivity_ViewBinding implements Unbinder {
    private MineResumeActivity target;

    /**
     * The share view is kept here only so unbind can detach its listener later.
     */
    private View shareServiceHistoryView;

    public MineResumeActivity_ViewBinding(MineResumeActivity target) {
        // With no explicit root, the activity window's decor view is searched, so the layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MineResumeActivity_ViewBinding(final MineResumeActivity target, View source) {
        this.target = target;

        // A lookup whose id is absent or whose view has the wrong type throws at bind time, not
        // when the field is first used.
        target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        target.tvProfessionSchool = Utils.findRequiredViewAsType(source, R.id.tv_profession_school, "field 'tvProfessionSchool'", TextView.class);
        target.tvJoinTime = Utils.findRequiredViewAsType(source, R.id.tv_join_time, "field 'tvJoinTime'", TextView.class);
        target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
        target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
        target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
        target.tvAnswerNum = Utils.findRequiredViewAsType(source, R.id.tv_answer_num, "field 'tvAnswerNum'", TextView.class);
        target.tvYzNum = Utils.findRequiredViewAsType(source, R.id.tv_yz_num, "field 'tvYzNum'", TextView.class);
        target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);

        View view = Utils.findRequiredView(source, R.id.tv_share_service_history, "method 'onViewClicked'");
        shareServiceHistoryView = view;
        // The debouncing listener drops taps that arrive in quick succession, so one burst of taps
        // opens one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MineResumeActivity target = this.target;
        // A second unbind call fails fast instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHeadPortrait = null;
        target.tvUsername = null;
        target.tvProfessionSchool = null;
        target.tvJoinTime = null;
        target.tvIntro = null;
        target.tvFansNum = null;
        target.tvLikeNum = null;
        target.tvAnswerNum = null;
        target.tvYzNum = null;
        target.ivQr = null;

        // Removing the listener stops the view's click handler from keeping the activity reachable
        // after unbinding.
        shareServiceHistoryView.setOnClickListener(null);
        shareServiceHistoryView = null;
    }
}
