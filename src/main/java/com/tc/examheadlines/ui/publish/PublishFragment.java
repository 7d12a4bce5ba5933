/*
 * A tab that offers publishing actions chosen by the user's role, along with the stored avatar, a
 * points count and a days-since-joining line from the server. showUi reads the stored user type: 1
 * shows the student panel and hides the senior panel, and any other value does the reverse. The UI
 * is refreshed in initView and again in onResume, and the day count is fetched in init and on
 * every resume. This keeps the tab current after returning from another screen.
 */
package com.tc.examheadlines.ui.publish;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseFragment;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.bean.community.CommunityDayBean;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.ImgLoadUtil;
import com.tc.examheadlines.tool.SpTool;
import com.tc.examheadlines.ui.mine.MinePublishZykAddActivity;

public class PublishFragment extends BaseFragment {


    @BindView(R.id.ll_student)
    LinearLayout llStudent;
    @BindView(R.id.ll_senior)
    LinearLayout llSenior;
    @BindView(R.id.tv_yz)
    TextView tvYz;
    @BindView(R.id.iv_headPortrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.tv_join_day)
    TextView tvJoinDay;
    @BindView(R.id.tv_des)
    TextView tvDes;

    @Override
    protected Integer initFragmentLayout() {
        return R.layout.publish_fragment;
    }

    @Override
    protected void initView() {
        showUi();
    }

    @Override
    protected void init() {
        getDayCountApi();
    }


    /**
     * Each of the five buttons opens one screen. The senior "publish demand" button opens
     * MinePublishZykAddActivity, while the student one opens PublishDemandActivity.
     */
    @OnClick({R.id.tv_senior_publish_demand, R.id.tv_senior_publish_wk, R.id.tv_senior_publish_article, R.id.tv_student_publish_advisory, R.id.tv_student_publish_demand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_senior_publish_demand:
                openActivity(MinePublishZykAddActivity.class);
                break;
            case R.id.tv_senior_publish_wk:
                openActivity(PublishWkActivity.class);
                break;
            case R.id.tv_senior_publish_article:
                openActivity(PublishArticleActivity.class);
                break;
            case R.id.tv_student_publish_advisory:
                openActivity(PublishAdvisoryActivity.class);
                break;
            case R.id.tv_student_publish_demand:
                openActivity(PublishDemandActivity.class);
                break;
            default:
                break;
        }
    }


    /**
     * The day text changes only when the server reports success. A failure leaves the previous
     * text in place.
     */
    private void getDayCountApi() {

        OkGo.<CommunityDayBean>post(HttpConstant.COMMUNITY_DAY)
                .execute(new JsonCallback<CommunityDayBean>() {
                    @Override
                    public void onSuccess(Response<CommunityDayBean> response) {
                        if (response.body().isSuccess()) {
                            tvJoinDay.setText("今天是你加入考上研的" + response.body().data.jr_day + "天");
                        }
                    }
                });
    }

    /**
     * Re-reads the stored role, avatar and points and fetches the day count again, because these
     * may have changed while the user was on another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        showUi();
        getDayCountApi();
    }

    private void showUi() {
        // Role 1 gets the student panel; every other value gets the senior panel.
        llSenior.setVisibility(SpTool.getUserType() == 1 ? View.GONE : View.VISIBLE);
        llStudent.setVisibility(SpTool.getUserType() == 1 ? View.VISIBLE : View.GONE);
        ImgLoadUtil.getInstance().displayCircle(context, ivHeadPortrait, SpTool.getHeadPortrait());
        tvYz.setText(String.valueOf(SpTool.getIntegralCount()));
    }

}
