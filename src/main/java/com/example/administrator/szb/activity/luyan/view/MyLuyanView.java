/*
 * Lets a presenter hand a parsed list of entries to the screen.
 */
package com.example.administrator.szb.activity.luyan.view;

import com.example.administrator.szb.BaseView;

import java.util.List;

public interface MyLuyanView extends BaseView {
    void showList(List luYanList);
}
