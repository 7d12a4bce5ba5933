package com.tc.examheadlines.tool;

import android.content.Intent;
import android.webkit.JavascriptInterface;

/**
 * The page script's "sonic" object.
 */
public class SonicJavaScriptInterface {
    private final long loadUrlTime;

    public SonicJavaScriptInterface(SonicSessionClientImpl client, Intent intent) {
        this.loadUrlTime = intent.getLongExtra("loadUrlTime", -1);
    }

    /** When the activity started loading the page (ms since the epoch), as JSON. */
    @JavascriptInterface
    public String getPerformance() {
        return "{\"loadUrlTime\":" + loadUrlTime + "}";
    }
}
