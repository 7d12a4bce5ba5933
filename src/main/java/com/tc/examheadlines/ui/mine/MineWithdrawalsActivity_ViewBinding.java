/*
 * Wires MineWithdrawalsActivity to its layout through ButterKnife's Unbinder contract. The
 * constructor fills six view fields. It also gives three clickable views a debounced listener that
 * hands the tapped view to onViewClicked, whose switch on the view id picks the action. unbind
 * nulls the fields and detaches all three listeners, and it may run only once.
 */
package com.tc.examheadlines.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.examheadlines.R;

public class MineWithdrawalsActivity_ViewBinding implements Unbinder {
    private MineWithdrawalsActivity target;

    /**
     * These three references exist only so unbind can remove each click listener afterwards.
     */
    private View flAddBankView;
    private View confirmWithdrawView;
    private View allWithdrawView;

    public MineWithdrawalsActivity_ViewBinding(MineWithdrawalsActivity target) {
        // The decor view of the activity's window serves as the lookup root, so the content view
        // must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public MineWithdrawalsActivity_ViewBinding(final MineWithdrawalsActivity target, View source) {
        this.target = target;

        // The add-bank frame is looked up once and serves as both a bound field and a click
        // source; castView then checks that it is a FrameLayout.
        View view = Utils.findRequiredView(source, R.id.fl_addBank, "field 'flAddBank' and method 'onViewClicked'");
        target.flAddBank = Utils.castView(view, R.id.fl_addBank, "field 'flAddBank'", FrameLayout.class);
        flAddBankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing p0, the tapped view, is what lets the activity's switch tell the three
                // buttons apart.
                target.onViewClicked(p0);
            }
        });
        target.ivBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'ivBankLogo'", ImageView.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        target.rlBankInfo = Utils.findRequiredViewAsType(source, R.id.rl_bank_info, "field 'rlBankInfo'", RelativeLayout.class);
        target.etWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.et_withdraw_money, "field 'etWithdrawMoney'", EditText.class);
        target.tvCanWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_can_withdraw_money, "field 'tvCanWithdrawMoney'", TextView.class);

        // The same local variable is reused for each click source; only the saved field keeps each
        // view for unbind.
        view = Utils.findRequiredView(source, R.id.tv_confirm_withdraw, "method 'onViewClicked'");
        confirmWithdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_all_withdraw, "method 'onViewClicked'");
        allWithdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MineWithdrawalsActivity target = this.target;
        // Calling unbind twice throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flAddBank = null;
        target.ivBankLogo = null;
        target.tvBankName = null;
        target.rlBankInfo = null;
        target.etWithdrawMoney = null;
        target.tvCanWithdrawMoney = null;

        // Each listener is cleared before its reference is dropped, so the views no longer point
        // back at the activity.
        flAddBankView.setOnClickListener(null);
        flAddBankView = null;
        confirmWithdrawView.setOnClickListener(null);
        confirmWithdrawView = null;
        allWithdrawView.setOnClickListener(null);
        allWithdrawView = null;
    }
}
