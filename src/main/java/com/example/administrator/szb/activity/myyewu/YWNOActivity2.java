/*
 * Lets the user choose business entries from a list loaded from the server and submit them. Four
 * integer id lists arrive as intent extras: list1_1 and list1_2 go to the adapter, list2 filters
 * which child ids are forwarded when a row is opened, and list3 goes to one kind of detail screen.
 * The button joins the adapter's id list and posts it through doSubmit, or simply closes when that
 * list is empty. When canrefresh is set, onResume replaces all four lists with those held by
 * GetYWData and redraws the rows.
 */
package com.example.administrator.szb.activity.myyewu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseActivity;
import com.example.administrator.szb.bean.ResultBean;
import com.example.administrator.szb.bean.YWGLBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YWNOActivity2 extends MVPBaseActivity {
    private TextView bar_title;
    private TextView ywgl_no_text_show;
    private LinearLayout ywgl_no_text_show_ll;
    private ListView listView;
    private Button btn;
    private YwAdapter1 adapter;
    /**
     * initView replaces these with the intent extras and substitutes an empty list for any missing
     * extra, so none is null after initView.
     */
    private ArrayList<Integer> integerList1_1 = new ArrayList<>();
    private ArrayList<Integer> integerList1_2 = new ArrayList<>();
    private ArrayList<Integer> integerList2 = new ArrayList<>();
    private ArrayList<Integer> integerList3 = new ArrayList<>();
    /**
     * Holds the rows. requestData replaces its contents in place, and the adapter sees them
     * because it was given this same list.
     */
    private List<YWGLBean> list = new ArrayList<>();
    /**
     * Only reset, in onDestroy; it is not read in this class.
     */
    public static boolean canFinish = false;
    /**
     * Consumed by onResume, which clears it before the refresh starts, so each time it is set
     * triggers one refresh.
     */
    public static boolean canrefresh = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ywno2);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        integerList1_1 = getIntent().getIntegerArrayListExtra("list1_1");
        integerList1_2 = getIntent().getIntegerArrayListExtra("list1_2");
        integerList2 = getIntent().getIntegerArrayListExtra("list2");
        integerList3 = getIntent().getIntegerArrayListExtra("list3");

        bar_title = (TextView) findViewById(R.id.bar_title);
        bar_title.setText("业务管理");
        ywgl_no_text_show_ll = (LinearLayout) findViewById(R.id.ywgl_no_text_show_ll);
        ywgl_no_text_show = (TextView) findViewById(R.id.ywgl_no_text_show);
        listView = (ListView) findViewById(R.id.listView);
        btn = (Button) findViewById(R.id.btn);
        // getIntegerArrayListExtra gives null for a missing extra, so empty lists stand in and
        // later size and contains calls work.
        if (integerList1_1 == null) {
            integerList1_1 = new ArrayList<>();
        }
        if (integerList1_2 == null) {
            integerList1_2 = new ArrayList<>();
        }
        if (integerList2 == null) {
            integerList2 = new ArrayList<>();
        }
        if (integerList3 == null) {
            integerList3 = new ArrayList<>();
        }

        // The hint block is hidden once either adapter list holds an id, and a later refresh does
        // not update it.
        if (integerList1_1.size() + integerList1_2.size() > 0) {
            ywgl_no_text_show_ll.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {
        adapter = new YwAdapter1(this, list);
        // list1_2 goes to setIntegerList and list1_1 to setIntegerList2, the same pairing onResume
        // uses.
        adapter.setIntegerList(integerList1_2);
        adapter.setIntegerList2(integerList1_1);
        adapter.setOnItemClickListener(new YwAdapter1.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                ArrayList<Integer> ll = new ArrayList<>();
                // Only child ids also present in list2 are forwarded. For example, children 3, 5
                // and 8 with list2 [5, 8, 20] give [5, 8].
                for (int j = 0; j < list.get(pos).getNext().size(); j++) {
                    if (integerList2.contains(list.get(pos).getNext().get(j).getId())) {
                        ll.add(list.get(pos).getNext().get(j).getId());
                    }
                }

                // Level 1 rows open YWXQActivity_bgzr_save2. All other rows open
                // YWXQActivity_save2, which also gets list3.
                if (list.get(pos).getLevel() == 1) {
                    Intent intent = new Intent(activity, YWXQActivity_bgzr_save2.class);
                    intent.putExtra("data", list.get(pos));
                    intent.putExtra("list2", ll);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, YWXQActivity_save2.class);
                    intent.putExtra("data", list.get(pos));
                    intent.putExtra("list2", ll);
                    intent.putExtra("list3", integerList3);
                    startActivity(intent);
                }
            }
        });
        listView.setAdapter(adapter);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Integer> integerList = adapter.getIntegerList();
                String str = "";
                // Builds a comma-terminated string, so [4, 9] becomes "4,9,". An empty list yields
                // "", and the screen closes without a request.
                for (int i = 0; i < integerList.size(); i++) {
                    str += String.valueOf(integerList.get(i)) + ",";
                }
                if (TextUtils.isEmpty(str)) {
                    finish();
                } else {
                    doSubmit(str);
                }
            }
        });
    }

    @Override
    protected void initData() {
        requestData();
    }

    private void doSubmit(String id_info) {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("users_id", SampleApplicationLike.getUserloginInstance().getId() + "");
        map.put("business_id", id_info);
        // describe is always sent empty from here.
        map.put("describe", "");
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST,
                ResultBean.class, "https://www.service.example/api/Business/subbusiness", map,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        ResultBean bean = (ResultBean) response;
                        if (bean.getResult() == 1) {
                            // MyYeWuActivity is started only when its isLoad flag is false, and
                            // this screen closes after any result of 1. Other results leave it
                            // open with no message.
                            if (!MyYeWuActivity.isLoad) {
                                startActivity(new Intent(activity, MyYeWuActivity.class));

                            }
                            finish();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(activity, "提交失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void requestData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("business_id", "0");
        final String urls = "https://www.service.example/api/Business/update_business";
        // HttpUtils.post returns the raw reply string, which is parsed below with fastjson rather
        // than mapped to a bean as in doSubmit.
        HttpUtils.post(activity, urls, map, 0, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String str) {
                // Every false used as a JSON value becomes 0 before parsing; text inside string
                // values is left alone. A null parse result counts as an empty list.
                List listtmp = JSON.parseArray(str.replaceAll("([:\\[,]\\s*)false(?=\\s*[,}\\]])", "$1" + "0"), YWGLBean.class);
                if (listtmp == null) {
                    listtmp = new ArrayList();
                }
                // The list is cleared and refilled rather than replaced, so the adapter's
                // reference stays valid.
                list.clear();
                list.addAll(listtmp);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int requestCode, String str) {
                Toast.makeText(activity, "加载失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (canrefresh) {
            canrefresh = false;
            GetYWData.requestData(activity, new GetYWData.OnSuccessListener() {
                @Override
                public void onSuccess(List list) {
                    // Plain assignment, so this screen now shares these list objects with
                    // GetYWData.
                    integerList1_1 = GetYWData.integerList1_1;
                    integerList1_2 = GetYWData.integerList1_2;
                    integerList2 = GetYWData.integerList2;
                    integerList3 = GetYWData.integerList3;
                    adapter.setIntegerList(integerList1_2);
                    adapter.setIntegerList2(integerList1_1);
                    // Only the id lists are refreshed; the rows loaded by requestData are not
                    // fetched again.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFail() {

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    canFinish=false;
    }
}
