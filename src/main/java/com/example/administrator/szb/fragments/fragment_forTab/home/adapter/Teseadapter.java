/*
 * Adds nothing to Teseadapter2: the constructor passes context and list straight through, so every
 * row and all behavior come from the parent.
 */
package com.example.administrator.szb.fragments.fragment_forTab.home.adapter;

import android.content.Context;

import com.example.administrator.szb.activity.teseservice.Teseadapter2;

import java.util.List;

/**
 * 首页特色服务列表，行与Teseadapter2相同（SeriveList）
 */
public class Teseadapter extends Teseadapter2 {
    public Teseadapter(Context context, List list) {
        super(context, list);
    }
}
