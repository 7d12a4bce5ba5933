/*
 * Sends the trimmed text of the feedback box to the server when submit is tapped, and closes the
 * screen once the server accepts it.
 */
package com.tc.examheadlines.ui.mine;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.base.BaseBean;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.ToastTool;

/**
 * 意见反馈: sends the user's problem or suggestion.
 */
public class MinePublishFeedbackActivity extends BaseBackActivity {
    @BindView(R.id.et_feedback)
    EditText etFeedback;

    @Override
    protected Integer initLayoutId() {
        return R.layout.mine_publish_feedback_activity;
    }

    @Override
    protected String initTitle() {
        return "意见反馈";
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void init() {
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // The click handler only delegates, so submit holds all the checks.
        submit();
    }

    private void submit() {
        // Trimming first means input made only of spaces counts as empty and is rejected below
        // without a request.
        String info = etFeedback.getText().toString().trim();
        if (TextUtils.isEmpty(info)) {
            ToastTool.show("请填写反馈内容");
            return;
        }
        OkGo.<BaseBean>post(HttpConstant.MINE_PUBLISH_FEEDBACK)
                .params("info", info)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        // On success a toast confirms and the screen closes; on rejection the
                        // server's msg is shown and the text stays for another try.
                        if (response.body().isSuccess()) {
                            ToastTool.show("提交成功");
                            closeActivity();
                        } else {
                            ToastTool.show(response.body().msg);
                        }
                    }
                });
    }
}
