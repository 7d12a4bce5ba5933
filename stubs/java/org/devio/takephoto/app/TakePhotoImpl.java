// Stand-in for TakePhoto's TakePhotoImpl (org.devio.takephoto.app): the system's camera (ACTION_IMAGE_CAPTURE into
// a MediaStore entry) or gallery (ACTION_PICK); the picture is centre-cropped to the CropOptions' aspect ratio,
// written as JPEG to the output Uri's file (lower quality until it fits CompressConfig's maxSize) and reported.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {
    private static final int REQUEST_CAPTURE = 1001, REQUEST_GALLERY = 1002, MAX_SIDE = 2048;
    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri, captureUri;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Nothing is kept across a re-creation: a pick that was under way then is reported as cancelled.
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // showCompressDialog is ignored, so no progress dialog appears while compressing, unlike
        // TakePhoto, which shows one when the flag is true.
        compressConfig = config;
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        cropOptions = options;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        start(intent, REQUEST_GALLERY);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        cropOptions = options;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "capture_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            captureUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            captureUri = null;
        }
        if (captureUri == null) {
            listener.takeFail(TResult.of(null), "No place for the camera's picture");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(intent, REQUEST_CAPTURE);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            listener.takeFail(TResult.of(null), "No app to take or pick a picture");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY) return;
        Uri source = requestCode == REQUEST_CAPTURE ? captureUri : data == null ? null : data.getData();
        if (resultCode != Activity.RESULT_OK || source == null) {
            listener.takeCancel();
        } else {
            try {
                listener.takeSuccess(TResult.of(new TImage(process(source))));
            } catch (IOException | RuntimeException e) {
                listener.takeFail(TResult.of(null), String.valueOf(e.getMessage()));
            }
        }
        if (requestCode == REQUEST_CAPTURE && captureUri != null) {
            activity.getContentResolver().delete(captureUri, null, null);
            captureUri = null;
        }
    }

    /** Decodes, crops, compresses and writes the picture; returns the written file's path. */
    private String process(Uri source) throws IOException {
        ContentResolver resolver = activity.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) options.inSampleSize *= 2;
        Bitmap bitmap;
        try (InputStream in = resolver.openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) throw new IOException("Not a picture: " + source);
        // The crop is a fixed centre cut and the user never chooses the area, unlike TakePhoto,
        // which opens a crop screen (the system's or its own).
        if (cropOptions != null && cropOptions.getAspectX() > 0 && cropOptions.getAspectY() > 0) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int cw = Math.min(w, h * cropOptions.getAspectX() / cropOptions.getAspectY());
            int ch = Math.min(h, w * cropOptions.getAspectY() / cropOptions.getAspectX());
            bitmap = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, jpeg);
        // Only the JPEG quality drops, by ten at a time down to 10, so the file can still be
        // larger than maxSize; TakePhoto's compressor also shrinks the picture to CompressConfig's
        // pixel limit.
        while (compressConfig != null && jpeg.size() > compressConfig.getMaxSize() && quality > 10) {
            jpeg.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, jpeg);
        }
        File file = outPutUri != null && outPutUri.getPath() != null ? new File(outPutUri.getPath())
                : new File(activity.getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".jpg");
        try {
            write(file, jpeg);
        } catch (IOException e) {
            // The asked-for place is not writable (e.g. shared storage): keep the picture in the app's cache.
            file = new File(activity.getCacheDir(), file.getName());
            write(file, jpeg);
        }
        return file.getPath();
    }

    private static void write(File file, ByteArrayOutputStream bytes) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
        }
    }
}
