/*
 * Wraps Glide to load a URL or a resource into an ImageView, either plain, circle-cropped or with
 * rounded corners. Every call goes through with, which ties the request to the given context or,
 * when that is null, to the view's own context.
 */
package com.tc.examheadlines.tool;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载（Glide）
 */
public class ImgLoadUtil {
    private static final ImgLoadUtil INSTANCE = new ImgLoadUtil();

    private ImgLoadUtil() {
    }

    public static ImgLoadUtil getInstance() {
        return INSTANCE;
    }

    /** A null context (a detached fragment's) falls back to the view's own. */
    private RequestManager with(Context context, ImageView iv) {
        return Glide.with(context != null ? context : iv.getContext());
    }

    public void display(Context context, ImageView iv, String url) {
        with(context, iv).load(url).into(iv);
    }

    public void display(Context context, ImageView iv, int res) {
        with(context, iv).load(res).into(iv);
    }

    public void displayCircle(Context context, ImageView iv, String url) {
        with(context, iv).load(url).apply(RequestOptions.circleCropTransform()).into(iv);
    }

    public void displayCircle(Context context, ImageView iv, String url, int placeholder, int error) {
        // The placeholder shows while loading, and the error image replaces it if the load fails.
        with(context, iv).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(error))
                .into(iv);
    }

    /** radius is in dp. */
    public void displayRound(Context context, ImageView iv, String url, int radius) {
        // For example, radius 8 at density 2.75 gives 22px. Math.max keeps at least 1px, since
        // RoundedCorners needs a positive radius, so a radius of 0 becomes 1px.
        int px = Math.round(radius * iv.getResources().getDisplayMetrics().density);
        // Cropping comes first, so the corners are cut on the cropped image that fills the view.
        with(context, iv).load(url).transform(new CenterCrop(), new RoundedCorners(Math.max(1, px))).into(iv);
    }
}
