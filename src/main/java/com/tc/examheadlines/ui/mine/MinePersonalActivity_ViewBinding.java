/*
 * Wires MinePersonalActivity to its layout. Eleven profile views are looked up into the activity's
 * fields. Ten row layouts each get a click listener that forwards the tapped row to
 * target.onViewClicked, which tells the rows apart by view id. Each row view is also kept in a
 * field of its own so unbind can detach its listener. unbind reverses all of this once and leaves
 * the activity with null view fields.
 */
package com.tc.examheadlines.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.examheadlines.R;

public class MinePersonalActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; that null is what marks the binding as cleared.
     */
    private MinePersonalActivity target;
    /**
     * This field and the nine below it hold the clickable rows, kept only so unbind can remove the
     * listeners set on them.
     */
    private View nicknameView;
    private View nameView;
    private View sexView;
    private View addressView;
    private View gradeView;
    private View mobileView;
    private View headView;
    private View proveTypeView;
    private View schoolView;
    private View weChatView;

    public MinePersonalActivity_ViewBinding(MinePersonalActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public MinePersonalActivity_ViewBinding(final MinePersonalActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the tree or the view is not of the given
        // class; the quoted text names the field in that error. tvReadSchool has no matching row
        // here, so it is display only.
        target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_headPortrait, "field 'ivHeadPortrait'", ImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
        target.tvWeChat = Utils.findRequiredViewAsType(source, R.id.tv_weChat, "field 'tvWeChat'", TextView.class);
        target.tvProveType = Utils.findRequiredViewAsType(source, R.id.tv_proveType, "field 'tvProveType'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
        target.tvReadSchool = Utils.findRequiredViewAsType(source, R.id.tv_read_school, "field 'tvReadSchool'", TextView.class);

        // One local is reused for each row: it is stored in that row's field before the listener
        // is attached.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_nickname, "method 'onViewClicked'");
        nicknameView = view;
        // The debouncing listener drops a click that follows too soon after one just handled, so a
        // quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the row itself, so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_name, "method 'onViewClicked'");
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onViewClicked'");
        sexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_grade, "method 'onViewClicked'");
        gradeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mobile, "method 'onViewClicked'");
        mobileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The avatar row is ll_head, while the image it shows is bound above as ivHeadPortrait.
        view = Utils.findRequiredView(source, R.id.ll_head, "method 'onViewClicked'");
        headView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_proveType, "method 'onViewClicked'");
        proveTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_school, "method 'onViewClicked'");
        schoolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_weChat, "method 'onViewClicked'");
        weChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MinePersonalActivity target = this.target;
        // Calling unbind twice throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields drops the activity's references to the views; code that reads
        // them afterwards sees null.
        target.ivHeadPortrait = null;
        target.tvNickname = null;
        target.tvName = null;
        target.tvSex = null;
        target.tvMobile = null;
        target.tvGrade = null;
        target.tvWeChat = null;
        target.tvProveType = null;
        target.tvAddress = null;
        target.tvSchool = null;
        target.tvReadSchool = null;

        // Each listener is cleared before its field is nulled, since the row field is the only
        // handle this binding keeps to that view.
        nicknameView.setOnClickListener(null);
        nicknameView = null;
        nameView.setOnClickListener(null);
        nameView = null;
        sexView.setOnClickListener(null);
        sexView = null;
        addressView.setOnClickListener(null);
        addressView = null;
        gradeView.setOnClickListener(null);
        gradeView = null;
        mobileView.setOnClickListener(null);
        mobileView = null;
        headView.setOnClickListener(null);
        headView = null;
        proveTypeView.setOnClickListener(null);
        proveTypeView = null;
        schoolView.setOnClickListener(null);
        schoolView = null;
        weChatView.setOnClickListener(null);
        weChatView = null;
    }
}
