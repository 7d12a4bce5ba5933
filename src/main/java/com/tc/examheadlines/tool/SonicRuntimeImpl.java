package com.tc.examheadlines.tool;

import android.app.Application;
import android.util.Log;

import com.tencent.sonic.sdk.SonicRuntime;

/**
 * What the app tells the Sonic engine: it takes http and https pages, and logs to logcat.
 */
public class SonicRuntimeImpl extends SonicRuntime {

    public SonicRuntimeImpl(Application application) {
        super(application);
    }

    @Override
    public boolean isSonicUrl(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    @Override
    public void log(String tag, int level, String message) {
        Log.println(level, tag, message);
    }
}
