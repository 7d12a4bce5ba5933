package com.tc.examheadlines;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.tc.examheadlines.tool.SpTool;
import com.tencent.bugly.Bugly;

/**
 * The application: keeps its context for the tools and sends the saved token with every request.
 */
public class KyApp extends Application {
    /** Bugly's app id (crash reports and the update check): a setting, not kept in the source. */
    private static final String BUGLY_APP_ID = "BUGLY_APP_ID";
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", SpTool.getToken());
        OkGo.getInstance().init(this);
        OkGo.getInstance().addCommonHeaders(headers);
        Bugly.init(this, BUGLY_APP_ID, false);
    }
}
