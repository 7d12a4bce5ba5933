package com.tc.examheadlines.ui.home;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
        showDetail(null);
    }

    /**
     * Fills the page from the host's dataBean; does nothing before the detail or the view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDetail(WkDetailSuccessBus bus) {
        HomeWkDetailBean.DataBean data = ((HomeWkDetailActivity) parentActivity).dataBean;
        View view = getView();
        if (data == null || view == null) return;
        setText(R.id.tv_wk_title, data.info.title);
        setText(R.id.tv_wk_price, "￥" + data.info.money);
        setText(R.id.tv_wk_num, data.info.num + "人在学习");
        setText(R.id.tv_wk_content, data.info.content == null ? "" : Html.fromHtml(data.info.content));
        ImgLoadUtil.getInstance().displayCircle(parentActivity, (ImageView) view.findViewById(R.id.iv_senior_pic), data.user.img_url);
        setText(R.id.tv_senior_name, data.user.username);
        setText(R.id.tv_senior_profession, data.user.school_name + " " + data.user.specialty_name);
        setText(R.id.tv_attention_num, String.valueOf(data.user.attention_num));
        setText(R.id.tv_like_num, String.valueOf(data.user.like_num));
        setText(R.id.tv_transpond_num, String.valueOf(data.user.transpond_num));
        view.findViewById(R.id.rl_senior_detail).setOnClickListener(v -> HomeSeniorDetailActivity.start(parentActivity, data.user.id));
        View buy = view.findViewById(R.id.tv_buy);
        buy.setVisibility(data.is_gm == 0 ? View.VISIBLE : View.GONE);
        buy.setOnClickListener(v -> {
            if (HomeWkDetailActivity.is_from == 1) { // from the 研值 shop: redeemed with 研值
                HomeYzSureOrderActivity.start(parentActivity, HomeWkDetailActivity.wkId, 2);
            } else {
                HomeWkSureOrderActivity.start(parentActivity, HomeWkDetailActivity.wkId);
            }
        });
    }

    private void setText(int id, CharSequence text) {
        ((TextView) getView().findViewById(id)).setText(text);
    }
}
