/*
 * Supplies images for Html.fromHtml: each img source gets a URLDrawable returned at once, while
 * Picasso loads the bitmap into a Target through ImageLoad.loadPlaceholder. When the bitmap
 * arrives, it is sized against the screen width and placed inside that drawable. The TextView's
 * text is then set again so the span is laid out anew.
 */
package com.tc.examheadlines.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.tc.examheadlines.KyApp;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

public class URLImageGetter implements Html.ImageGetter{
    Context context;
    TextView textView;
    private List<Target> targets=new ArrayList<>();
    public URLImageGetter(TextView textView,Context context) {
        this.textView=textView;
        this.context=context;
        // Storing the target list as the view's tag ties the lifetime of each pending Target to
        // the TextView, and replaces any earlier tag.
        this.textView.setTag(targets);
    }

    @Override
    public Drawable getDrawable(String source) {
        URLDrawable urlDrawable = new URLDrawable();
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                int[] screenSize = ScreenUtils.getScreenSize(KyApp.getContext());
                int width;
                int height;
                // On a screen 1080 px wide, a 150x100 bitmap is under 216, so it becomes 300x200;
                // a 2160x1000 bitmap becomes 1080x500; anything in between keeps its size.
                if (bitmap.getWidth() < screenSize[0]/5) {
                    width = bitmap.getWidth()*2;
                    height=bitmap.getHeight()*2;
                } else {
                    if (bitmap.getWidth() > screenSize[0]) {
                        width=screenSize[0];
                        height = width * bitmap.getHeight() / bitmap.getWidth();
                    } else {
                        // A zero dimension becomes 1, so the bounds are never empty.
                        width = bitmap.getWidth()==0?1:bitmap.getWidth();
                        height = bitmap.getHeight()==0?1:bitmap.getHeight();
                    }
                }
                Drawable image = new BitmapDrawable(bitmap);
                image.setBounds(0, 0, width ,height );
                urlDrawable.setDrawable(image);
                urlDrawable.setBounds(0, 0, width , height );
                textView.invalidate();
                // Setting the same text again forces a re-layout that picks up the new bounds.
                textView.setText(textView.getText());
            }

            // A failed load leaves the returned drawable as it was.
            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        // 持有Target的强引用，防止加载完成前被回收
        targets.add(target);
        ImageLoad.loadPlaceholder(context,source, target);
        return urlDrawable;
    }
}
