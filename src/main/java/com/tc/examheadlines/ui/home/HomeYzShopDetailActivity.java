/*
 * Shows one shop item chosen by the goods_id extra. init reads the id, sets up the WebView and
 * posts the id to the shop-detail endpoint. A successful reply fills in the title, the price, an
 * HTML description and an image banner. The buy bar passes the same id to HomeYzSureOrderActivity
 * with the argument 1.
 */
package com.tc.examheadlines.ui.home;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseActivity;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.bean.home.HomeYZShopDetailBean;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.tool.WebViewTool;
import com.tc.examheadlines.ui.widget.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class HomeYzShopDetailActivity extends BaseBackActivity {

    @BindView(R.id.bn_banner)
    Banner bnBanner;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.webView)
    WebView webView;
    private String goods_id;

    /**
     * Puts the id under the goods_id key that init reads back; if the extra is missing, goods_id
     * is null.
     */
    public static void start(BaseActivity activity, String goods_id) {
        Intent intent = new Intent(activity, HomeYzShopDetailActivity.class);
        intent.putExtra("goods_id", goods_id);
        activity.openActivity(intent);
    }

    @Override
    protected Integer initLayoutId() {
        return R.layout.home_yz_shop_detail_activity;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void init() {
        // Must be read before getYzShopDetail runs, because that method sends this id as a request
        // parameter.
        goods_id = getIntent().getStringExtra("goods_id");
        WebViewTool.initWebSettings(mActivity, webView);
        getYzShopDetail();
    }


    @OnClick(R.id.ll_now_buy)
    public void onViewClicked() {
        HomeYzSureOrderActivity.start(mActivity, goods_id, 1);
    }


    private void getYzShopDetail() {

        PostRequest request = OkGo.post(HttpConstant.HOME_YZ_SHOP_DETAIL)
                .params("goods_id", goods_id)
                ;
        request.execute(new JsonCallback<HomeYZShopDetailBean>() {
            @Override
            public void onSuccess(Response<HomeYZShopDetailBean> response) {
                // When isSuccess is false nothing changes on screen.
                if (response.body().isSuccess()) {
                    HomeYZShopDetailBean.DataBean data = response.body().data;
                    tvGoodsTitle.setText(data.title);
                    tvGoodsPrice.setText(data.money);
                    //加载富文本
                    String htmlText = "<html><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, minimum-scale=1, maximum-scale=1, user-scalable=no\">" +
                            "<head><style type=\"text/css\">img{max-width:100% !important; width:100%; height:auto;}table{ width:100% !important; margin:0 !important;padding:0 !important;left:0 !important;right:0 !important;}</style></head><body>" +
                            data.content +
                            "</body></html>";
                    // Wraps the content in a page with a device-width viewport and CSS that caps
                    // images and tables at full width, so wide inline images shrink to fit the
                    // screen instead of scrolling sideways.
                    webView.loadDataWithBaseURL(null, htmlText, "text/html; charset=UTF-8", "utf-8", null);

                    // The banner is configured and started only when at least one image URL
                    // arrives.
                    if (!OtherTool.isListEmpty(data.img_url_arr)) {
                        showBanner(data.img_url_arr);
                    }
                }
            }
        });
    }

    private void showBanner(List<String> img_url_arr) {

        // The loader and the images are set before start, which builds the slides from them.
        bnBanner.setImageLoader(new GlideImageLoader());
        bnBanner.setImages(img_url_arr);
        bnBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        bnBanner.start();

    }

    @Override
    protected String initTitle() {
        return "研值商品详情";
    }
}
