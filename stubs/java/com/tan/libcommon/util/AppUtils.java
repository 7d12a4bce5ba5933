// Stand-in for libcommon's AppUtils (com.tan.libcommon.util): the app's package name and version.
package com.tan.libcommon.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtils {
    private static AppUtils instance;
    public final AppStatus mAppStatus = new AppStatus();

    public static class AppStatus {
        public String packageName;
        public String versionName;
    }

    private AppUtils(Context context) {
        mAppStatus.packageName = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(mAppStatus.packageName, 0);
            mAppStatus.versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            mAppStatus.versionName = "";
        }
    }

    public static synchronized AppUtils getInstance(Context context) {
        if (instance == null) instance = new AppUtils(context.getApplicationContext());
        return instance;
    }
}
