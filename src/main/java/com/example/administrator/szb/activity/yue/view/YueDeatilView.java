/*
 * View contract that adds showList, which receives each page of parsed records.
 */
package com.example.administrator.szb.activity.yue.view;

import com.example.administrator.szb.BaseView;

import java.util.List;

public interface YueDeatilView extends BaseView {

    void showList(List list);
}
