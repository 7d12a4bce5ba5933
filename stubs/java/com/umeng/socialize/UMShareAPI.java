// Stand-in for Umeng U-Share's UMShareAPI (com.umeng.socialize): sign-in through a platform's client app. No such
// client is reachable here, so every sign-in ends in onError with code 2008 (client not installed).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    /** The error code U-Share gives when the platform's client app is not installed. */
    public static final int NOT_INSTALLED = 2008;
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(platform, ACTION_GET_PROFILE, notInstalled(platform));
    }

    static Throwable notInstalled(SHARE_MEDIA platform) {
        return new Throwable(NOT_INSTALLED + ": the " + platform + " client is not installed");
    }

    /** No sign-in or share is ever waiting for a result here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
