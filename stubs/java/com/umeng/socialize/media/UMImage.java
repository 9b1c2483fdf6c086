// Stand-in for Umeng share (not served by any registry here): a share thumbnail (url or resource id).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String imageUrl) {
    }

    public UMImage(Context context, int resId) {
    }
}
