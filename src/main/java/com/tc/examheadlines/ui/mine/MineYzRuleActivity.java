/*
 * Displays the rules PDF in a WebView. It opens the pdf.js viewer page bundled in the app's assets
 * and passes the remote PDF address to it as the file query parameter.
 */
package com.tc.examheadlines.ui.mine;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseBackActivity;

/**
 * 研值规则
 */
public class MineYzRuleActivity extends BaseBackActivity {

    @BindView(R.id.web_pdf)
    WebView webPdf;

    @Override
    protected Integer initLayoutId() {
        return R.layout.mine_yz_rule_activity;
    }

    @Override
    protected String initTitle() {
        return "研值规则";
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void init() {

        // The PDF address is fixed here, so changing the rules document means changing this
        // string.
        initData("http://files.app.example/upload/20191122/201911221607245dd7973cce672.pdf");
    }

    /**
     * pdf展示
     *
     */
    private void initData(String path) {

        WebSettings webSettings = webPdf.getSettings();
        webSettings.setSavePassword(false);
        // JavaScript must be on because the bundled viewer page renders the PDF with script.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setBuiltInZoomControls(true);
        // Returning true after loadUrl keeps every followed link inside this WebView instead of
        // handing it to another app.
        webPdf.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webPdf.setWebChromeClient(new WebChromeClient());
        // The path is appended as is after "file=", so the viewer receives it as the query value.
        webPdf.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=" + path);
    }
}
