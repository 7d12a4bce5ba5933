/*
 * Lets the user add a bank card. On start it fetches the bank list, and the user picks a bank from
 * a single-choice picker, which sets bank_id. The user then types the branch, holder name and card
 * number, and the form is posted with bank_id. A success reply closes the screen.
 */
package com.tc.examheadlines.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.base.BaseBean;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.bean.mine.MineBankListBean;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.tool.PickChooseUtil;
import com.tc.examheadlines.tool.ToastTool;

import java.util.ArrayList;
import java.util.List;

public class MineAddBankActivity extends BaseBackActivity {
    @BindView(R.id.tv_select_bank)
    TextView tvSelectBank;
    @BindView(R.id.et_account_bank)
    EditText etAccountBank;
    @BindView(R.id.et_cardholder)
    EditText etCardholder;
    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    /**
     * Id of the bank picked in the picker; it stays null until a choice is made.
     */
    private String bank_id;
    /**
     * Filled by getBankList. Its order must match the names shown in the picker, since the chosen
     * position indexes back into it.
     */
    private List<MineBankListBean.DataBean> bankList = new ArrayList<>();


    @Override
    protected Integer initLayoutId() {
        return R.layout.mine_add_bank_activity;
    }

    @Override
    protected String initTitle() {
        return "添加银行卡";
    }

    @Override
    protected void init() {
        getBankList();
    }

    @Override
    protected void initView() {


    }

    /**
     * 获取银行列表
     */
    public void getBankList(){
        OkGo.<MineBankListBean>post(HttpConstant.HOME_BANK_LIST).execute(new JsonCallback<MineBankListBean>(){
            @Override
            public void onSuccess(Response<MineBankListBean> response) {
                // A failed or empty reply leaves the list empty, so tapping the bank row only
                // shows the no-data toast.
                if(response.body().isSuccess()){
                    if(!OtherTool.isListEmpty(response.body().data)){
                        bankList.addAll(response.body().data);
                    }
                }
            }
        });
    }

    /**
     * 添加银行卡
     */
    public void addBankCard(String userName,String cardNumber,String bankName){
        // The typed branch text is sent as bank_name and the card number as bank_code.
        OkGo.<BaseBean>post(HttpConstant.HOME_BANK_CARD_ADD)
                .params("bank_id",bank_id)
                .params("name",userName)
                .params("bank_code",cardNumber)
                .params("bank_name",bankName)
                .execute(new JsonCallback<BaseBean>(){
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        // Only a success reply shows the toast and closes the screen; otherwise
                        // the form stays open with its input.
                        if(response.body().isSuccess()){
                            ToastTool.show("添加银行卡成功");
                            closeActivity();
                        }
                    }
                });
    }

    @OnClick({R.id.ll_select_bank, R.id.tv_add_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_bank:
                // The list is also empty until the bank request has returned, so an early tap gets
                // the same toast.
                if(!OtherTool.isListEmpty(bankList)){
                    List<String> bankNames=new ArrayList<>();
                    // Names are added in list order, so picker position n maps to bankList entry
                    // n.
                    for (MineBankListBean.DataBean dataBean : bankList) {
                        bankNames.add(dataBean.title);
                    }

                    PickChooseUtil.showSinglePickView(mContext,bankNames, new PickChooseUtil.ChooseListener() {
                        @Override
                        public void chooseContent(String content, int position) {
                            tvSelectBank.setText(content);
                            bank_id=bankList.get(position).id;
                        }
                    });
                }else {
                    ToastTool.show("暂无数据");
                }
                break;
            case R.id.tv_add_bank:
                // Inputs are trimmed, so text made only of spaces counts as empty.
                String accountBank=etAccountBank.getText().toString().trim();
                String cardNumber=etCardNumber.getText().toString().trim();
                String userName=etCardholder.getText().toString().trim();
                // Checks run bank, branch, holder, then card number, and stop at the first empty
                // one with a single toast. The bank check reads the label set by the picker, not
                // bank_id.
                if (TextUtils.isEmpty(tvSelectBank.getText().toString())) {
                    ToastTool.show("请选择银行");
                } else if (TextUtils.isEmpty(accountBank)) {
                    ToastTool.show("请输入开户行");
                } else if (TextUtils.isEmpty(userName)) {
                    ToastTool.show("请输入持卡人姓名");
                } else if (TextUtils.isEmpty(cardNumber)) {
                    ToastTool.show("请输入卡号");
                }else {
                    addBankCard(userName,cardNumber,accountBank);
                }
        }
    }
}
