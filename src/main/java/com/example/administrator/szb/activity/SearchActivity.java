package com.example.administrator.szb.activity;

/**
 * 全局搜索入口（首页、问答、工具页的搜索图标），与Search2Activity为同一个搜索页面
 */
public class SearchActivity extends Search2Activity {
}
