package com.tc.examheadlines.tool;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.tc.examheadlines.KyApp;

/**
 * 阿里云OSS上传：images and recordings go to the "kytt" bucket and are read back by their public URL.
 */
public class OssTool {
    private static final String ENDPOINT = "http://oss-cn-beijing.aliyuncs.com";
    private static final String BUCKET = "kytt";
    private static final String OBJECT_URL = "http://" + BUCKET + ".oss-cn-beijing.aliyuncs.com/";
    private static final String RECORDING_DIR = "recording/";
    /** The account's access key: a setting with placeholder values, not kept in the source. */
    private static final String ACCESS_KEY_ID = "ACCESS_KEY_ID";
    private static final String ACCESS_KEY_SECRET = "ACCESS_KEY_SECRET";
    private static OSS oss;

    private OssTool() {
    }

    public static synchronized OSS getOss() {
        if (oss == null) {
            oss = new OSSClient(KyApp.getContext(), ENDPOINT,
                    new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET));
        }
        return oss;
    }

    /** The upload of a local image under its file name. */
    public static PutObjectRequest uploadImg(String name, String localPath) {
        return new PutObjectRequest(BUCKET, name, localPath);
    }

    public static String getImgUrl(String name) {
        return OBJECT_URL + name;
    }

    /** The upload of a local recording, kept apart from images. */
    public static PutObjectRequest uploadRecording(String name, String localPath) {
        return new PutObjectRequest(BUCKET, RECORDING_DIR + name, localPath);
    }

    public static String getRecordingUrl(String name) {
        return OBJECT_URL + RECORDING_DIR + name;
    }
}
