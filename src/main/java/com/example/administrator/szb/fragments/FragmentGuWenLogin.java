package com.example.administrator.szb.fragments;

/**
 * 顾问登录，沿用用户登录页面
 */
public class FragmentGuWenLogin extends FragmentUserLogin {
}
