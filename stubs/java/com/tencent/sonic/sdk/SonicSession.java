// Stand-in for VasSonic's SonicSession (com.tencent.sonic.sdk): one page's session; once its client is ready it has
// the client load the URL (there is never cached data to give instead).
package com.tencent.sonic.sdk;

public class SonicSession {
    private final String url;
    private SonicSessionClient client;
    private boolean destroyed;

    SonicSession(String url) {
        this.url = url;
    }

    public boolean bindClient(SonicSessionClient client) {
        if (destroyed || this.client != null) return false;
        this.client = client;
        client.bindSession(this);
        return true;
    }

    public SonicSessionClient getSessionClient() {
        return client;
    }

    void onClientReady() {
        if (!destroyed) client.loadUrl(url, null);
    }

    public void destroy() {
        destroyed = true;
    }
}
