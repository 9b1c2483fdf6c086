// Stand-in for TakePhoto (not served by any registry here): crop settings. The stand-in does not crop
// (the picked image is delivered whole), so the builder only takes the values.
package com.jph.takephoto.model;

public class CropOptions {

    public static class Builder {

        public Builder setAspectX(int aspectX) {
            return this;
        }

        public Builder setAspectY(int aspectY) {
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            return this;
        }

        public CropOptions create() {
            return new CropOptions();
        }
    }
}
