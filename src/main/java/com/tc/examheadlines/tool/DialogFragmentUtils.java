/*
 * Builds three dialogs on top of ChooseDialog: a one-button confirm, the pay-way choice and a
 * share menu. The share menu passes the chosen channel to share. That either copies the text to
 * the clipboard or sends the share_bg image to WeChat or Moments. The caller's listener runs only
 * after the copy or in the share's onResult.
 */
package com.tc.examheadlines.tool;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;

import androidx.fragment.app.FragmentManager;

import com.tc.examheadlines.R;
import com.tc.examheadlines.dialog.ChooseDialog;
import com.tc.examheadlines.dialog.OnDialogClickListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 弹框：share, pay-way choice and confirm tips, each a ChooseDialog.
 */
public class DialogFragmentUtils {
    private DialogFragmentUtils() {
    }

    /** A confirm dialog; the listener runs only on 确定, with "1". */
    public static void showTips(FragmentManager fm, String message, OnDialogClickListener listener) {
        // The single choice reports "1"; the cancel row never calls the listener.
        ChooseDialog.newInstance(message, new String[]{"确定"}, new String[]{"1"}, listener).show(fm, "tips");
    }

    /** The pay-way choice: "1" WeChat Pay, "2" Alipay. */
    public static void onlookerPay(FragmentManager fm, OnDialogClickListener listener) {
        ChooseDialog.newInstance("选择支付方式", new String[]{"微信支付", "支付宝支付"}, new String[]{"1", "2"}, listener)
                .show(fm, "pay");
    }

    /**
     * Shares title, desc and shareUrl to WeChat ("1"), Moments ("2") or as a copied link ("3").
     * The listener runs with that channel once the share is done; a failed or cancelled share only
     * shows a toast.
     */
    public static void showInviteShare(FragmentManager fm, String shareUrl, String desc, String title,
                                       OnDialogClickListener listener) {
        // Trimming drops the blank left by an empty part: title "Exam" and desc "" give "Exam",
        // then "Exam " plus shareUrl. A null title or desc appears as the text "null".
        String text = (title + " " + desc).trim() + " " + shareUrl;
        ChooseDialog dialog = ChooseDialog.newInstance("分享到", new String[]{"微信好友", "朋友圈", "复制链接"},
                new String[]{"1", "2", "3"}, null);
        // Set after creation because the lambda needs the dialog to reach its activity.
        // ChooseDialog calls it before dismissing, so requireActivity still finds the host.
        dialog.setListener(channel -> share(dialog.requireActivity(), channel, text, listener));
        dialog.show(fm, "share");
    }

    private static void share(Activity activity, String channel, String text, OnDialogClickListener listener) {
        // Copying puts the whole text, title and description included, on the clipboard, not just
        // the URL.
        if ("3".equals(channel)) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("share", text));
            ToastTool.show("链接已复制");
            // The listener is called without a null check here and in onResult, so callers must
            // pass one.
            listener.onClick(channel);
            return;
        }
        // The WeChat share carries only this image; the built text is not attached to it.
        UMImage image = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.share_bg));
        new ShareAction(activity)
                .withMedia(image)
                .setPlatform("1".equals(channel) ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        ToastTool.show("分享成功");
                        listener.onClick(channel);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        // Code 2008: the WeChat client is not installed.
                        String message = t == null ? null : t.getMessage();
                        ToastTool.show(message != null && message.contains("2008") ? "您未安装微信客户端" : "分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ToastTool.show("分享取消");
                    }
                })
                .share();
    }
}
