// Stand-in for RecordWave's FileUtils (com.shuyu.waveview): the app's folder for recordings, and file deletion.
package com.shuyu.waveview;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {
    /** The app's own music folder (no storage permission needed), ending in "/". */
    public static String getAppPath() {
        File dir = null;
        try {
            // The running application, for a caller that gives no Context.
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) {
                dir = app.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
                if (dir == null) dir = new File(app.getFilesDir(), "record");
            }
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // Fall back to shared storage below.
        }
        if (dir == null) dir = new File(Environment.getExternalStorageDirectory(), "record");
        return dir.getPath() + "/";
    }

    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.isFile()) file.delete();
    }
}
