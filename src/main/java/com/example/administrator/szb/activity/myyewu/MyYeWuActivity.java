/*
 * Shows the user's business items in a list, reloads them through GetYWData on every resume, and
 * lets the user open the editing screen or enter a delete mode. In normal mode the title bar's
 * right button opens a popup with edit and delete entries; in delete mode it returns to normal
 * mode. Delete mode makes the adapter show selection marks, and the delete button confirms, posts
 * the selected ids and, on success, leaves delete mode and reloads. An empty result sends the user
 * to YWNOActivity2 and closes this screen.
 */
package com.example.administrator.szb.activity.myyewu;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.CJYWXQActivity;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseActivity;
import com.example.administrator.szb.bean.ResultBean;
import com.example.administrator.szb.bean.YWGLBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.IosDiaolog;
import com.example.administrator.szb.util.ScreenExpressionUtils;
import com.example.administrator.szb.util.Toasts;
import com.example.zhouwei.library.CustomPopWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyYeWuActivity extends MVPBaseActivity {


    private ListView listView;
    public CustomPopWindow popWindow;
    private MyYeWuAdapter adapter;
    /**
     * True while delete mode is on; the title-bar button reads it to choose between leaving delete
     * mode and showing the popup.
     */
    private boolean flag=false;

    /**
     * Static, so it is shared by every instance: set in onCreate and cleared in onDestroy.
     */
    public static boolean isLoad = false;

    /**
     * The adapter holds this same list object, so requestData refills it in place and
     * notifyDataSetChanged is enough to redraw.
     */
    private List<YWGLBean> list=new ArrayList<>();
    private Button btn_del;
    private TextView bar_title;
    private TextView bar_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ye_wu);
        isLoad = true;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen calls GetYWData and HttpUtil directly rather than going through a presenter.
        return null;
    }

    @Override
    protected void initView() {
        listView= (ListView) findViewById(R.id.listView);
        btn_del = (Button)findViewById(R.id.btn_del);
        bar_title = (TextView)findViewById(R.id.bar_title);
        bar_right = (TextView)findViewById(R.id.bar_right);
        bar_title.setText("业务管理");
        bar_right.setText("编辑");
        bar_right.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEvent() {
        btn_del.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // getSelect gives an empty string when nothing is marked, so the button does
                // nothing until at least one row is selected.
                if(adapter!=null&&!TextUtils.isEmpty(adapter.getSelect())){
                    iosDiaolog.reset();
                    iosDiaolog.setMsgs("确定删除？");
                    iosDiaolog.setRightClick(new IosDiaolog.OnIosDialogClickListener() {
                        @Override
                        public void onClick(String msg, PopupWindow popupWindows) {
                            // The selection is read when the user confirms, and the comma-joined
                            // ids go to doDel.
                            doDel(adapter.getSelect());
                        }
                    });
                    iosDiaolog.alert(btn_del);
                }
            }
        });

        bar_right.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                // Leaving delete mode hides the button, turns off the marks (setShowCheckBox also
                // empties the selection) and restores the label.
                if(flag){
                    flag=false;
                    btn_del.setVisibility(View.GONE);
                    if(adapter!=null){
                        adapter.setShowCheckBox(false);
                    }
                    bar_right.setText("编辑");
                }else{
                    // Delete mode is not entered here; the popup's delete entry does that in
                    // handleLogic.
                    showPopupwindow(R.layout.view_popupwindow_myzx,R.layout.activity_my_ye_wu);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume means returning from YWNOActivity2 or the detail screen shows fresh
        // data.
        requestData();
    }

    /**
     * Relabels the popup's two entries as edit and delete, then shows the popup at the top right,
     * offset by 10dp and 70dp after dip2px conversion.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showPopupwindow(int view_layout_id,int rootview_layout_id) {
        //设置contentView
        View popwindow_view = LayoutInflater.from(this).inflate(view_layout_id, null);
        //重新设置显示文字
        ((TextView)popwindow_view.findViewById(R.id.view_my_zx_twzx)).setText("修改");
        ((TextView)popwindow_view.findViewById(R.id.view_my_zx_spzx)).setText("删除");
        View rootview = LayoutInflater.from(this).inflate(rootview_layout_id, null);

        if (view_layout_id != R.layout.view_progressbar) {
            popWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(popwindow_view).create().showAtLocation(rootview, Gravity.RIGHT|Gravity.TOP,ScreenExpressionUtils.dip2px(this,10),ScreenExpressionUtils.dip2px(this,70));

            // The listeners are wired after the window is built so they can dismiss this same
            // instance.
            handleLogic(popwindow_view,popWindow);
        }
    }

    //处理弹出显示内容、点击事件等逻辑
    private void handleLogic(View contentView,final CustomPopWindow mCustomPopWindow) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup is dismissed first, so it does not stay over the next screen or over
                // delete mode.
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.view_my_zx_twzx:
                        // Passes the four id lists from the last successful GetYWData response;
                        // they are empty if no request has succeeded yet.
                        Intent intent = new Intent(context, YWNOActivity2.class);
                        intent.putExtra("list1_1", GetYWData.integerList1_1);
                        intent.putExtra("list1_2", GetYWData.integerList1_2);
                        intent.putExtra("list2", GetYWData.integerList2);
                        intent.putExtra("list3", GetYWData.integerList3);
                        startActivity(intent);
                        break;
                    case R.id.view_my_zx_spzx:
                        // Delete mode is entered only when there is at least one item to select.
                        if (list.size()!=0){
                            bar_right.setText("取消");
                            flag=true;
                            btn_del.setVisibility(View.VISIBLE);
                            if(adapter!=null){
                                adapter.setShowCheckBox(true);
                            }
                        }
                        break;
                }
            }
        };
        //修改
        contentView.findViewById(R.id.view_my_zx_twzx).setOnClickListener(listener);
        //删除
        contentView.findViewById(R.id.view_my_zx_spzx).setOnClickListener(listener);
    }

    public void requestData(){
        GetYWData.requestData(activity, new GetYWData.OnSuccessListener() {
            @Override
            public void onSuccess(List data) {
                // Refilled rather than replaced, because the adapter keeps a reference to this
                // list.
                list.clear();
                list.addAll(data);
                // The adapter and its click handler are created on the first success only; later
                // loads just notify it.
                if(adapter==null){
                    adapter=new MyYeWuAdapter(context,list);
                    adapter.setOnItemClickListener(new MyYeWuAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Only items with children open the detail screen, which receives the
                            // whole item as a Serializable extra. The adapter hides imageView21
                            // for the childless items.
                            if(list.get(position).getNext().size()>0){
                                Intent intent=new Intent(context,CJYWXQActivity.class);
                                intent.putExtra("data", (Serializable) list.get(position));
                                startActivity(intent);
                            }
                        }
                    });
                    listView.setAdapter(adapter);
                }else{
                    adapter.notifyDataSetChanged();
                }
                // With no items, e.g. after the last one is deleted, the toast shows, the id lists
                // go to YWNOActivity2 and this screen finishes.
                if (list.size() == 0){
                    Intent intent=new Intent(context,YWNOActivity2.class);
                    Toasts.show(context,"快去添加便签吧。。。",Toast.LENGTH_SHORT);
                    intent.putExtra("list1_1", GetYWData.integerList1_1);
                    intent.putExtra("list1_2", GetYWData.integerList1_2);
                    intent.putExtra("list2", GetYWData.integerList2);
                    intent.putExtra("list3", GetYWData.integerList3);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFail() {

            }
        });

    }
    /**
     * id_info is the string from MyYeWuAdapter.getSelect, e.g. "3,7," for ids 3 and 7, and it is
     * sent as business_id.
     */
    private void doDel(String id_info){
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("code",HttpUtil.getParam());
        map.put("users_id", SampleApplicationLike.getUserloginInstance().getId() + "");
        map.put("business_id", id_info);
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST, ResultBean.class, "https://www.service.example/api/Business/delebustitle",
                map, new Response.Listener<ResultBean>() {
                    @Override
                    public void onResponse(ResultBean response) {
                        // Only result 1 counts as success; any other result or a network error
                        // keeps delete mode and the current selection.
                        if(response.getResult()==1){
                            flag=false;
                            btn_del.setVisibility(View.GONE);
                            if(adapter!=null){
                                adapter.setShowCheckBox(false);
                            }
                            bar_right.setText("编辑");
                            // This reload may reach the empty-list branch, which closes the
                            // screen.
                            requestData();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isLoad = false;
    }
}
