/*
 * Loads one group of selectable items for editing and sends the chosen set back to the server. On
 * create it binds the views, links the description EditText to a TextView through editListenter,
 * and fetches all groups. The response is indexed by id, and the group matching the intent's "id"
 * extra becomes dataBean, the state that every later step reads and changes. The main list shows
 * each subgroup with a marker text. Tapping a subgroup opens a popup of its items, where checking
 * an item applies rules based on item type and repeal flag. The save button joins the subgroup
 * ids, the selected item ids and the group id into one comma list and posts it with the
 * description.
 */
package com.example.administrator.szb.activity.myyewu;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.adapter.BaseAdapter;
import com.example.administrator.szb.bean.ResultBean;
import com.example.administrator.szb.bean.YWBQGLBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.GetJsonDataUtil;
import com.example.administrator.szb.util.QTLog;
import com.example.zhouwei.library.CustomPopWindow;

import java.util.HashMap;

public class YWXQActivity_save extends BaseActivity {
    @Bind(R.id.ywxq_no_image_fh)
    ImageView ywxqNoImageFh;
    @Bind(R.id.ywxq_no_text_title)
    TextView ywxqNoTextTitle;
    @Bind(R.id.ywxq_no_recyclerview)
    RecyclerView ywxqNoRecyclerview;
    @Bind(R.id.ywxq_no_edit_xgms)
    EditText ywxqNoEditXgms;
    @Bind(R.id.ywxq_no_text_zs)
    TextView ywxqNoTextZs;
    @Bind(R.id.ywxq_no_xgms)
    LinearLayout ywxqNoXgms;
    @Bind(R.id.ywxq_no_button_bc)
    Button ywxqNoButtonBc;


