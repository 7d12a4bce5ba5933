// Stand-in for VasSonic's SonicEngine (com.tencent.sonic.sdk): the process-wide engine that makes sessions. Nothing
// is cached or preloaded: a session only lets its WebView load the page itself.
package com.tencent.sonic.sdk;

import android.util.Log;

public class SonicEngine {
    private static final String TAG = "SonicEngine";
    private static SonicEngine instance;
    private final SonicRuntime runtime;

    private SonicEngine(SonicRuntime runtime) {
        this.runtime = runtime;
    }

    public static synchronized boolean isGetInstanceAllowed() {
        return instance != null;
    }

    public static synchronized SonicEngine createInstance(SonicRuntime runtime, SonicConfig config) {
        if (instance == null) instance = new SonicEngine(runtime);
        return instance;
    }

    public static synchronized SonicEngine getInstance() {
        if (instance == null) throw new IllegalStateException("SonicEngine.createInstance was not called");
        return instance;
    }

    /** A session for the URL, or null when the runtime does not take it. */
    public SonicSession createSession(String url, SonicSessionConfig config) {
        if (url == null || !runtime.isSonicUrl(url)) {
            runtime.log(TAG, Log.WARN, "no session for " + url);
            return null;
        }
        return new SonicSession(url);
    }
}
