// Stand-in for libcommon's LogUtil (com.tan.libcommon.util): writes to the Android log.
package com.tan.libcommon.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
