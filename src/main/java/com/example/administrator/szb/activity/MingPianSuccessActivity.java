package com.example.administrator.szb.activity;

import com.example.administrator.szb.xzyw.SuccessActivity;

/**
 * 名片认证提交成功，沿用提交成功页面
 */
public class MingPianSuccessActivity extends SuccessActivity {
}
