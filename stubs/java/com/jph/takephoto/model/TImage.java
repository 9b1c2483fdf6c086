// Stand-in for TakePhoto (not served by any registry here): one taken / picked image, as a file path.
package com.jph.takephoto.model;

public class TImage {

    private final String originalPath;

    private TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public static TImage of(String path) {
        return new TImage(path);
    }

    public String getOriginalPath() {
        return originalPath;
    }

    /** Nothing is compressed here (see CompressConfig). */
    public String getCompressPath() {
        return null;
    }

    public boolean isCompressed() {
        return false;
    }
}
