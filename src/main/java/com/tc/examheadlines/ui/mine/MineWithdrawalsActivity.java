/*
 * Lets the user withdraw wallet money to a bank card. init shows the balance cached by SpTool and
 * asks the server for the current card, and onResume repeats that request. bankCardId is the
 * shared state: the card request fills it, and both the confirm-button validation and the withdraw
 * request read it. A successful withdrawal lowers the cached balance by the amount, closes the
 * screen and shows a toast.
 */
package com.tc.examheadlines.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tan.libcommon.util.MoneyFormatUtils;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.base.BaseBean;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.bean.mine.MineBankInfoBean;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.ImgLoadUtil;
import com.tc.examheadlines.tool.MoneyEditUtils;
import com.tc.examheadlines.tool.SpTool;
import com.tc.examheadlines.tool.ToastTool;

public class MineWithdrawalsActivity extends BaseBackActivity {

    @BindView(R.id.fl_addBank)
    FrameLayout flAddBank;
    @BindView(R.id.iv_bank_logo)
    ImageView ivBankLogo;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.rl_bank_info)
    RelativeLayout rlBankInfo;
    @BindView(R.id.et_withdraw_money)
    EditText etWithdrawMoney;
    @BindView(R.id.tv_can_withdraw_money)
    TextView tvCanWithdrawMoney;

    /**
     * Holds the id of the card from the latest response that carried one; it stays null until
     * then, and the confirm button refuses to proceed while it is empty.
     */
    private String bankCardId;

    @Override
    protected Integer initLayoutId() {
        return R.layout.mine_withdrawals_activity;
    }

    @Override
    protected String initTitle() {
        return "申请提现";
    }

    @Override
    protected void initView() {
        // The amount field is restricted by MoneyEditUtils.afterDotTwo before any value is typed.
        MoneyEditUtils.afterDotTwo(etWithdrawMoney);
    }

    @Override
    protected void init() {
        // The cached balance is shown with a yuan sign; for example, a stored 12.5 displays as
        // "￥12.5".
        tvCanWithdrawMoney.setText("￥" + SpTool.getBalance());
        getBankInfo();
    }

    /**
     * 获取银行卡信息
     *
     */
    public void getBankInfo() {
        OkGo.<MineBankInfoBean>post(HttpConstant.HOME_USE_BANK_CARD)
                .execute(new JsonCallback<MineBankInfoBean>() {
                    @Override
                    public void onSuccess(Response<MineBankInfoBean> response) {
                        // Views change only on a success body, so a failed call leaves the
                        // previous layout state in place.
                        if (response.body().isSuccess()) {
                            MineBankInfoBean.DataBean data = response.body().data;
                            // A null data object means no card exists yet, so the add-bank frame
                            // is shown instead of the card row.
                            if (data == null) {
                                flAddBank.setVisibility(View.VISIBLE);
                                rlBankInfo.setVisibility(View.GONE);
                            } else {

                                bankCardId = data.id;
                                flAddBank.setVisibility(View.GONE);
                                rlBankInfo.setVisibility(View.VISIBLE);

                                tvBankName.setText(data.title);
                                ImgLoadUtil.getInstance().displayCircle(mContext, ivBankLogo, data.img_url);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetching on every resume makes a card added in MineAddBankActivity appear on return;
        // since onResume also follows init, the first open sends this request twice.
        getBankInfo();
    }

    /**
     * 提现
     *
     */
    public void withdraw(String money) {


        OkGo.<BaseBean>post(HttpConstant.MINE_WALLET_WITHDRAW)
                .params("money", money)
                .params("user_bank_id", bankCardId)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        if (response.body().isSuccess()) {
                            // The amount was checked non-empty and non-zero before this call. For
                            // example, a cached 100.0 minus "30.5" stores 69.5 without re-reading
                            // the balance from the server.
                            SpTool.saveBalance(SpTool.getBalance() - Float.parseFloat(money));
                            closeActivity();
                            ToastTool.show("提现成功");
                        }

                    }
                });
    }

    @OnClick({R.id.fl_addBank, R.id.tv_confirm_withdraw, R.id.tv_all_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_addBank:
                openActivity(MineAddBankActivity.class);
                break;
            case R.id.tv_confirm_withdraw:

                // The input is trimmed so surrounding spaces don't count as an amount.
                String money = etWithdrawMoney.getText().toString().trim();

                // The checks run in order: card, then empty input, then a zero amount. Only input
                // that passes all three reaches withdraw.
                if (TextUtils.isEmpty(bankCardId)) {
                    ToastTool.show("请添加银行卡");
                } else if (TextUtils.isEmpty(money)) {
                    ToastTool.show("请输入提现金额");
                } else if (MoneyFormatUtils.formatTwoDecimals(money).equals("0.00")) {
                    ToastTool.show("提现金额不能为0");
                } else {
                    withdraw(money);
                }
                break;
            case R.id.tv_all_withdraw:
                // Fills the field with the full cached balance and puts the cursor at the end; for
                // example, 69.5 becomes "69.5" with the cursor at 4.
                etWithdrawMoney.setText(String.valueOf(SpTool.getBalance()));
                etWithdrawMoney.setSelection(String.valueOf(SpTool.getBalance()).length());
                break;
        }
    }
}
