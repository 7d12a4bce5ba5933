package com.tc.examheadlines.ui;

import android.content.Intent;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.tool.SonicJavaScriptInterface;
import com.tc.examheadlines.tool.SonicRuntimeImpl;
import com.tc.examheadlines.tool.SonicSessionClientImpl;
import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicSessionConfig;

public class WebActivity extends BaseBackActivity {

    @BindView(R.id.web)
    WebView web;
    private SonicSession sonicSession;
    SonicSessionClientImpl sonicSessionClient = null;

    String url;


    @Override
    protected Integer initLayoutId() {
        return R.layout.web_activity;
    }

    @Override
    protected String initTitle() {
        return getIntent().getStringExtra("TITLE");
    }

    @Override
    protected void setContentViewBefore() {
        super.setContentViewBefore();
        url = getIntent().getStringExtra("URL");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // The engine is one shared instance: it is created only when none exists yet, and later
        // visits reuse it.
        if (!SonicEngine.isGetInstanceAllowed()) {
            SonicEngine.createInstance(new SonicRuntimeImpl(getApplication()), new SonicConfig.Builder().build());
        }
        sonicSession = SonicEngine.getInstance().createSession(url, new SonicSessionConfig.Builder().build());
        // Without a session the page cannot be served, so setup aborts with an error instead of
        // going on with a null session.
        if (null == sonicSession) {
            throw new UnknownError("create session fail!");
        }
        sonicSessionClient = new SonicSessionClientImpl();
        sonicSession.bindClient(sonicSessionClient);
    }

    @Override
    protected void initView() {
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (null != sonicSession) {
                    sonicSession.getSessionClient().pageFinish(url);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The request-based overload forwards to the URL-based one, so both paths ask the
                // session first.
                return shouldInterceptRequest(view, request.getUrl().toString());
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Returning null lets the WebView fetch the resource itself, which is also what
                // happens once onDestroy has cleared the session.
                if (null != sonicSession) {
                    return (WebResourceResponse) sonicSession.getSessionClient().requestResource(url);
                }
                return null;
            }
        });
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        web.removeJavascriptInterface("searchBoxJavaBridge_");
        Intent intent = getIntent();
        // The load start time travels in the Intent handed to the JavaScript bridge, which page
        // scripts see under the name "sonic".
        intent.putExtra("loadUrlTime", System.currentTimeMillis());
        web.addJavascriptInterface(new SonicJavaScriptInterface(sonicSessionClient, intent), "sonic");
        settings.setAllowContentAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // With a client, the page load is handed to the session through bindWebView and
        // clientReady; a direct loadUrl is used only without one.
        if (sonicSessionClient != null) {
            sonicSessionClient.bindWebView(web);
            sonicSessionClient.clientReady();
        } else {
            web.loadUrl(url);
        }
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onDestroy() {
        // The session is destroyed before the base class tears down, and the field is nulled so
        // the WebViewClient callbacks above stop using it.
        if (null != sonicSession) {
            sonicSession.destroy();
            sonicSession = null;
        }
        super.onDestroy();
    }
}
