package com.tc.examheadlines.tool;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存大小与清除：the app's internal and external cache directories.
 */
public class DataCleanManager {
    private static final String[] UNITS = {"K", "M", "G", "T"};

    private DataCleanManager() {
    }

    /** The caches' size as text: "0K" when empty, else e.g. "2K", "1.5M" (two decimals at most). */
    public static String getTotalCacheSize(Context context) throws Exception {
        return formatSize(sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir()));
    }

    /** Deletes everything inside the caches; the directories themselves stay. */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteContents(child);
                child.delete();
            }
        }
    }

    /** Bytes in K, M, G or T; trailing zeros dropped, so 0 bytes is "0K". */
    private static String formatSize(long bytes) {
        double value = bytes / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
                + UNITS[unit];
    }
}
