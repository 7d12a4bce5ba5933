/*
 * Shows the web page whose address arrives in the methodUrl extra, inside the webViewContent
 * container. init builds an AgentWeb around a LollipopFixedWebView that may not open other apps
 * and intercepts unknown schemes, then loads the page. The lifecycle and key methods forward to
 * that instance, so they rely on init having run.
 */
package com.tc.examheadlines.ui;

import android.view.KeyEvent;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseBackActivity;
import com.tc.examheadlines.ui.widget.LollipopFixedWebView;

/**
 * webview页面
 */
public class NewWebViewActivity extends BaseBackActivity {
    @BindView(R.id.webview_content)
    LinearLayout webViewContent;

    private AgentWeb mAgentWeb;

    @Override
    protected String initTitle() {
        return "";
    }

    @Override
    protected void initView() {

    }

    @Override
    protected Integer initLayoutId() {
        return R.layout.new_webview_activity;
    }

    @Override
    protected void init() {
        String url = getIntent().getStringExtra("methodUrl");
        // MATCH_PARENT both ways, so the web view fills webViewContent.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(webViewContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(-1, 3)
                .setWebView(new LollipopFixedWebView(this))//替换WebView
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//禁止打开其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Schame
                .createAgentWeb()
                .ready()
                .go(url);

    }

    @Override
    protected void onPause() {
        // Forwarded so the page pauses and resumes with the screen; the destroy call is likewise
        // forwarded before super.onDestroy.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys that AgentWeb consumes stop here; others get the activity's default handling.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
