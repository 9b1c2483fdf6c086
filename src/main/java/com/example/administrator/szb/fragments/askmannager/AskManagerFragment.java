/*
 * Shows a paged, pull-to-refresh list of the user's questions and lets the user select and delete
 * entries while the host activity's static canShowCheckBox flag is on. initView finds the views,
 * initEvent wires the select-all, delete, refresh, load-more and retry handlers, and initData
 * creates the adapter and starts the first refresh. requestReferList posts a page request, and its
 * callback either replaces or appends to the shared lists that the adapter displays. JsonParses
 * picks which array to read from the reply according to isFromPuTong and types. The static
 * canRefresh flag lets other screens ask for a reload on the next onResume.
 */
package com.example.administrator.szb.fragments.askmannager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.AskMannagerActivity;
import com.example.administrator.szb.activity.WTContentActivity;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.adapter.AskManagerAdapter;
import com.example.administrator.szb.bean.AskBase;
import com.example.administrator.szb.bean.AskBean;
import com.example.administrator.szb.fragments.base.MVPBaseFragment;
import com.example.administrator.szb.fragments.shoucang.ItemsClickListener;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.IosDiaolog;
import com.example.administrator.szb.util.QTLog;
import com.example.administrator.szb.util.SPUtils;
import com.example.administrator.szb.util.Toasts;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AskManagerFragment extends MVPBaseFragment {

    /**
     * Static, so it is shared by every instance. onResume reloads page 1 while it is true, and
     * initView and each successful list load set it back to false.
     */
    public static boolean canRefresh = false;
    ImageView           iv_error2;
    private AskManagerAdapter      adapter;
    private LinearLayout           footer_ll;  //根据用户点击编辑按钮的时候操作的情况决定是否显示
    private TextView               all_or_no;
    private TextView               del;
    private SmartRefreshLayout     refreshLayout;
    private ListView               listView;
    private View                   error_net_ll; //网络异常或暂无数据时显示
    private Button                 error_btn;  //网络从异常重新加载
    private TextView               tv_net_error; //网络异常或暂无数据的提示文字
    /**
     * Chooses the list: 1 reads putForward, 2 reads receive and 3 reads answer from the reply,
     * each with its own empty-list text. It is sent as genre unless isFromPuTong is set.
     */
    private int                     types = 1;
    /**
     * Lets initData start the automatic refresh only the first time it runs on this instance.
     */
    private boolean isFirstEnter            = true;
    /**
     * Last page loaded successfully. Load-more asks for current_page+1, and the value only
     * advances when that request succeeds, so a failed load-more asks for the same page again.
     */
    private int     current_page           = 1;
    private int     per_page               = 10;
    /**
     * Backing list shared with the adapter. It is changed in place with clear and addAll rather
     * than replaced, so the adapter always sees the current rows.
     */
    private List    lists                  = new ArrayList();
    /**
     * setFromUserDatas replaces this, so that call has to come before the first request to have
     * any effect.
     */
    String url = "https://www.app-server.example/api/Coun/management2";
    private boolean isFromPuTong            = false;   //普通用户主页的请求
    private boolean isSelectAll = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_shoucang_zx, null);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Must be set before the first request, because requestReferList, JsonParses and the
     * empty-list text all read types.
     */
    public void setType(int type){
        this.types =type;
    }

    /**
     *设置普通用户来查询的相关提问
     * @param b
     */
    public void setFromUserDatas(boolean b) {
        // The url changes even when b is false; b alone decides which fields are sent and which
        // parsing path is taken.
        this.url ="https://www.app-server.example/api/User/my_refer";
        this.isFromPuTong = b;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 when another screen has set the shared flag.
        if (canRefresh) {
            refreshLayout.autoRefresh();
            requestReferList(0, 1, per_page);
        }
    }

    @Override
    protected void initView(View view) {
        // Clearing the shared flag here keeps a leftover true from causing an extra reload on this
        // instance's first onResume.
        canRefresh = false;
        iv_error2 = (ImageView) view.findViewById(R.id.iv_error2);
        footer_ll = (LinearLayout) view.findViewById(R.id.footer_ll);
        all_or_no = (TextView) view.findViewById(R.id.all_or_no);
        del = (TextView) view.findViewById(R.id.del);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.zx_fragment_swiperefreshlayout);
        listView = (ListView) view.findViewById(R.id.listView);

        error_net_ll = view.findViewById(R.id.error_net_ll);
        error_btn = (Button) view.findViewById(R.id.home_fragment_button_djcs_error);
        tv_net_error = (TextView) view.findViewById(R.id.tv_net_error);
    }

    @Override
    protected void initEvent() {
        all_or_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the toggle, and the label always names the action the next tap will
                // perform.
                if(isSelectAll){
                    isSelectAll = false;
                    all_or_no.setText("全选");
                    adapter.setSelectNo();
                }else{
                    isSelectAll = true;
                    all_or_no.setText("全不选");
                    adapter.setSelectAll();
                }
            }
        });

        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting needs at least one selected item; otherwise a toast asks the user to
                // choose one.
                if(adapter.getSelectList().size() > 0){
                    iosDiaolog.reset();
                    iosDiaolog.setMsgs("确定删除？");
                    iosDiaolog.setRightClick(new IosDiaolog.OnIosDialogClickListener() {
                                 @Override
                                 public void onClick(String text, PopupWindow popupWindow) {
                                     // Joins the selected ids with a comma after each one, so ids
                                     // 3 and 7 give "3,7,", which is sent unchanged as refer_id.
                                     String str = "";
                                     for(int i=0; i<adapter.getSelectList().size(); i++){
                                         AskBean articleBean = (AskBean) adapter.getSelectList().get(i);
                                         str += articleBean.getId()+",";
                                     }
                                     requestDel(str);
                                 }
                             }

                    );
                    // The dialog is anchored to the delete button, and requestDel runs only from
                    // its right-hand button.
                    iosDiaolog.alert(del);
                }else{
                    DialogUtil.showToast(context, "请选择要删除的选项");
                }
            }
        });

        refreshLayout.setEnableLoadMore(true);
        // Load-more stays possible even when a short list does not fill the screen; only a page
        // shorter than per_page turns it off.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() { //刷新加载
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Asks for the page after the last loaded one without changing current_page: after
                // page 2 has loaded, p is 3.
                int p = current_page+1;
                requestReferList(1, p, per_page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                QTLog.e("刷新");
                // A refresh always restarts at page 1, and its callback (type 0) clears lists
                // before adding the new rows.
                requestReferList(0, 1, per_page);
            }

        });


        error_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry after a network failure reloads from page 1, the same way a pull-down
                // does.
                refreshLayout.autoRefresh();
                requestReferList(0, 1, per_page);
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter wraps the same lists object that requestReferList fills.
        adapter = new AskManagerAdapter(lists, context);
        adapter.setOnItemClick(new ItemsClickListener() {
            @Override
            public void onItemClick(int pos) {
                Intent intent = new Intent(getActivity(), WTContentActivity.class);
                // pos indexes lists directly, so it relies on the adapter showing rows in the same
                // order.
                intent.putExtra("refer_id", ((AskBean) lists.get(pos)).getId());
                startActivity(intent);
            }
        });
        // Runs before the adapter is attached, so the footer and the selection already match the
        // activity's checkbox mode.
        notifys();
        listView.setAdapter(adapter);
        if (isFirstEnter) {
            isFirstEnter = false;
            refreshLayout.autoRefresh();         //自动刷新操作
        }

    }

    /**
     * Public so the host activity can call it to sync with canShowCheckBox. When the flag is on,
     * it shows the footer and redraws. When it is off, it hides the footer, clears every selection
     * and resets the toggle label.
     */
    public void notifys() {
        QTLog.e("ssssss"+AskMannagerActivity.canShowCheckBox);
        if (AskMannagerActivity.canShowCheckBox) {
            footer_ll.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            footer_ll.setVisibility(View.GONE);
            adapter.setSelectNo();
            isSelectAll = false;
            all_or_no.setText("全选");
        }
    }

    //--------------------下面是请求操作部分-----------------------------------------------------------
    private void requestDel(String ids) {
        // The comma-joined ids go in refer_id and the current user id goes in id.
        Map<String, Object> params = new HashMap<>();
        params.put("code", HttpUtil.getParam());
        params.put("id", SPUtils.getUserId());
        params.put("refer_id", ids);
        HttpUtils.post(activity, "https://www.app-server.example/api/User/delete_my_refer", params, new OnResultListener() {

            @Override
            public void onSuccess(int requestCode, String response) {
                // Leaves edit mode through the activity's static flag and notifyFrgament, then
                // reloads page 1 so the deleted rows disappear. The host must be an
                // AskMannagerActivity or the cast throws.
                AskMannagerActivity.canShowCheckBox = false;
                ((AskMannagerActivity)getActivity()).notifyFrgament();
                Toasts.show(context, "操作成功", 1000);
                requestReferList(0, 1, per_page);
            }

            @Override
            public void onFailure(int requestCode, String response) {
                Toasts.show(context, "操作失败", 1000);
            }
        });
    }

    /**
     * type 0 is a refresh that replaces the list and type 1 is a load-more that appends to it;
     * page is sent as current_page, and per_page is sent as the page size.
     */
    private void requestReferList(final int type, int page, int count) {
        // Hides the error and empty panel before every request; the callbacks show it again when
        // needed.
        error_net_ll.setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("code", HttpUtil.getParam());
        // The plain-user path sends only id, while the other path sends the list kind as genre and
        // the user as users_id.
        if(isFromPuTong){
            params.put("id", SPUtils.getUserId());
        }else{
            params.put("genre", types);
            params.put("users_id", SPUtils.getUserId());
        }
        params.put("current_page", page);
        params.put("per_page", per_page);
        HttpUtils.post(activity, url, params, new OnResultListener() {

            @Override
            public void onSuccess(int requestCode, String response) {
                canRefresh = false;
                try {
                    List list = JsonParses(response);
                    // With per_page 10, a full page of 10 rows moves current_page from 1 to 2 and
                    // keeps load-more on, while a page of 4 is still appended but turns load-more
                    // off.
                    if (type == 1) {
                        refreshLayout.finishLoadmore();
                        current_page++;
                        if (list.size() < per_page) {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    } else {
                        // The old rows are removed only once the new page has parsed, so a failed
                        // refresh leaves the previous list on screen.
                        lists.clear();
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableLoadMore(true);
                        current_page = 1; //刷新成功，页码重置为第一页
                    }
                    lists.addAll(list);
                    // An empty result reuses the error panel with the no-data icon and hides the
                    // retry button.
                    if (lists.size() == 0) {
                        if (types == 1) {
                            tv_net_error.setText("您还没有提出过问题");
                        }else if(types == 2) {
                            tv_net_error.setText("您还没有收到过问题");
                        }else {
                            tv_net_error.setText("您还没有回答过问题");
                        }
                        iv_error2.setImageResource(R.mipmap.no_data_icon);
                        error_btn.setVisibility(View.GONE);
                        error_net_ll.setVisibility(View.VISIBLE);
                    }
                    initAdater();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while parsing or updating the list closes the host activity.
                    getActivity().finish();  //解析失败时关闭页面
                }
            }

            @Override
            public void onFailure(int requestCode, String response) {
                // Both finish calls run because either a refresh or a load-more may be in
                // progress; only this case shows the retry button.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                iv_error2.setImageResource(R.mipmap.error_icon);
                tv_net_error.setText("网络异常,无法连接网络");
                error_btn.setVisibility(View.VISIBLE);
                error_net_ll.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * On the plain-user path the reply is the array itself, and an empty reply or "{}" becomes an
     * empty list. Otherwise the reply is an AskBase object, types picks one of its strings, and
     * that string is parsed as a JSON array in a second step; an empty string becomes [].
     */
    private  List JsonParses(String json) {
        List list1 = null;
        String strJson = "";
        if(isFromPuTong){
            if(TextUtils.isEmpty(json)||json.equals("{}")){
                json = "[]";
            }
            list1 = JSON.parseArray(json, AskBean.class);
        }else{
            AskBase shouCangBean = JSON.parseObject(json, new TypeReference<AskBase>() {
            });
            if (types == 1) {
                strJson = shouCangBean.getPutForward();
                if(TextUtils.isEmpty(strJson)){
                    strJson = "[]";
                }
            } else if(types == 3){
                strJson = shouCangBean.getAnswer();
                if(TextUtils.isEmpty(strJson)){
                    strJson = "[]";
                }
            }else if(types == 2) {
                strJson = shouCangBean.getReceive();
                if(TextUtils.isEmpty(strJson)){
                    strJson = "[]";
                }
            }
            list1 = JSON.parseArray(strJson, AskBean.class);
        }
        return list1;
    }

    /**
     * Creates and attaches the adapter if it does not exist yet; otherwise it redraws it over the
     * updated lists.
     */
    private void initAdater() {
        if (adapter == null) {
            adapter = new AskManagerAdapter(lists, context);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    //---------------------------end------------------------------------------------------------
}
