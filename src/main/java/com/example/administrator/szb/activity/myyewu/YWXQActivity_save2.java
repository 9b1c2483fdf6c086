/*
 * Shows a two-level list of business items taken from the intent's YWGLBean, pre-marks the saved
 * selections, lets the user change them through a YWPopWindow, and posts the chosen ids. initView
 * reads the two id lists and the views. initEvent sets genre 1 on each top item whose id is in
 * list2 and each child whose id is in list3, then fills the adapter. initPW wires the popup, row
 * taps and the save button. The popup hands back an edited bean through its change listener, which
 * refills the shared list, and saving is blocked while any top item still has genre 0.
 */
package com.example.administrator.szb.activity.myyewu;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseActivity;
import com.example.administrator.szb.bean.ResultBean;
import com.example.administrator.szb.bean.YWGLBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YWXQActivity_save2 extends MVPBaseActivity {
    private MyListView listView;
    private EditText editText;
    private Button btn;
    private YwAdapter3 adapter;
    private List<YWGLBean.NextBeanX> list = new ArrayList<>();
    private ArrayList<Integer> integerList2 = new ArrayList<>();
    private ArrayList<Integer> integerList3 = new ArrayList<>();
    private TextView bar_title;
    YWPopWindow popWindow;
    private YWGLBean ywglBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ywxqsave2);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Both lists come from the caller and replace the empty defaults; initEvent calls contains
        // on them, so the extras must be present.
        integerList2 = getIntent().getIntegerArrayListExtra("list2");
        integerList3 = getIntent().getIntegerArrayListExtra("list3");
        listView = (MyListView) findViewById(R.id.listView);
        editText = (EditText) findViewById(R.id.editText);
        btn = (Button) findViewById(R.id.btn);
        bar_title = (TextView) findViewById(R.id.bar_title);
    }

    @Override
    protected void initEvent() {
        // Needs initView to have run first, since the marking reads integerList2 and integerList3
        // and the adapter goes into listView. Marking only raises genre to 1; items missing from
        // the lists keep whatever genre the bean already carried.
        ywglBean = (YWGLBean) getIntent().getSerializableExtra("data");
        for (int i = 0; i < ywglBean.getNext().size(); i++) {
            if (integerList2.contains(ywglBean.getNext().get(i).getId())) {
                ywglBean.getNext().get(i).setGenre(1);
            }
            for (int j = 0; j < ywglBean.getNext().get(i).getNext().size(); j++) {
                if (integerList3.contains(ywglBean.getNext().get(i).getNext().get(j).getId())) {
                    ywglBean.getNext().get(i).getNext().get(j).setGenre(1);
                }
            }
        }


        // The list is refilled in place because the adapter and the popup's change listener both
        // work on this same object.
        list.clear();
        list.addAll(ywglBean.getNext());
        adapter = new YwAdapter3(this, list);
        adapter.setIntegerList(integerList2);
        listView.setAdapter(adapter);
        initPW();
    }

    @Override
    protected void initData() {

    }

    private void initPW() {
        popWindow = new YWPopWindow(this);
        bar_title.setText(ywglBean.getTitle());
        popWindow.setDataBean(ywglBean);
        popWindow.setIntegerList(integerList2);
        popWindow.setOnChangeListener(new YWPopWindow.OnChangeListener() {
            @Override
            public void onChange() {
                // The popup's edited bean becomes the source, so the id appended on save is read
                // from it from now on; the bar title set in initPW is not updated.
                ywglBean = popWindow.dataBean;
                list.clear();
                list.addAll(ywglBean.getNext());
                adapter.setIntegerList(popWindow.getIntegerList());
                adapter.notifyDataSetChanged();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popWindow.showPopupwindow(R.layout.view_popuwindow_ywxq, R.layout.activity_ywxqsave2, position);
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id_info = "";
                    // The first pass stops at the first top item with genre 0, names it in a
                    // dialog and sends nothing.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getGenre() == 0) {
                            DialogUtil.showSimpleDialog(context, "请选择：" + list.get(i).getTitle());
                            return;
                        }
                    }
                    // Builds comma-terminated ids: each genre-1 top item followed by its genre-1
                    // children. For example, item 3 with children 7 (genre 1) and 8 (genre 0),
                    // then item 5 with no child selected, gives "3,7,5,"; appending bean id 10
                    // below makes "3,7,5,10".
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getGenre() == 1) {
                            id_info = id_info + list.get(i).getId() + ",";
                            for (int j = 0; j < list.get(i).getNext().size(); j++) {
                                if (list.get(i).getNext().get(j).getGenre() == 1) {
                                    id_info = id_info + list.get(i).getNext().get(j).getId() + ",";
                                }
                            }
                        }
                    }

                    //返回时，不自动刷新
                    if (TextUtils.isEmpty(id_info)) {
                        // id_info stays empty only when no top item has genre 1, for example an
                        // empty list, and the screen then closes without a request.
                        finish();
                    } else {
                        id_info += ywglBean.getId();
                        doSubmit(id_info);
                    }
            }
        });
    }

    /**
     * Posts with Volley method 1 (POST) and sends the login code, the current user id, the joined
     * ids and the trimmed description text.
     */
    private void doSubmit(String id_info) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("code", HttpUtil.getParam());
        paramsMap.put("users_id", "" + SampleApplicationLike.getUserloginInstance().getId());
        paramsMap.put("business_id", id_info);
        paramsMap.put("describe", editText.getText().toString().trim());
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1,
                ResultBean.class, "https://www.service.example/api/Business/subbusiness", paramsMap,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object obj) {
                        ResultBean resultBean = (ResultBean) obj;
                        // Only result 1 sets YWNOActivity2.canrefresh and closes the screen. Other
                        // results leave the screen open with no message; network errors show one.
                        if (resultBean.getResult() == 1) {
                            YWNOActivity2.canrefresh=true;
                            finish();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Any Volley error shows a retry dialog and keeps the screen open, so the
                        // user can press save again.
                        DialogUtil.showSimpleDialog(context, "网络错误，保存失败，请重试");

                    }
                });

    }


}
