/*
 * Reuses the library's Weibo share callback activity without adding any behaviour.
 */
package com.example.administrator.szb.activity;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WbShareTransActivity extends WBShareCallBackActivity {
}
