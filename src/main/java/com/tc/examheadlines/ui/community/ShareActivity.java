/*
 * Shows a countdown poster whose day count, countdown text, encouragement line and background
 * image come from the poster endpoint, then lets the user send a snapshot of it to WeChat chat or
 * Moments or save it as a JPEG. init fetches the poster data once. The share button opens a bottom
 * sheet whose rows route through onClick to share or saveBitmap, and each of these captures llImg
 * through createBitmap at the moment of the tap. A successful platform share, reported through
 * shareListener, and a successful save both call shareCommunity, which reports the share and
 * raises the locally stored forward count.
 */
package com.tc.examheadlines.ui.community;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tan.libcommon.util.ToastUtil;
import com.tc.examheadlines.KyApp;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.base.BaseBean;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.bean.community.CommunitySharePosterBean;
import com.tc.examheadlines.constant.HttpConstant;
import com.tc.examheadlines.tool.ImgLoadUtil;
import com.tc.examheadlines.tool.OtherTool;
import com.tc.examheadlines.tool.SpTool;
import com.tc.examheadlines.tool.ToastTool;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 社区分享
 */
public class ShareActivity extends BaseBackActivity implements View.OnClickListener {

    @BindView(R.id.ll_img)
    LinearLayout llImg;
    @BindView(R.id.tv_current_day)
    TextView tvCurrentDay;
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.tv_encouragement)
    TextView tvEncouragement;
    @BindView(R.id.iv_poster_bg)
    ImageView ivPosterbg;

    /**
     * Recreated on each tap of the share button; onClick dismisses whichever instance was shown
     * last.
     */
    private BottomSheetDialog bottomSheetDialog;

    @Override
    protected Integer initLayoutId() {
        return R.layout.share_activity;
    }

    @Override
    protected String initTitle() {
        return "分享海报";
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void init() {
        getShareData();

    }

    private void getShareData() {
        OkGo.<CommunitySharePosterBean>get(HttpConstant.SHARE_POSTER_DATA)
                .execute(new JsonCallback<CommunitySharePosterBean>() {
                    @Override
                    public void onSuccess(Response<CommunitySharePosterBean> response) {
                        if (response.body().isSuccess()) {
                            CommunitySharePosterBean bean = response.body();
                            // The poster stays as laid out unless data exists and d_time is
                            // non-empty; once it passes, info and img_url fall back separately, to
                            // a built-in sentence and to the bundled share_bg image.
                            if (bean.data != null && !OtherTool.isEmpty(bean.data.d_time)) {
                                tvCurrentDay.setText(String.valueOf(bean.data.num_day));
                                tvCurrentTime.setText("考研倒计时\n" + bean.data.d_time);
                                tvEncouragement.setText(OtherTool.isEmpty(bean.data.info) ? "每个人都不满意自己的状态，然而每个人都欠缺离开的勇气。" : bean.data.info);

                                if (OtherTool.isEmpty(bean.data.img_url)) {
                                    ImgLoadUtil.getInstance().display(mContext, ivPosterbg, R.mipmap.share_bg);
                                } else {
                                    ImgLoadUtil.getInstance().display(mContext, ivPosterbg, bean.data.img_url);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Reads the view's drawing cache, so whatever text and image are on screen at the moment of
     * the call end up in the shared or saved picture.
     */
    private Bitmap createBitmap(View v) {
        v.buildDrawingCache();
        return v.getDrawingCache();
    }


    @OnClick(R.id.tv_share_img)
    public void onViewClicked() {
        showSheetDialog();
    }

    //微信分享
    public void share(SHARE_MEDIA shareMedia) {
        // The poster is captured afresh on every share, so content filled in by getShareData after
        // the page opened is included.
        UMImage image = new UMImage(this, createBitmap(llImg));
        new ShareAction(ShareActivity.this)
                .withMedia(image)
                .setPlatform(shareMedia)
                .setCallback(shareListener)
                .share();
    }

    /**
     * 显示分享弹框
     */
    private void showSheetDialog() {
        bottomSheetDialog = new BottomSheetDialog(mContext);
        View viewSheetDialog = View.inflate(mActivity, R.layout.share_invite_dialog, null);
        LinearLayout llShareWeChat = viewSheetDialog.findViewById(R.id.ll_shareWeChat);
        LinearLayout llShareFriend = viewSheetDialog.findViewById(R.id.ll_shareFriend);
        LinearLayout llShareLink = viewSheetDialog.findViewById(R.id.ll_shareLink);
        TextView tvDismiss = viewSheetDialog.findViewById(R.id.tv_dismiss);
        TextView tvShareMenu3 = viewSheetDialog.findViewById(R.id.tv_share_menu3);
        bottomSheetDialog.setContentView(viewSheetDialog);


        // Only the label of the third row changes; its click still arrives as ll_shareLink in
        // onClick and leads to saving.
        tvShareMenu3.setText("保存图片");
        llShareWeChat.setOnClickListener(this);
        llShareFriend.setOnClickListener(this);
        llShareLink.setOnClickListener(this);
        tvDismiss.setOnClickListener(this);

        // The behavior is taken from the sheet's container, which exists only after setContentView
        // above. Measuring with 0,0 (unspecified specs) gives the menu's natural height, and using
        // that as the peek height shows the whole menu at once.
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) viewSheetDialog.getParent());
        viewSheetDialog.measure(0, 0);
        bottomSheetBehavior.setPeekHeight(viewSheetDialog.getMeasuredHeight());
        bottomSheetDialog.show();
    }

    /**
     * Only onResult reports the share to the server, so a cancelled or failed share leaves the
     * forward count unchanged.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.shortToastCenter(KyApp.getContext(), "分享成功");
            shareCommunity();
        }

        @Override
        public void onError(SHARE_MEDIA platform, final Throwable t) {
            // Only errors whose message contains this code produce a toast, and then only for
            // WeChat or QQ; every other error ends without any message to the user.
            if (t.getMessage().contains("2008")) {
                if (platform == SHARE_MEDIA.WEIXIN) {
                    ToastUtil.shortToastCenter(KyApp.getContext(), "您未安装微信客户端");
                }
                if (platform == SHARE_MEDIA.QQ) {
                    ToastUtil.shortToastCenter(KyApp.getContext(), "您未安装QQ客户端");
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.shortToastCenter(KyApp.getContext(), "分享取消");
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    @Override
    public void onClick(View v) {
        // Every branch dismisses the sheet; the share is started, or the file written, before the
        // dismissal.
        switch (v.getId()) {
            case R.id.ll_shareWeChat://微信
                share(SHARE_MEDIA.WEIXIN);
                bottomSheetDialog.dismiss();
                break;
            case R.id.ll_shareFriend://朋友圈
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                bottomSheetDialog.dismiss();
                break;
            case R.id.ll_shareLink://保存图片
                saveBitmap(createBitmap(llImg));
                bottomSheetDialog.dismiss();
                break;
            case R.id.tv_dismiss://取消
                bottomSheetDialog.dismiss();
                break;
        }
    }

    /**
     * 上报分享并累加本地转发次数
     */
    private void shareCommunity() {
        // The local counter changes only in onSuccess, so a failed report leaves it as it was; it
        // is read and then written back plus one, e.g. a stored 4 becomes 5.
        OkGo.<BaseBean>post(HttpConstant.ALL_SHARE)
                .params("type", 2)
                .execute(new JsonCallback<BaseBean>() {

                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        SpTool.saveKyTranspondNum(SpTool.getKyTranspondNum() + 1);
                    }
                });
    }

    /**
     * 保存图片并刷新相册
     */
    private void saveBitmap(Bitmap bitmap) {

        try {
            // 首先保存图片
            File appDir = new File(Environment.getExternalStorageDirectory(), "考上研");
            // mkdir creates just this one folder level and its result is not checked; if the
            // folder is still missing, opening the stream below fails with FileNotFoundException.
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            // The name is the current time in milliseconds followed by .jpg, so each save normally
            // gets a file of its own.
            String fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(appDir, fileName);

            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting; flushing and closing the stream completes
            // the file before the media scan is requested.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            //通知系统相册刷新
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            ToastTool.show("保存图片成功");
            // Saving counts as a share as well, so it is reported and raises the local count just
            // like a successful platform share.
            shareCommunity();
        } catch (FileNotFoundException e) {
            // Both failure paths show the same toast; FileNotFoundException has to be caught first
            // because it is a subclass of IOException.
            e.printStackTrace();
            ToastTool.show("保存图片失败");
        } catch (IOException e) {
            e.printStackTrace();
            ToastTool.show("保存图片失败");
        }
    }
}
