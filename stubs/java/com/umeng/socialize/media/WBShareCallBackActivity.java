// Stand-in for Umeng share (not served by any registry here): the Weibo share callback screen; with no
// Weibo client it has nothing to receive and closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
