/*
 * Shows one profession data item, identified by the "id" extra that start puts in the intent. init
 * sets up the web view, reads the id and posts it as specialty_class_id. The JSON response is
 * parsed into HomeProfessionDetailBean, and onSuccess fills in the title, price, an HTML body, an
 * optional image banner and, when present, the author's profile block. The author id saved from
 * that response lets a later tap on the profile row open the senior detail screen.
 */
package com.tc.examheadlines.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseActivity;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.bean.home.HomeProfessionDetailBean;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.ImgLoadUtil;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.tool.WebViewTool;
import com.tc.examheadlines.ui.widget.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class HomeProfessionDetailActivity extends BaseBackActivity {

    @BindView(R.id.bn_banner)
    Banner bnBanner;
    @BindView(R.id.tv_profession_title)
    TextView tvProfessionTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_senior_pic)
    ImageView ivSeniorPic;
    @BindView(R.id.tv_senior_name)
    TextView tvSeniorName;
    @BindView(R.id.iv_senior_sex)
    ImageView ivSeniorSex;
    @BindView(R.id.tv_senior_profession)
    TextView tvSeniorProfession;
    @BindView(R.id.tv_attention_num)
    TextView tvAttentionNum;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.tv_transpond_num)
    TextView tvTranspondNum;
    @BindView(R.id.tv_integral_num)
    TextView tvIntegralNum;
    @BindView(R.id.web_view)
    WebView webView;

    private String id;
    /**
     * Set only by a response that includes a user. Until then it stays null and the profile row
     * click does nothing.
     */
    private String senior_id;

    /**
     * Launches through the caller's openActivity and passes the item id under the key "id", which
     * init reads back.
     */
    public static void start(BaseActivity activity, String id) {
        Intent intent = new Intent(activity, HomeProfessionDetailActivity.class);
        intent.putExtra("id", id);
        activity.openActivity(intent);
    }

    @Override
    protected Integer initLayoutId() {
        return R.layout.home_profession_detail_activity;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void init() {
        WebViewTool.initWebSettings(mContext, webView);
        // Read after the web view is set up and before the request, because getProfessionDetail
        // sends this value.
        id = getIntent().getStringExtra("id");
        getProfessionDetail();
    }

    @Override
    protected String initTitle() {
        return "专业课资料详情";
    }

    private void showBanner(List<String> urlList) {
        // Each URL is loaded with GlideImageLoader. The click listener body is empty, so tapping
        // an image does nothing.
        bnBanner.setImageLoader(new GlideImageLoader());
        bnBanner.setImages(urlList);
        bnBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        bnBanner.start();
    }

    public void getProfessionDetail() {
        OkGo.<HomeProfessionDetailBean>post(HttpConstant.HOME_PROFESSION_DETAIL).params("specialty_class_id", id).execute(new JsonCallback<HomeProfessionDetailBean>() {
            @Override
            public void onSuccess(Response<HomeProfessionDetailBean> response) {
                HomeProfessionDetailBean.DataBean data = response.body().data;
                tvProfessionTitle.setText(data.result.title);
                // The price is the raw money value with a yuan sign in front, with no formatting.
                tvPrice.setText("￥" + data.result.money);
                // Wraps the server's HTML info fragment in a page with a device-width,
                // non-zoomable viewport. Its CSS sets images and tables to 100% width, so wide
                // content fits the screen instead of overflowing sideways.
                String html = "<html><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, minimum-scale=1, maximum-scale=1, user-scalable=no\"><head><style type=\"text/css\">img{max-width:100% !important; width:100%; height:auto;}table{ width:100% !important; margin:0 !important;padding:0 !important;left:0 !important;right:0 !important;}</style></head><body>" + data.result.info + "</body></html>";
                // The base URL is null, and the charset is given both in the MIME type and as the
                // encoding argument.
                webView.loadDataWithBaseURL(null, html, "text/html; charset=UTF-8", "utf-8", null);
                // The banner is set up only when the image list has entries. Otherwise it is never
                // configured or started.
                if (!OtherTool.isListEmpty(data.result.img_url_arr)) {
                    showBanner(data.result.img_url_arr);
                }
                // The profile block is filled only when the response includes a user. Otherwise
                // those views keep their layout defaults and senior_id stays unset.
                if (data.user != null) {
                    ImgLoadUtil.getInstance().displayCircle(mContext, ivSeniorPic, data.user.img_url, R.mipmap.community_default_head, R.mipmap.community_default_head);
                    senior_id = data.user.id;
                    // A sex value of 1 shows the man icon. Any other value, including 0, shows the
                    // woman icon.
                    ivSeniorSex.setImageResource(data.user.sex == 1 ? R.mipmap.ic_man : R.mipmap.ic_woman);
                    tvSeniorName.setText(data.user.username);
                    // The school and specialty names are joined with no separator.
                    tvSeniorProfession.setText(data.user.school_name + data.user.specialty_name);
                    tvAttentionNum.setText(String.valueOf(data.user.attention_num));
                    tvLikeNum.setText(String.valueOf(data.user.like_num));
                    tvTranspondNum.setText(String.valueOf(data.user.transpond_num));
                    tvIntegralNum.setText(String.valueOf(data.user.integral_num));
                }
            }
        });
    }

    @OnClick({R.id.rl_senior_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_senior_detail:
                // The tap is ignored until a response with a user has set senior_id.
                if (!TextUtils.isEmpty(senior_id)) {
                    HomeSeniorDetailActivity.start(mActivity, senior_id);
                }
                break;
        }
    }
}
