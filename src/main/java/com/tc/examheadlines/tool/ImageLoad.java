package com.tc.examheadlines.tool;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Picasso loads into a Target (images inside HTML text).
 */
public class ImageLoad {
    private static Picasso picasso;

    private ImageLoad() {
    }

    private static synchronized Picasso picasso(Context context) {
        if (picasso == null) {
            picasso = new Picasso.Builder(context.getApplicationContext()).build();
        }
        return picasso;
    }

    /** Loads url into target; an empty url loads nothing. */
    public static void loadPlaceholder(Context context, String url, Target target) {
        if (!OtherTool.isEmpty(url)) {
            picasso(context).load(url).into(target);
        }
    }
}
