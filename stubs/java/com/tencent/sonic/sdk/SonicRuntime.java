// Stand-in for VasSonic's SonicRuntime (com.tencent.sonic.sdk): what the app tells the engine: which URLs it may
// take and where its log goes.
package com.tencent.sonic.sdk;

import android.content.Context;

public abstract class SonicRuntime {
    protected final Context context;

    public SonicRuntime(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** Whether the engine may make a session for this URL. */
    public abstract boolean isSonicUrl(String url);

    /** level is one of android.util.Log's levels. */
    public abstract void log(String tag, int level, String message);
}