    /**
     * adapter_nextX lists dataBean's subgroups in the main list. adapter_next is rebuilt each time
     * a popup opens and lists the items of the tapped subgroup, so a selection change must refresh
     * whichever of the two shows the changed data.
     */
    BaseAdapter<YWBQGLBean.DataBean.NextBeanX> adapter_nextX;
    BaseAdapter<YWBQGLBean.DataBean.NextBeanX.NextBean> adapter_next;
    public YWBQGLBean ywbqglBean;
    /**
     * Filled from the response and keyed by group id. If two groups share an id, the later one
     * overwrites the earlier entry.
     */
    HashMap<Integer, YWBQGLBean.DataBean> data_map = new HashMap<>();
    YWBQGLBean.DataBean dataBean;
    /**
     * Group id read from the intent extra, or -1 when it is absent. It is also appended last to
     * the submitted id list.
     */
    int id;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wyxq_activity);
        SampleApplicationLike.getActivitiesInstance().add(this);
        // Binding must happen before editListenter and requestData, because both use the bound
        // view fields.
        ButterKnife.bind(this);
        editListenter(ywxqNoEditXgms,ywxqNoTextZs);
        // The fetch is asynchronous, so dataBean stays null until a successful response arrives.
        // The save handler checks for this.
        requestData();
    }
    private void requestData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("users_id", "" + SampleApplicationLike.getUserloginInstance().getId());
        GetJsonDataUtil.simpleMapToJsonStr(map);
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, YWBQGLBean.class, "https://www.app.example/api/Coun/tabutilities", map, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                ywbqglBean = (YWBQGLBean) response;
                // Only a result of 1 fills the screen. Any other value leaves the list without an
                // adapter.
                if (ywbqglBean.getResult() == 1) {
                    initRecyclerView();
                    if (ywbqglBean.getData().size() == 0) {
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtil.showToast(YWXQActivity_save.this,"网络错误，请稍后重试");
            }
        });
    }

    private void initRecyclerView() {
       // Indexes every returned group by id so the intent's id can pick one group.
       for (int i=0;i<ywbqglBean.getData().size();i++){
           data_map.put(ywbqglBean.getData().get(i).getId(),ywbqglBean.getData().get(i));
       }

        // The lookup uses the map built just above, so the extra must equal one of the returned
        // group ids.
        id = getIntent().getIntExtra("id", -1);
        dataBean = data_map.get(id);
        // Prefills the stored description, so saving without edits sends it back, trimmed.
        ywxqNoEditXgms.setText(dataBean.getDescribe());
        ywxqNoRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        initAdapterX();
        ywxqNoRecyclerview.setAdapter(adapter_nextX);
    }

    private void initAdapterX() {
        adapter_nextX = new BaseAdapter<YWBQGLBean.DataBean.NextBeanX>(this, dataBean.getNext()) {

            // Each row shows the subgroup title and its IsYXZ value. The popup sets that value to
            // a fixed marker once an item is checked, and empties it when no item remains
            // selected.
            @Override
            public void convert(int position, BaseViewHolder holder, YWBQGLBean.DataBean.NextBeanX nextBeanX) {
                ((TextView)holder.getView(R.id.ywxq_no_text_item)).setText(nextBeanX.getTitle());
                ((TextView)holder.getView(R.id.ywxq_no_text_info_item)).setText(""+nextBeanX.getIsYXZ());
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.view_ywxq_item;
            }
        };
        adapter_nextX.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onItemClick(View view, int position) {
                // The activity's own layout id is passed so that a freshly inflated copy can act
                // as the anchor for showing the popup.
                showPopupwindow(R.layout.view_popuwindow_ywxq, R.layout.wyxq_activity,position);
            }
        });

    }

    /**
     * The popup content is inflated and filled before the window is built. The second inflated
     * layout only serves as the parent view for showAtLocation, which places the popup at the
     * bottom centre.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showPopupwindow(int view_layout_id, int rootview_layout_id,final int position) {
        View popwindow_view = LayoutInflater.from(this).inflate(view_layout_id, null);
        View rootview = LayoutInflater.from(this).inflate(rootview_layout_id, null);
        handleListView(popwindow_view,position);
        // A progress bar layout is never shown as a popup here. Every other layout goes through
        // the builder.
        if (view_layout_id == R.layout.view_progressbar) {
        } else {
            // Kept in popWindow so that the confirm button wired in handleListView can dismiss
            // this window.
            popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(popwindow_view)
                    .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                    .setBgDarkAlpha(0.7f) // 控制亮度
                    .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT) // 指定PopupWindow的宽高
                    .setFocusable(true)//是否获取焦点
                    .setOutsideTouchable(true)//是否PopupWindow以外触摸dissmiss
                    .create()
                    .showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


        }

    }

    /**
     * Wires the popup for the subgroup at position_data: its item list, a clear-all button and a
     * confirm button. All of them read and change dataBean directly, so there is no separate copy
     * to save.
     */
    public void handleListView(View view, final int position_data) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.view_popuwindow_recycler_ywxq);
        // initAdapter replaces adapter_next with one over this subgroup's items before it is
        // attached, so the listeners below refresh the list that is on screen.
        initAdapter(position_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter_next);
        Button cancelAll = (Button) view.findViewById(R.id.view_popuwindow_button_cancel);//清空所有选择
        final Button sure = (Button) view.findViewById(R.id.view_popuwindow_button_sure);//确定
        cancelAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear-all sets Genre to 0 for every item in this subgroup, redraws the popup,
                // and empties the subgroup's marker so the main row no longer shows it as chosen.
                for (int i=0;i<dataBean.getNext().get(position_data).getNext().size();i++){
                    dataBean.getNext().get(position_data).getNext().get(i).setGenre(0);
                }
                adapter_next.notifyDataSetChanged();
                dataBean.getNext().get(position_data).setIsYXZ("");
                adapter_nextX.notifyDataSetChanged();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming only closes the window, because each change was already written into
                // dataBean.
                popWindow.dissmiss();

            }
        });
    }

    private void initAdapter(final int position_data) {
        adapter_next = new BaseAdapter<YWBQGLBean.DataBean.NextBeanX.NextBean>(this,dataBean.getNext().get(position_data).getNext()) {
            @Override
            public void convert(final int position,  BaseViewHolder holder, final YWBQGLBean.DataBean.NextBeanX.NextBean nextBean) {

                ((CheckBox) holder.getView(R.id.ywgl_no_popuwindow_checkbox_szgl)).setOnCheckedChangeListener(null);
                // The old listener is removed before setChecked, so restoring the saved state on a
                // recycled row does not fire the previous row's listener and change data. The
                // checkbox is then disabled and made unclickable, so it changes only through the
                // row click handler below.
                if (nextBean.getGenre()==1){
                    ((CheckBox)holder.getView(R.id.ywgl_no_popuwindow_checkbox_szgl)).setChecked(true);
                }else {
                    ((CheckBox)holder.getView(R.id.ywgl_no_popuwindow_checkbox_szgl)).setChecked(false);
                }
                ((CheckBox)holder.getView(R.id.ywgl_no_popuwindow_checkbox_szgl)).setEnabled(false);
                ((CheckBox)holder.getView(R.id.ywgl_no_popuwindow_checkbox_szgl)).setClickable(false);
                ((TextView) holder.getView(R.id.ywxq_no_popuwindow_text_item)).setText(nextBean.getTitle());
                ((CheckBox) holder.getView(R.id.ywgl_no_popuwindow_checkbox_szgl)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // Unchecking clears this item. The early return keeps the selection rules
                        // below for checking only.
                        if (!isChecked) {
                            dataBean.getNext().get(position_data).getNext().get(position).setGenre(0);
                            // flag stays true only when no item in the subgroup still has Genre 1,
                            // and in that case the marker is emptied.
                            boolean flag=true;
                            for (int i=0;i<dataBean.getNext().get(position_data).getNext().size();i++){
                                if (dataBean.getNext().get(position_data).getNext().get(i).getGenre()==1){
                                    flag=false;
                                    break;               }
                            }
                            if (flag){
                                dataBean.getNext().get(position_data).setIsYXZ("");
                                adapter_nextX.notifyDataSetChanged();
                            }
                            return;
                        } else {
                            // Before the type rules run, every other item with Is_repeal 1 is
                            // deselected. Example: if repeal item A is chosen and item B is
                            // checked, A's Genre becomes 0.
                            for (int j = 0; j < dataBean.getNext().get(position_data).getNext().size(); j++) {
                                if (position==j){
                                }else if (dataBean.getNext().get(position_data).getNext().get(j).getIs_repeal() == 1 ) {
                                    dataBean.getNext().get(position_data).getNext().get(j).setGenre(0);
                                } else {
                                }

                            }
                            // Checking a repeal item first deselects every item, itself included.
                            // The type branches below then select it again for types 1 and 2, and
                            // type 3 selects every item.
                            if (nextBean.getIs_repeal()==1){
                                QTLog.e("ssssss");
                                for (int j = 0; j < dataBean.getNext().get(position_data).getNext().size(); j++) {
                                    dataBean.getNext().get(position_data).getNext().get(j).setGenre(0);
                                }
                            }
                            // Type 2 is exclusive. Example: if items of types 1, 2 and 1 are all
                            // chosen and the type 2 item is checked, only that item keeps Genre 1.
                            if (nextBean.getType()==2){
                                for (int j = 0; j < dataBean.getNext().get(position_data).getNext().size(); j++) {
                                    dataBean.getNext().get(position_data).getNext().get(j).setGenre(0);
                                }
                                dataBean.getNext().get(position_data).getNext().get(position).setGenre(1);
                                adapter_nextX.notifyDataSetChanged();
                            }else if (nextBean.getType()==1){
                                for (int j = 0; j < dataBean.getNext().get(position_data).getNext().size(); j++) {
                                    if (dataBean.getNext().get(position_data).getNext().get(j).getType()==2){
                                        dataBean.getNext().get(position_data).getNext().get(j).setGenre(0);
                                    }
                                }
                                dataBean.getNext().get(position_data).getNext().get(position).setGenre(1);
                                adapter_nextX.notifyDataSetChanged();
                            }else if (nextBean.getType()==3){
                                for (int j = 0; j < dataBean.getNext().get(position_data).getNext().size(); j++) {
                                    dataBean.getNext().get(position_data).getNext().get(j).setGenre(1);
                                }
                                adapter_nextX.notifyDataSetChanged();
                            }
                            // Every check ends with the subgroup marker set and the main list
                            // redrawn, even when the item type is outside 1 to 3 and nothing was
                            // selected.
                            dataBean.getNext().get(position_data).setIsYXZ("已选择");
                            adapter_nextX.notifyDataSetChanged();
                        }
                    }
                });
            }
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.view_ywxq_popuwindow_item;
            }
        };
        adapter_next.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The item's Genre decides the new checkbox state: 1 unchecks it and 0 checks it.
                // Because convert keeps the checkbox in step with Genre, setChecked fires the
                // listener above. Any other Genre value does nothing.
                int flag=dataBean.getNext().get(position_data).getNext().get(position).getGenre();
                if (flag==1){
                    CheckBox checkBox=(CheckBox)view.findViewById(R.id.ywgl_no_popuwindow_checkbox_szgl);
                    checkBox.setChecked(false);
                }else if (flag==0){
                    CheckBox checkBox=(CheckBox)view.findViewById(R.id.ywgl_no_popuwindow_checkbox_szgl);
                    checkBox.setChecked(true);
                }
                // Redraws the whole popup list, because the rules may have changed rows other than
                // the one clicked.
                adapter_next.notifyDataSetChanged();
            }
        });

    }

    @OnClick({R.id.ywxq_no_image_fh, R.id.ywxq_no_button_bc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ywxq_no_image_fh:
                finish();
                break;
            case R.id.ywxq_no_button_bc:
                // dataBean is null until the fetch succeeds, so a save tapped before then sends
                // nothing.
                if (dataBean == null) {
                    break;
                }
                // Every subgroup id is sent, followed by its selected item ids. Example: subgroup
                // 5 with item 11 selected and item 12 not, then subgroup 6 with nothing selected,
                // and group id 3, gives "5,11,6,3".
                String id_info="";
                for (int i=0;i<dataBean.getNext().size();i++){
                    id_info=id_info+dataBean.getNext().get(i).getId()+",";
                    for (int j=0;j<dataBean.getNext().get(i).getNext().size();j++){
                        if (dataBean.getNext().get(i).getNext().get(j).getGenre()==1){
                            id_info=id_info+dataBean.getNext().get(i).getNext().get(j).getId()+",";
                        }
                    }
                }
                id_info=id_info+id;
                requestSubmit(id_info);

                break;
        }
    }
    /**
     * Posts the id list as business_id with the trimmed description. The screen closes only when
     * the result is 1; otherwise it stays open without a message.
     */
    private void requestSubmit(String id_info) {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("users_id", "" + SampleApplicationLike.getUserloginInstance().getId());
        map.put("business_id",id_info);
        map.put("describe",""+ywxqNoEditXgms.getText().toString().trim());
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, ResultBean.class, "https://www.app.example/api/Business/subbusiness", map, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
               ResultBean  bean= (ResultBean) response;
                if (bean.getResult()==1){
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any request failure shows this one fixed toast, whatever the cause.
                DialogUtil.showToast(YWXQActivity_save.this,"请勿输入表情等特殊性字符");
            }
        });
    }
}
