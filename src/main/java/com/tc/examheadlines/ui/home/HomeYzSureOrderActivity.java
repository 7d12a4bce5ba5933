/*
 * Shows a confirmation screen for one goods item and buys it. The caller passes the goods id and a
 * type through start, and init reads them back and at once posts them to SURE_ORDER. A successful
 * reply fills the cover, title, price and balance views and keeps integral_num in totalIntegral.
 * Tapping pay posts the same two values to BUY_GOODS. On success it opens HomeBuySuccessActivity
 * and stores a new local count, worked out from totalIntegral and the text shown in tvYz, so the
 * result depends on the detail request having filled both first.
 */
package com.tc.examheadlines.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tan.libcommon.util.MoneyFormatUtils;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseActivity;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.bean.home.HomeYZOrderSuccessBean;
import com.tc.examheadlines.bean.home.HomeYZSureOrderBean;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.ImgLoadUtil;
import com.tc.examheadlines.tool.SpTool;
import com.tc.examheadlines.tool.ToastTool;

public class HomeYzSureOrderActivity extends BaseBackActivity {
    @BindView(R.id.iv_goods_cover)
    ImageView ivGoodsCover;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_yz)
    TextView tvYz;


    /**
     * Sent unchanged with both requests; set once in init from the launching Intent.
     */
    private String goods_id;
    /**
     * Read with a default of 0, so an Intent without a "type" extra still sends type=0.
     */
    private int type;
    /**
     * Stays null until a successful detail reply; goPay tests it before it updates the stored
     * count.
     */
    private String totalIntegral;

    /**
     * The extra keys "goods_id" and "type" must match the ones init reads, or the screen requests
     * a null id and type 0.
     */
    public static void start(BaseActivity activity, String goods_id, int type) {
        Intent intent = new Intent(activity, HomeYzSureOrderActivity.class);
        intent.putExtra("goods_id", goods_id);
        intent.putExtra("type", type);
        activity.openActivity(intent);
    }

    @Override
    protected Integer initLayoutId() {
        return R.layout.home_yz_sure_order_activity;
    }


    @Override
    protected void init() {
        goods_id = getIntent().getStringExtra("goods_id");
        type = getIntent().getIntExtra("type", 0);
        // Requested here rather than in initView, so the request goes out only after both fields
        // hold the Intent values.
        getOrderDetail();
    }

    @Override
    protected String initTitle() {
        return "确认订单";
    }


    @Override
    protected void initView() {

    }


    /**
     * Only tv_pay starts a request; both ids reach this method through the debouncing listeners in
     * the generated binding.
     */
    @OnClick({R.id.iv_select_balance, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_select_balance:
                break;
            case R.id.tv_pay:
                goPay();
                break;
        }
    }

    /**
     * 获取订单详情
     * **/
    private void getOrderDetail() {
        // A reply whose body is not isSuccess leaves every view as it was and shows no message.
        OkGo.<HomeYZSureOrderBean>post(HttpConstant.SURE_ORDER)
                .params("type", type)
                .params("goods_id", goods_id)
                .execute(new JsonCallback<HomeYZSureOrderBean>() {
                    @Override
                    public void onSuccess(Response<HomeYZSureOrderBean> response) {
                        if (response.body().isSuccess()) {
                            HomeYZSureOrderBean.DataBean orderDetail = response.body().data;
                            totalIntegral = orderDetail.integral_num;
                            ImgLoadUtil.getInstance().display(mContext, ivGoodsCover,
                                    orderDetail.img_url);
                            tvOrderTitle.setText(orderDetail.title);
                            tvPrice.setText(orderDetail.money);
                            // tvYz gets the same money string as tvPrice, and goPay later parses
                            // this text as the amount to subtract.
                            tvYz.setText(orderDetail.money);

                            // The balance label wraps the raw integral_num string, e.g. "120"
                            // shows as 研值（120）.
                            tvBalance.setText("研值（" + orderDetail.integral_num + "）");
                        }
                    }
                });
    }

    private void goPay() {
        // Posts the same type and goods_id as the detail request; the screen sends no amount of
        // its own.
        OkGo.<HomeYZOrderSuccessBean>post(HttpConstant.BUY_GOODS)
                .params("type", type)
                .params("goods_id", goods_id)
                .execute(new JsonCallback<HomeYZOrderSuccessBean>() {
                    @Override
                    public void onSuccess(Response<HomeYZOrderSuccessBean> response) {
                        if (response.body().isSuccess()) {
                            HomeYZOrderSuccessBean.DataBean successBean = response.body().data;
                            // The success screen is opened before the local count is saved, and it
                            // gets the reply's data object unchanged.
                            HomeBuySuccessActivity.start(mContext, successBean);
                            // The new local count is integral minus price, e.g. "120" and "30"
                            // give 90. Both strings must parse as doubles, and the format2Int
                            // result must parse with Integer.parseInt. Without the order detail
                            // (not yet arrived, or failed) neither is known and the count is kept.
                            if (totalIntegral != null) {
                                SpTool.saveIntegralCount(Integer.parseInt(MoneyFormatUtils.format2Int(Double.parseDouble(totalIntegral)
                                        - Double.parseDouble(tvYz.getText().toString()))));
                            }
                        } else {
                            // Server-side failures show the reply's msg as a toast, and the stored
                            // count is left alone.
                            ToastTool.show(response.body().msg);
                        }
                    }
                });
    }


}
