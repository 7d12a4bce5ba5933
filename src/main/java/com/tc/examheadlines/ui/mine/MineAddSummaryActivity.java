/*
 * Collects a written summary for a class entry and posts it with a 15 or 30 day choice. Callers
 * open the screen through start, which passes wk_id, and init reads it back. The two option rows
 * toggle currentType and its check icons, and the publish button validates the text and sends it.
 */
package com.tc.examheadlines.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseActivity;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.base.BaseBean;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.ToastTool;

public class MineAddSummaryActivity extends BaseBackActivity {
    @BindView(R.id.et_summary)
    EditText etSummary;
    @BindView(R.id.iv_upload_cover)
    ImageView ivUploadCover;
    @BindView(R.id.iv_time1)
    ImageView ivTime1;
    @BindView(R.id.iv_time2)
    ImageView ivTime2;
    /**
     * A value of 1 is the first option, sent as 15 days, and 2 is the second, sent as 30. It
     * starts at 1.
     */
    private int currentType=1;
    private String wk_id;

    public static void start(BaseActivity activity, String wk_id) {
        Intent intent = new Intent(activity, MineAddSummaryActivity.class);
        intent.putExtra("wk_id",wk_id);
        activity.startActivity(intent);
    }

    @Override
    protected Integer initLayoutId() {
        return R.layout.mine_add_summary_activity;
    }

    @Override
    protected String initTitle() {
        return "添加课后总结";
    }

    @Override
    protected void init() {
        // Reads the id that start put in the intent.
        wk_id=getIntent().getStringExtra("wk_id");
    }



    @Override
    protected void initView() {

    }

    public void addWkSummary(){
        String summary=etSummary.getText().toString().trim();

        // The text is trimmed, so a summary of only spaces is refused with a toast and nothing is
        // sent.
        if(TextUtils.isEmpty(summary)){
            ToastTool.show("请输入课后总结内容");
            return;
        }


        // wk_id is sent as small_class_id, and currentType 1 becomes num_day 15 while 2 becomes
        // 30.
        OkGo.<BaseBean>post(HttpConstant.ADD_WK_SUMMARY)
                .params("small_class_id",wk_id)
                .params("summary",summary)
                .params("num_day",currentType==1?15:30)
                .execute(new JsonCallback<BaseBean>(){
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        if (response.body().isSuccess()){
                            ToastTool.show("添加总结成功");
                            closeActivity();
                        }
                    }
                });
    }

    @OnClick({R.id.iv_upload_cover, R.id.iv_time1, R.id.tv_time1, R.id.iv_time2, R.id.tv_time2, R.id.tv_publish_summary})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // An option's icon and its label do the same thing, so tapping either selects that
            // option.
            case R.id.iv_time1:
            case R.id.tv_time1:
                currentType=1;
                showSelectType();
                break;
            case R.id.iv_time2:
            case R.id.tv_time2:
                currentType=2;
                showSelectType();
                break;
            case R.id.tv_publish_summary:
                addWkSummary();
                break;
        }
    }

    /**
     * Both icons are set on every call, so exactly one option shows as checked after any tap.
     */
    private void showSelectType() {
        ivTime1.setImageResource(currentType == 1 ? R.mipmap.login_check_on : R.mipmap.login_check_un);
        ivTime2.setImageResource(currentType == 2 ? R.mipmap.login_check_on : R.mipmap.login_check_un);
    }
}
