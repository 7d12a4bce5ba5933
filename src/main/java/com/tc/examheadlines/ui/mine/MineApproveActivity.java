/*
 * Shows the signed-in user's verification record as a read-only form. init first locks the
 * editable fields and hides the submit button and upload hints, then posts to the approve-info
 * endpoint. On a successful reply, onSuccess copies the profile fields into the bound views, marks
 * the sex and card-type choices, and hands card_type to showApproveImg. showApproveImg shows only
 * the photo frames that belong to that type, and the card images are then loaded into them. All
 * view fields are injected by the generated binding class before init runs.
 */
package com.tc.examheadlines.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.bean.mine.MineApproveBean;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.ImgLoadUtil;
import com.tc.examheadlines.tool.OtherTool;

/**
 * Describe:认证
 */
public class MineApproveActivity extends BaseBackActivity {

    @BindView(R.id.iv_man)
    ImageView ivMan;
    @BindView(R.id.iv_woman)
    ImageView ivWoman;
    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.et_goodAt)
    EditText etGoodAt;
    @BindView(R.id.et_introduction)
    EditText etIntroduction;
    @BindView(R.id.et_motto)
    EditText etMotto;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_profession)
    TextView tvProfession;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_matriculate)
    TextView tvMatriculate;
    @BindView(R.id.tv_sfz)
    TextView tvSfz;
    @BindView(R.id.tv_zkz)
    TextView tvZkz;
    @BindView(R.id.tv_lqtzs)
    TextView tvLqtzs;
    @BindView(R.id.iv_sfz_up)
    ImageView ivSfzUp;
    @BindView(R.id.tv_sfz_up)
    TextView tvSfzUp;
    @BindView(R.id.fl_sfz_up)
    FrameLayout flSfzUp;
    @BindView(R.id.iv_sfz_down)
    ImageView ivSfzDown;
    @BindView(R.id.tv_sfz_down)
    TextView tvSfzDown;
    @BindView(R.id.fl_sfz_down)
    FrameLayout flSfzDown;
    @BindView(R.id.tv_kyzkz)
    TextView tvKyzkz;
    @BindView(R.id.iv_kyzkz)
    ImageView ivKyzkz;
    @BindView(R.id.fl_kyzkz)
    FrameLayout flKyzkz;
    @BindView(R.id.tv_tzs)
    TextView tvTzs;
    @BindView(R.id.iv_lqtzs)
    ImageView ivLqtzs;
    @BindView(R.id.fl_lqtzs)
    FrameLayout flLqtzs;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected Integer initLayoutId() {
        return R.layout.login_senior_authentication_activity;
    }

    @Override
    protected void init() {
        // showUI runs before the request is sent, so the form is already read-only and the upload
        // hints are already hidden when the reply arrives.
        showUI();
        myApprove();
    }

    private void myApprove() {
        OkGo.<MineApproveBean>post(HttpConstant.MINE_APPROVE_INFO)                                     // 请求方式和请求url
                .execute(new JsonCallback<MineApproveBean>() {
                    @Override
                    public void onSuccess(Response<MineApproveBean> response) {      //对返回数据进行操作的回调， UI线程
                        // On a reply whose body is not a success, nothing is touched, and the
                        // views keep their layout defaults.
                        if (response.body().isSuccess()) {
                            MineApproveBean.DataBean dataBean = response.body().data;
                            // sex 1 checks the man icon and sex 2 checks the woman icon. Any other
                            // value leaves both icons unchecked.
                            ivMan.setImageResource(dataBean.sex == 1 ? R.mipmap.login_check_on : R.mipmap.login_check_un);
                            ivWoman.setImageResource(dataBean.sex == 2 ? R.mipmap.login_check_on : R.mipmap.login_check_un);
                            ImgLoadUtil.getInstance().displayCircle(mContext, ivHeadPortrait, dataBean.img_url);
                            etNickname.setText(dataBean.nickname);
                            etGoodAt.setText(dataBean.good_subject);
                            etIntroduction.setText(dataBean.info);
                            etMotto.setText(dataBean.motto);
                            tvProvince.setText(dataBean.p_title);
                            tvSchool.setText(dataBean.s_title);
                            tvSubject.setText(dataBean.sj_title);
                            tvProfession.setText(dataBean.sp_title);
                            tvYear.setText(dataBean.start_school_year);
                            tvMatriculate.setText(dataBean.admissions);
                            // Each of the three card-type tabs turns blue only when card_type
                            // equals its number (1, 2 or 3); the others get the gray button
                            // colour. For example, card_type 2 highlights only tvZkz.
                            tvSfz.setBackgroundColor(dataBean.card_type == 1 ? ContextCompat.getColor(mContext, R.color.blue) : ContextCompat.getColor(mContext, R.color.login_senior_bray_btn_bg));
                            tvZkz.setBackgroundColor(dataBean.card_type == 2 ? ContextCompat.getColor(mContext, R.color.blue) : ContextCompat.getColor(mContext, R.color.login_senior_bray_btn_bg));
                            tvLqtzs.setBackgroundColor(dataBean.card_type == 3 ? ContextCompat.getColor(mContext, R.color.blue) : ContextCompat.getColor(mContext, R.color.login_senior_bray_btn_bg));
                            // Frame visibility is set before the images load, so only the frames
                            // for this card type are shown.
                            showApproveImg(dataBean.card_type);
                            // card_type 1 fills two image views from the first and second URLs in
                            // card_url. Type 2 uses only the first URL.
                            if (dataBean.card_type == 1) {
                                if (!OtherTool.isListEmpty(dataBean.card_url)) {
                                    ImgLoadUtil.getInstance().display(mContext, ivSfzUp, dataBean.card_url.get(0));
                                    ImgLoadUtil.getInstance().display(mContext, ivSfzDown, dataBean.card_url.get(1));
                                }
                            } else if (dataBean.card_type == 2) {
                                if (!OtherTool.isListEmpty(dataBean.card_url)) {
                                    ImgLoadUtil.getInstance().display(mContext, ivKyzkz, dataBean.card_url.get(0));
                                }
                            } else {
                                if (!OtherTool.isListEmpty(dataBean.card_url)) {
                                    ImgLoadUtil.getInstance().display(mContext, ivLqtzs, dataBean.card_url.get(0));
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected String initTitle() {
        return "我的认证";
    }

    @Override
    protected void initView() {

    }

    /**
     * Makes the form display-only: the four text inputs stop accepting edits. Submit is INVISIBLE,
     * so it still keeps its layout space, while the four upload hint labels are GONE.
     */
    private void showUI() {
        etNickname.setEnabled(false);
        etGoodAt.setEnabled(false);
        etIntroduction.setEnabled(false);
        etMotto.setEnabled(false);
        tvSubmit.setVisibility(View.INVISIBLE);
        tvSfzDown.setVisibility(View.GONE);
        tvSfzUp.setVisibility(View.GONE);
        tvKyzkz.setVisibility(View.GONE);
        tvTzs.setVisibility(View.GONE);

    }

    /**
     * Shows the two frames for type 1, the single frame for type 2, or the single frame for type
     * 3. Any other type hides all four frames.
     */
    private void showApproveImg(int type) {
        flSfzDown.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        flSfzUp.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        flKyzkz.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        flLqtzs.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
    }
}
