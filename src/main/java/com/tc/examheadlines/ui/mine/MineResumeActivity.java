/*
 * Shows the signed-in user's service-history profile card and lets them share it. init sends one
 * POST to MINE_SERVICE_HISTORY, and the success callback copies the returned data into the bound
 * text and image views. The avatar comes from locally stored preferences, not from the response.
 * Tapping the share text opens an invite-share dialog, and picking a channel there posts a share
 * record to the server.
 */
package com.tc.examheadlines.ui.mine;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.base.BaseBean;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.bean.mine.MineServiceHistoryBean;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.dialog.OnDialogClickListener;
import com.tc.examheadlines.tool.DialogFragmentUtils;
import com.tc.examheadlines.tool.ImgLoadUtil;
import com.tc.examheadlines.tool.SpTool;

public class MineResumeActivity extends BaseBackActivity {

    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_profession_school)
    TextView tvProfessionSchool;
    @BindView(R.id.tv_join_time)
    TextView tvJoinTime;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.tv_answer_num)
    TextView tvAnswerNum;
    @BindView(R.id.tv_yz_num)
    TextView tvYzNum;
    @BindView(R.id.iv_qr)
    ImageView ivQr;

    @Override
    protected Integer initLayoutId() {
        return R.layout.mine_resume_activity;
    }

    @Override
    protected String initTitle() {
        return "服务履历";
    }

    @Override
    protected void initView() {

    }


    @Override
    protected void init() {


        // The views stay empty until this asynchronous request answers, because init only starts
        // it.
        getServiceHistory();
    }

    /**
     * 获取服务履历
     *
     */
    public void getServiceHistory() {
        OkGo.<MineServiceHistoryBean>post(HttpConstant.MINE_SERVICE_HISTORY)
                .execute(new JsonCallback<MineServiceHistoryBean>() {
                    @Override
                    public void onSuccess(Response<MineServiceHistoryBean> response) {
                        MineServiceHistoryBean.DataBean data = response.body().data;

                        tvUsername.setText(data.username);
                        // The two titles are joined with no separator; for example, "A" and "B"
                        // display as "AB".
                        tvProfessionSchool.setText(data.s_title+data.sp_title);
                        tvJoinTime.setText(data.create_time);
                        tvIntro.setText(data.info);
                        // The avatar URL is read from SpTool storage rather than from the
                        // response, so it shows whatever was saved locally.
                        ImgLoadUtil.getInstance().displayCircle(mContext, ivHeadPortrait, SpTool.getHeadPortrait());
                        // Both trailing arguments name R.mipmap.ic_qr, so every image this
                        // overload falls back to is the bundled QR icon.
                        ImgLoadUtil.getInstance().displayCircle(mContext, ivQr, data.er_img_url,R.mipmap.ic_qr,R.mipmap.ic_qr);

                        // String.valueOf turns each count into text; an int passed straight to
                        // setText would be read as a string resource id.
                        tvFansNum.setText(String.valueOf(data.attention_num));
                        tvLikeNum.setText(String.valueOf(data.like_num));
                        tvAnswerNum.setText(String.valueOf(data.dt_count));
                        tvYzNum.setText(String.valueOf(data.integral_num));
                    }
                });
    }

    @OnClick(R.id.tv_share_service_history)
    public void onViewClicked() {
        // The dialog gets a fixed link, an empty string and a title string; the chosen channel is
        // ignored and only triggers shareResume.
        DialogFragmentUtils.showInviteShare(getSupportFragmentManager(), "https://www.pgyer.com/YgKU", "", "考上研", new OnDialogClickListener() {

            @Override
            public void onClick(String channel) {
                shareResume();
            }
        });
    }

    /**
     * 分享
     *
     */
    private void shareResume() {

        // Type 3 tags this share with the server; the empty success handler means the user sees no
        // result either way.
        OkGo.<BaseBean>post(HttpConstant.ALL_SHARE)
                .params("type", 3)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {

                    }
                });
    }
}
