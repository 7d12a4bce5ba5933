/*
 * Marks images in converted HTML as clickable by laying a ClickableImage span over the character
 * that carries the ImageSpan. A click only shows a toast saying enlarged preview is not supported.
 */
package com.tc.examheadlines.tool;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import java.util.Locale;

import org.xml.sax.XMLReader;

public class URLTagHandler implements Html.TagHandler {
    private Context mContext;

    public URLTagHandler(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Runs whether opening is true or false, and expects the last character of output to carry
        // an ImageSpan; otherwise images[0] throws.
        if (tag.toLowerCase(Locale.getDefault()).equals("img")) {
            int len = output.length();
            ImageSpan[] images = output.getSpans(len-1, len, ImageSpan.class);
            String imgURL = images[0].getSource();
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either
            // edge.
            output.setSpan(new ClickableImage(mContext,imgURL), len-1, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private class ClickableImage extends ClickableSpan {
        private String url;
        private Context context;
        public ClickableImage(Context context, String url) {
            this.context= context;
            this.url=url;
        }
        @Override
        public void onClick(View view) {
            ToastTool.show("图片暂不支持放大预览");
        }
    }
}
