package com.example.administrator.szb.activity.normalproject;

import com.example.administrator.szb.activity.XZJGActivity;

/**
 * 为项目(id_dd)选择服务机构，与XZJGActivity为同一个页面
 */
public class SelectJGActivity extends XZJGActivity {
}
