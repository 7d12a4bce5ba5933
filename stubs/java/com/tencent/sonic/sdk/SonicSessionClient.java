// Stand-in for VasSonic's SonicSessionClient (com.tencent.sonic.sdk): the WebView side of a session; the app's
// subclass loads URLs into its WebView. Nothing is cached, so no resource is ever answered from here.
package com.tencent.sonic.sdk;

import android.os.Bundle;

public abstract class SonicSessionClient {
    private SonicSession session;

    public void bindSession(SonicSession session) {
        this.session = session;
    }

    /** The WebView is set up: the session now has it load the page. */
    public boolean clientReady() {
        if (session == null) return false;
        session.onClientReady();
        return true;
    }

    public void pageFinish(String url) {
    }

    /** A cached answer for the URL (a WebResourceResponse), or null to let the WebView fetch it. */
    public Object requestResource(String url) {
        return null;
    }

    public abstract void loadUrl(String url, Bundle extraData);
}
