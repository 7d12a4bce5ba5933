/*
 * Shows the micro class page: title, price, learner count and rich-text description, plus the
 * senior's photo, school, specialty and counts. The buy button shows only while is_gm is 0. The
 * fragment keeps no copy of the data; showDetail and onViewClicked both read the host
 * HomeWkDetailActivity's dataBean each time. showDetail runs from init and again on each
 * WkDetailSuccessBus event, so whichever comes later fills the page. Buying opens the 研值 order
 * page when the host's is_from is 1 and the normal order page otherwise.
 */
package com.tc.examheadlines.ui.home;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseFragment;
import com.tc.examheadlines.bean.home.HomeWkDetailBean;
import com.tc.examheadlines.bus.WkDetailSuccessBus;
import com.tc.examheadlines.tool.ImgLoadUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 微课详情: the micro class, the senior who gives it, and the buy button while it is not bought (研值 when
 * opened from the shop).
 */
public class HomeWkDetailFragment extends BaseFragment {
    @BindView(R.id.tv_wk_title)
    TextView tvWkTitle;
    @BindView(R.id.tv_wk_price)
    TextView tvWkPrice;
    @BindView(R.id.tv_wk_num)
    TextView tvWkNum;
    @BindView(R.id.tv_wk_content)
    TextView tvWkContent;
    @BindView(R.id.iv_senior_pic)
    ImageView ivSeniorPic;
    @BindView(R.id.tv_senior_name)
    TextView tvSeniorName;
    @BindView(R.id.tv_senior_profession)
    TextView tvSeniorProfession;
    @BindView(R.id.tv_attention_num)
    TextView tvAttentionNum;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.tv_transpond_num)
    TextView tvTranspondNum;
    @BindView(R.id.tv_buy)
    TextView tvBuy;

    public static HomeWkDetailFragment newInstance() {
        return new HomeWkDetailFragment();
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected Integer initFragmentLayout() {
        return R.layout.home_wk_detail_fragment;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void init() {
        // Fills the page at once if the host already has its detail; the null bus is fine because
        // the method never reads it.
        showDetail(null);
    }

    /**
     * Fills the page from the host's dataBean; does nothing before the detail or the view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDetail(WkDetailSuccessBus bus) {
        HomeWkDetailBean.DataBean data = ((HomeWkDetailActivity) parentActivity).dataBean;
        // getView() is null before the view is created or after it is destroyed, when the bound
        // fields cannot be used.
        if (data == null || getView() == null) return;
        tvWkTitle.setText(data.info.title);
        // Puts the yuan sign before money exactly as the server sends it, with no number
        // formatting.
        tvWkPrice.setText("￥" + data.info.money);
        tvWkNum.setText(data.info.num + "人在学习");
        // Html.fromHtml turns the description's markup into styled text; a null description shows
        // as blank.
        tvWkContent.setText(data.info.content == null ? "" : Html.fromHtml(data.info.content));
        ImgLoadUtil.getInstance().displayCircle(parentActivity, ivSeniorPic, data.user.img_url);
        tvSeniorName.setText(data.user.username);
        tvSeniorProfession.setText(data.user.school_name + " " + data.user.specialty_name);
        tvAttentionNum.setText(String.valueOf(data.user.attention_num));
        tvLikeNum.setText(String.valueOf(data.user.like_num));
        tvTranspondNum.setText(String.valueOf(data.user.transpond_num));
        // is_gm 0 means not bought, so the button shows; any other value hides it.
        tvBuy.setVisibility(data.is_gm == 0 ? View.VISIBLE : View.GONE);
    }

    /** Both act on the detail, so they do nothing before it is shown. */
    @OnClick({R.id.rl_senior_detail, R.id.tv_buy})
    public void onViewClicked(View view) {
        HomeWkDetailBean.DataBean data = ((HomeWkDetailActivity) parentActivity).dataBean;
        if (data == null) return;
        switch (view.getId()) {
            case R.id.rl_senior_detail:
                HomeSeniorDetailActivity.start(parentActivity, data.user.id);
                break;
            case R.id.tv_buy:
                if (HomeWkDetailActivity.is_from == 1) { // from the 研值 shop: redeemed with 研值
                    HomeYzSureOrderActivity.start(parentActivity, HomeWkDetailActivity.wkId, 2);
                } else {
                    HomeWkSureOrderActivity.start(parentActivity, HomeWkDetailActivity.wkId);
                }
                break;
            default:
                break;
        }
    }
}
