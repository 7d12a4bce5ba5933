package com.tc.examheadlines.tool;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/**
 * HTML for a TextView: images load into the text as they arrive.
 */
public class HtmlUtils {
    private HtmlUtils() {
    }

    /** The styled text for tv; null HTML gives "". Makes tv's links and image spans tappable. */
    public static CharSequence getHtml(Context context, TextView tv, String html) {
        if (html == null) {
            return "";
        }
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        return Html.fromHtml(html, new URLImageGetter(tv, context), new URLTagHandler(context));
    }
}
