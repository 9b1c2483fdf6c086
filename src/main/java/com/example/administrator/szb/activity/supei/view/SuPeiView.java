/*
 * Screen side of SuPei publishing: supplies the form map, says whether it may be submitted, and
 * displays the user's name.
 */
package com.example.administrator.szb.activity.supei.view;

import com.example.administrator.szb.BaseView;

import java.util.Map;

public interface SuPeiView extends BaseView {
    //获取要提交的信息
    Map<String,Object> getSubmitInfo();

    boolean canSubmit();//判断是否可以提交

    void showName(String tname);
}
