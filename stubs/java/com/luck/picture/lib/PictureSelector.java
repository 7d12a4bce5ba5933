// Stand-in for PictureSelector v2's PictureSelector (com.luck.picture.lib): opens the system's image picker; the
// result's pictures are copied into the app's cache, compressed to JPEG when asked and at least the minimum size.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private static final int MAX_SIDE = 1920;
    /** The settings of the last opened picker: the result comes back with only an Intent. */
    static Context appContext;
    static int maxSelectNum = 9;
    static boolean compress;
    static int minimumCompressSizeKb;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        // The mimeType is ignored in this stub, and the model it returns always picks through the
        // system picker; the library keeps the kind of media it is given.
        return new PictureSelectionModel(activity);
    }

    /** The pictures the picker returned, as local files; empty when there are none. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        List<LocalMedia> result = new ArrayList<>();
        for (int i = 0; i < uris.size() && result.size() < maxSelectNum; i++) {
            try {
                result.add(new LocalMedia(copy(uris.get(i))));
            } catch (IOException | RuntimeException ignored) {
                // A picture that can't be read is left out.
            }
        }
        return result;
    }

    private static String copy(Uri uri) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = appContext.getContentResolver().openInputStream(uri)) {
            if (in == null) throw new IOException("Can't read " + uri);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        }
        byte[] data = bytes.toByteArray();
        if (compress && data.length >= minimumCompressSizeKb * 1024) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) options.inSampleSize *= 2;
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            if (bitmap != null) {
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
                if (jpeg.size() < data.length) data = jpeg.toByteArray();
            }
        }
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Can't make " + dir);
        // Every copy here gets a .jpg name, even when it was not compressed and holds another
        // format; in the library, the path of an uncompressed pick is the original picture's own
        // path.
        File file = File.createTempFile("pick_", ".jpg", dir);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file.getPath();
    }
}
