/*
 * Shows a paged, pull-to-refresh list of legal documents filtered by category tabs, and opens a
 * web detail screen when a row is tapped. Refresh, load-more, the retry button and tab changes all
 * lead to requestReferList. That method first makes sure the category tabs are requested via
 * getTypes, then posts the page request and hands the parsed FaLvBean items to showList, which
 * tracks current_page and toggles load-more. requestSeq is shared by the request callbacks and
 * finishLoad, so only the newest request updates the list or clears isLoading.
 */
package com.example.administrator.szb.fragments.fragmenttool.falv;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.webviews.WebViewsActivity;
import com.example.administrator.szb.adapter.FaLvadapter;
import com.example.administrator.szb.bean.FaLvBean;
import com.example.administrator.szb.bean.LegalType;
import com.example.administrator.szb.fragments.base.MVPBaseFragment;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.util.QTLog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentFalv extends MVPBaseFragment {
    private static final String TAG = "FragmentFalv";
    private XTabLayout tabLayout;
    private SmartRefreshLayout freshlayout;
    private ListView listView;
    private FaLvadapter adapter;

    private LinearLayout ll_error;
    private ImageView iv_error;
    private TextView tv_net_error;
    private TextView tv_tips;
    private Button btn_error;

    private LinearLayout no_data_ll;
    private ImageView iv_no_data;
    private TextView tv_no_data;
    private TextView tv_tips2;
    private Button no_data_btn;

    private View v_diver;
    /**
     * Category sent with every list request; 0 matches the "全部" tab that changeList always puts
     * first, and selecting a tab copies that LegalType's id here.
     */
    private int category_id=0;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tools,null);
    }
    /**
     * Cleared on the first initEvent so the automatic refresh happens once per fragment instance.
     */
    private boolean isFirstEnter=true;
    int current_page=1;//列表当前页
    int per_page=10;//列表每页数量
    /**
     * Backing list shared with the adapter and read by the item click handler; holds the FaLvBean
     * items of all pages loaded so far.
     */
    private List lists=new ArrayList();
    int typeReq=0;
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {

        tabLayout = (XTabLayout) view.findViewById(R.id.tabLayout);
        v_diver= view.findViewById(R.id.v_diver);
        v_diver.setVisibility(View.VISIBLE);
        freshlayout = (SmartRefreshLayout) view.findViewById(R.id.freshlayout);
        listView = (ListView) view.findViewById(R.id.listView);


        ll_error = (LinearLayout) view.findViewById(R.id.ll_error);

        iv_error = (ImageView) view.findViewById(R.id.iv_error);

        tv_net_error = (TextView) view.findViewById(R.id.tv_net_error);

        tv_tips = (TextView) view.findViewById(R.id.tv_tips);

        btn_error = (Button) view.findViewById(R.id.btn_error);

        no_data_ll = (LinearLayout) view.findViewById(R.id.no_data_ll);

        iv_no_data = (ImageView) view.findViewById(R.id.iv_no_data);

        tv_no_data = (TextView) view.findViewById(R.id.tv_no_data);

        tv_tips2 = (TextView) view.findViewById(R.id.tv_tips2);

        no_data_btn = (Button) view.findViewById(R.id.no_data_btn);
        noda_ll = view.findViewById(R.id.noda_ll);
        error_net_ll = view.findViewById(R.id.error_net_ll);


    }

    @Override
    protected void initEvent() {
        // The position indexes lists directly, so the adapter must show lists in the same order.
        // The detail screen gets the title, the data from getZero, a URL built from the item id,
        // and a two-line summary made of mold and create time.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(context, WebViewsActivity.class);

                intent.putExtra("bar_title", "法律法规详情");
                intent.putExtra("showFuJian",true);
                intent.putExtra("list",((FaLvBean)lists.get(position)).getZero());
                intent.putExtra("url","https://www.toolsite.example/home/staticpub/fgzz?id="+((FaLvBean)lists.get(position)).getId());
                intent.putExtra("titles", ((FaLvBean)lists.get(position)).getTitle());
                intent.putExtra("contents",((FaLvBean)lists.get(position)).getMold()+"\n颁布时间："+((FaLvBean)lists.get(position)).getCreate_time());


                startActivity(intent);
            }
        });
        if (isFirstEnter){
            isFirstEnter=false;
            freshlayout.autoRefresh();
        }
        freshlayout.setEnableLoadMore(true);
        // Lets load-more work even when the first page does not fill the screen; showList switches
        // it off once a short page arrives.
        freshlayout.setEnableLoadMoreWhenContentNotFull(true);
        freshlayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // current_page only advances when a load-more response reaches showList, so a
                // failed load-more asks for the same page again next time.
                int p=current_page+1;
                typeReq=loadmore;
                requestReferList(loadmore,p,per_page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                QTLog.e("刷新");
                typeReq=refresh;
                requestReferList(refresh,1,per_page);
            }
        });
        btn_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the refresh animation and also sends a page-1 request directly; each
                // request bumps requestSeq, so only the response of the last one started is
                // applied.
                freshlayout.autoRefresh();
                requestReferList(refresh,1,per_page);
            }
        });

        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Selecting the current index does nothing, so the reselect that changeList
                // performs after rebuilding the tabs does not start another request.
                if (selects!=tab.getPosition()){
                    selects=tab.getPosition();
                    category_id=legalTypes.get(selects).getId();
                    // While a request is in flight, requests tagged with TAG are cancelled and
                    // page 1 is requested at once; otherwise autoRefresh leads to onRefresh.
                    if (isLoading){
                        HttpUtils.cancleTagString(TAG);
                        requestReferList(refresh,1,per_page);
                    }else {
                        freshlayout.autoRefresh();
                    }

                }

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });
    }
