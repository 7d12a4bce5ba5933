/*
 * Hosts the micro-course detail screen: a cover image or inline video player above a four-tab
 * pager whose pages come from MyTabLayoutAdapter. The course id and "is_from" flag are read from
 * the start intent into static fields, which the tab fragments read directly. init fetches the
 * course detail once. On success it sets dataBean, loads the cover image, and posts
 * WkDetailSuccessBus so subscribed fragments such as the summary tab can read dataBean. The two
 * right-hand toolbar buttons open a share dialog or a complaint page, and the Jzvd player is
 * released on pause and consulted on back.
 */
package com.tc.examheadlines.ui.home;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseActivity;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.base.BaseBean;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.bean.home.HomeWkDetailBean;
import com.tc.examheadlines.bus.WkDetailSuccessBus;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.dialog.OnDialogClickListener;
import com.tc.examheadlines.tool.DialogFragmentUtils;
import com.tc.examheadlines.tool.ImgLoadUtil;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.tool.TablayoutTool;
import com.tc.examheadlines.ui.home.adapter.MyTabLayoutAdapter;
import com.tc.examheadlines.ui.widget.JzvdStdSpeed;
import com.tc.examheadlines.ui.widget.ViewPagerSlide;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class HomeWkDetailActivity extends BaseBackActivity {

    /**
     * Static so that fragments can read the current course without a reference to the activity. It
     * holds the id from the most recently initialized or resumed instance.
     */
    public static String wkId;
    /**
     * Copied from the "is_from" extra, or 0 when that extra is absent.
     */
    public static int is_from;

    private ArrayList<String> listTitle = new ArrayList<>();
    /**
     * Four tab titles. Their count also sets the pager's offscreen page limit.
     */
    private String[] title = {"微课详情", "微课目录", "微课评价", "课后总结"};
    private MyTabLayoutAdapter adapter;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp_life)
    ViewPagerSlide vpLife;
    @BindView(R.id.jz_video)
    JzvdStdSpeed jzVideo;
    @BindView(R.id.iv_wk_cover)
    ImageView ivWkCover;

    private String url;
    private String titleName;
    private String img_url;

    /**
     * init and onResume read the extras back under these same keys.
     */
    public static void start(BaseActivity activity, String wkId, int is_from) {
        Intent intent = new Intent(activity, HomeWkDetailActivity.class);
        intent.putExtra("WK_ID", wkId);
        intent.putExtra("is_from", is_from);
        activity.openActivity(intent);
    }

    @Override
    protected Integer initLayoutId() {
        return R.layout.home_wk_detail_activity;
    }

    @Override
    protected String initTitle() {
        return "微课详情";
    }

    @Override
    protected void initView() {
        TablayoutTool.fitIndicatorToText(tabLayout);
        tabLayout.setupWithViewPager(vpLife);
        tabLayout.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        listTitle.addAll(Arrays.asList(title));
        adapter = new MyTabLayoutAdapter(getSupportFragmentManager(), listTitle, MyTabLayoutAdapter.TYPE_WK_DETAIL);
        // Keeping all four pages alive means every tab fragment exists up front and can receive
        // the detail event.
        vpLife.setOffscreenPageLimit(title.length);
        vpLife.setAdapter(adapter);
        // Lets the thumbnail resize to fit the image and stretch it to fill the thumbnail view.
        jzVideo.thumbImageView.setAdjustViewBounds(true);
        jzVideo.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    protected void init() {
        wkId = getIntent().getStringExtra("WK_ID");
        is_from = getIntent().getIntExtra("is_from", 0);
        detailApi();
    }

    /**
     * Stays null until detailApi succeeds. The fragments and showVideo read it.
     */
    protected HomeWkDetailBean.DataBean dataBean;

    private void detailApi() {
        OkGo.<HomeWkDetailBean>post(HttpConstant.HOME_WK_DETAIL)
                .params("small_class_id", wkId)
                .execute(new JsonCallback<HomeWkDetailBean>() {
                    @Override
                    public void onSuccess(Response<HomeWkDetailBean> response) {
                        if (response.body().isSuccess()) {
                            dataBean = response.body().data;
                            ImgLoadUtil.getInstance().display(mContext, ivWkCover, dataBean.info.img_url);
                            // Posted only after dataBean is assigned, so subscribers find it
                            // already set.
                            EventBus.getDefault().post(new WkDetailSuccessBus());
                        }
                    }
                });
    }

    /**
     * Reports a share to the server with type 1 and the course id. The response body is not used.
     */
    private void shareWk() {
        OkGo.<BaseBean>post(HttpConstant.ALL_SHARE)
                .params("rest_id", wkId)
                .params("type", 1)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                    }
                });
    }

    @OnClick({R.id.tv_right_img1, R.id.tv_right_img2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right_img2: {
                // shareWk runs only from the dialog's click callback.
                DialogFragmentUtils.showInviteShare(getSupportFragmentManager(), "https://www.pgyer.com/YOUR_APP_KEY", "", "考上研", new OnDialogClickListener() {
                    @Override
                    public void onClick(String content) {
                        shareWk();
                    }
                });
                break;
            }
            case R.id.tv_right_img1: {
                openActivity(HomeCourseComplaintActivity.class);
                break;
            }
        }
    }

    /**
     * Hides the cover and plays the given URL in the inline player. It reads dataBean, so it
     * requires the detail to have loaded first.
     */
    public void showVideo(String video_url) {
        ivWkCover.setVisibility(View.GONE);
        jzVideo.setVisibility(View.VISIBLE);
        // The cover is reused as the player thumbnail only when its URL is not empty.
        if (!OtherTool.isEmpty(dataBean.info.img_url)) {
            ImgLoadUtil.getInstance().display(mContext, jzVideo.thumbImageView, dataBean.info.img_url);
        }
        jzVideo.setUp(video_url, "");
        jzVideo.startVideo();
    }

    @Override
    public void onBackPressed() {
        // Gives the player the first chance to handle back, for example to leave fullscreen. The
        // activity closes only when the player does not consume the press.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /** Back at the front (after another class's page, say), the fragments read this class again. */
    @Override
    protected void onResume() {
        super.onResume();
        // On first start this runs after init as well, so the extras are read twice then.
        wkId = getIntent().getStringExtra("WK_ID");
        is_from = getIntent().getIntExtra("is_from", 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Umeng share API so that share flows started from the
        // dialog can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
