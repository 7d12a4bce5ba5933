/*
 * Lets the user choose a demand type from a wheel picker, describe the demand, and post both to
 * the server. The picker position maps to typeId as index + 1, so the four options send 1 to 4. A
 * typeId of -1 means nothing has been chosen and blocks posting.
 */
package com.tc.examheadlines.ui.publish;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.base.BaseBean;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.ToastTool;

import java.util.Arrays;

public class PublishDemandActivity extends BaseBackActivity {

    private OptionsPickerView optionsPickerView;
    /**
     * The order of these labels fixes the codes sent: the first is 1 and the last is 4.
     */
    private String[] type = new String[]{"学长学姐需求", "导师需求", "专业需求", "其他"};
    /**
     * Stays -1 until the picker is confirmed.
     */
    private int typeId = -1;
    @BindView(R.id.tv_demand_type)
    TextView tvDemandType;
    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    protected Integer initLayoutId() {
        return R.layout.publish_demand_activity;
    }

    @Override
    protected void init() {

    }

    @Override
    protected String initTitle() {
        return "发布需求";
    }

    @Override
    protected void initView() {

    }

    /**
     * Built once. Confirming a choice sets the label and typeId. For example, picking the third
     * entry (index 2) sends type 3.
     */
    private OptionsPickerView getOptionPickerView() {
        if (null == optionsPickerView) {
            optionsPickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                tvDemandType.setText(type[options1]);
                typeId = options1 + 1;
            }).build();
        }
        return optionsPickerView;
    }


    @OnClick({R.id.ll_demand_type, R.id.tv_right_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_demand_type:
                // The option list is set again each time before the picker is shown.
                getOptionPickerView().setPicker(Arrays.asList(type));
                getOptionPickerView().show();
                break;
            case R.id.tv_right_txt:
                publishDemandApi();
                break;
        }
    }

    /**
     * The type is checked before the text. A successful post closes the screen, and a failure
     * shows the server's msg.
     */
    private void publishDemandApi() {
        if (-1 == typeId) {
            ToastTool.show("请选择需求类型");
            return;
        }
        String info = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(info)) {
            ToastTool.show("请描述你的需求");
            return;
        }
        OkGo.<BaseBean>post(HttpConstant.PUBLISH_DEMAND)
                .params("type", typeId)
                .params("info", info)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        if (response.body().isSuccess()) {
                            ToastTool.show("发布成功");
                            closeActivity();
                        } else {
                            ToastTool.show(response.body().msg);
                        }
                    }
                });
    }
}