/**
 * Called by changeList in the same order as legalTypes, so a tab's index equals its entry's index.
 */
private void initTabLayout(String name){

    tabLayout.addTab(tabLayout.newTab().setText(name));
}
    @Override
    protected void initData() {
        changeList(null);
        adapter=new FaLvadapter(context,lists);
        listView.setAdapter(adapter);

    }
    private final static int refresh=0;//刷新
    private final static int loadmore=1;//加载
    /**
     * The page size actually sent is the per_page field. The seq captured here lets both callbacks
     * drop responses from requests that a newer call has superseded.
     */
    private void requestReferList(final int type, int cpage, int perpage){
        getTypes();
        isLoading=true;
        final int seq=++requestSeq;
        hideAll();
        Map<String, Object> map=new HashMap<String, Object>();
        map.put("cpage",cpage);
        map.put("perpage", per_page);
        map.put("category_id", category_id);
        HttpUtils.post(activity, TAG, "https://www.toolsite.example/api/legal/getlegal", map, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String result) {
                if (seq!=requestSeq){
                    return;
                }
                // Renames the JSON key "0" to "zero" so fastjson can bind it to the FaLvBean
                // property read by getZero; every occurrence of that text is replaced, nested
                // objects included.
                result=result.replace("\"0\":","\"zero\":");
                showList(com.alibaba.fastjson.JSON.parseArray(result,FaLvBean.class),type);
                finishLoad();
            }

            @Override
            public void onFailure(int requestCode, String result) {
                if (seq!=requestSeq){
                    return;
                }
                // Stops both spinners because either mode may have started this request; lists and
                // current_page stay as they were.
                freshlayout.finishRefresh();
                freshlayout.finishLoadmore();
                finishLoad();
            }
        });
    }

    /**
     * For load-more it advances current_page and disables further loading on a short page, e.g.
     * with per_page 10 a page of 7 items means no next page. For refresh it clears lists,
     * re-enables loading and resets current_page to 1. The empty view appears only when the merged
     * list is empty, so an empty load-more page after earlier pages keeps the list visible.
     */
    public void showList(List list,int sendtype){
        if (sendtype == loadmore) {
            freshlayout.finishLoadmore();
            current_page++;
            if (list.size() < per_page) {
                freshlayout.setEnableLoadMore(false);
            }

        } else {

            lists.clear();
            freshlayout.finishRefresh();
            freshlayout.setEnableLoadMore(true);
            current_page = 1;
        }
        lists.addAll(list);
        if (lists.size() == 0){
            showNodata();
        }

        adapter.notifyDataSetChanged();
    }
    private boolean isLoading=false;
    private int requestSeq=0;
    private void finishLoad(){
        // Keeps isLoading true for 1500 ms after a response; if another request starts meanwhile,
        // this runnable leaves isLoading to that request's own finishLoad.
        final int seq=requestSeq;
        freshlayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (seq==requestSeq){
                    isLoading=false;
                }
            }
        },1500);
    }

    public void onSuccesss(String result) {

    }

    public void onFails(String message) {
        showError();
    }
    //暂无数据布局
    View noda_ll;
    View error_net_ll;
    /**
     * Keeps the refresh layout visible so the user can still pull to refresh, while hiding the
     * list and the network error view.
     */
    private void showNodata() {
        freshlayout.setVisibility(View.VISIBLE);
        noda_ll.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        error_net_ll.setVisibility(View.GONE);
        QTLog.e("aaaaa");
    }
    private void hideAll(){
        noda_ll.setVisibility(View.GONE);
        freshlayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        error_net_ll.setVisibility(View.GONE);
    }

    //网络请求失败布局
    private void showError(){
        // Hides the whole refresh layout, so pull-to-refresh is unavailable until hideAll shows it
        // again.
        freshlayout.finishRefresh();
        freshlayout.finishLoadmore();
        freshlayout.setVisibility(View.GONE);
        error_net_ll.setVisibility(View.VISIBLE);

    }
    /**
     * Tab data in tab order; index 0 is always the "全部" entry with id 0.
     */
    private List<LegalType> legalTypes=new ArrayList<>();
    //获取分类
    private void getTypes(){
        // After initData's changeList(null) the size is 1, so the category request repeats on
        // every list request until at least one category arrives; a failed request changes
        // nothing.
        if (legalTypes.size()>1){
            return;
        }
        Map<String, Object> map=new HashMap<String, Object>();

        HttpUtils.post(activity, "https://www.toolsite.example/api/Legal/getCategory", map, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String result) {
               List<LegalType> legalTypess= com.alibaba.fastjson.JSON.parseArray(result,LegalType.class);
               changeList(legalTypess);

            }

            @Override
            public void onFailure(int requestCode, String result) {

            }
        });
    }
    /**
     * Rebuilds the tabs and legalTypes together so their indexes match, with "全部" first and the
     * server categories after it, treating null as no categories. The saved selects index is then
     * reselected, so it must be below the new tab count.
     */
    private void changeList(List<LegalType> legalTypess){
        if (legalTypess==null){
            legalTypess=new ArrayList<>();
        }
        tabLayout.removeAllTabs();
        legalTypes.clear();
        LegalType legalType=new LegalType();
        legalType.setId(0);
        legalType.setName("全部");
        legalTypes.add(legalType);
        initTabLayout(legalType.getName());
        for (int i=0;i<legalTypess.size();i++){
            LegalType legalType1=legalTypess.get(i);
            legalTypes.add(legalType1);
            initTabLayout(legalType1.getName());
        }
        tabLayout.getTabAt(selects).select();

    }
    /**
     * Index of the selected tab, kept across tab rebuilds by changeList.
     */
    private int selects=0;
}
