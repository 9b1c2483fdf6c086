// Stand-in for TakePhoto (not served by any registry here): compression settings. The stand-in does
// not compress (TImage.isCompressed() stays false), so the builder only takes the values.
package com.jph.takephoto.compress;

public class CompressConfig {

    public static class Builder {

        public Builder setMaxSize(int maxSize) {
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            return this;
        }

        public CompressConfig create() {
            return new CompressConfig();
        }
    }
}
