// Stand-in for PictureSelector v2's LocalMedia (com.luck.picture.lib.entity): a picked picture, as a local file.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String compressPath;

    public LocalMedia(String compressPath) {
        this.compressPath = compressPath;
    }

    /** The picked picture's file (compressed when asked and large enough). */
    public String getCompressPath() {
        return compressPath;
    }
}
