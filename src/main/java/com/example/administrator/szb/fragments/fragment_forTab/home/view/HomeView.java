/*
 * Callback contract for a home screen view. Its caller uses it to switch the no-network and
 * content states on and off, deliver a loaded IndexBean with a refresh-or-more flag or a failure
 * message, and hand over the service, SuPei, ZX and LuYan data to display.
 */
package com.example.administrator.szb.fragments.fragment_forTab.home.view;

import com.example.administrator.szb.bean.IndexBean;
import com.example.administrator.szb.bean.TmpZxBean;
import com.example.administrator.szb.fragments.fragment_forTab.home.bean.LuYanList;
import com.example.administrator.szb.fragments.fragment_forTab.home.bean.SeriveList;
import com.example.administrator.szb.fragments.fragment_forTab.home.bean.Supeis;

import java.util.List;

public interface HomeView {
    //没有网络
    public void showErrorNet();

    public void hideErrorNet();

    //服务
    public void showService(List<SeriveList> baseBeen);

    public void showSuPei(List<Supeis> pickerBeens);

    public void onSuccess(IndexBean resultBean, boolean isRefreshOrMore);

    public void onFail(String message);

    //显示隐藏加载内容
    public void showContent();

    public void hideContent();

    public void showZX(TmpZxBean tmpZxBeans);

    //显示路演预告
    public void showLuyan(List<LuYanList> tests);
}
