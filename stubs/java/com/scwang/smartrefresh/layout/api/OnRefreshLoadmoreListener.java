// Stand-in for SmartRefreshLayout (not served by any registry here): the refresh / load-more callback.
package com.scwang.smartrefresh.layout.api;

public interface OnRefreshLoadmoreListener {

    void onRefresh(RefreshLayout refreshlayout);

    void onLoadmore(RefreshLayout refreshlayout);
}
