/*
 * Shows the next-level options of a YWGLBean passed in the intent, lets the adapter track which
 * options are picked, and submits them with a description. initView reads the preselected ids from
 * "list2" and finds the views. initEvent uses those views, fills the list from the bean and hands
 * the preselected ids to YwAdapter2. The button builds a comma-separated id string from the
 * adapter's selection and posts it; on success it sets YWNOActivity2.canrefresh and finishes.
 */
package com.example.administrator.szb.activity.myyewu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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

public class YWXQActivity_bgzr_save2 extends MVPBaseActivity {
    private MyListView listView;
    private YWGLBean ywglBean;
    private EditText editText;
    private List<YWGLBean.NextBeanX> list;
    private YwAdapter2 adapter;
    private Button btn;
    private TextView bar_title;
    private ArrayList<Integer> integerList2=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ywxqbgzr_save2);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // integerList2 holds the ids already chosen. The value from the intent replaces the
        // initial empty list and is null if the extra is absent.
        integerList2=getIntent().getIntegerArrayListExtra("list2");
        listView = (MyListView) findViewById(R.id.listView);
        editText = (EditText) findViewById(R.id.editText);
        btn=(Button) findViewById(R.id.btn);
        bar_title=(TextView) findViewById(R.id.bar_title);
    }

    @Override
    protected void initEvent() {
        ywglBean = (YWGLBean) getIntent().getSerializableExtra("data");
        bar_title.setText(ywglBean.getTitle());
        list = ywglBean.getNext();

        adapter = new YwAdapter2(this, list);
        // Gives the adapter the preselected ids; the button later reads the selection back through
        // getIntegerList.
        adapter.setIntegerList(integerList2);

        listView.setAdapter(adapter);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Integer> integerList=adapter.getIntegerList();
                String ids="";
                // Each id gets a trailing comma, so [4, 9] gives "4,9,". An empty list leaves ids
                // empty, which shows a dialog instead of submitting.
                for (int i=0;i<integerList.size();i++){
                    ids+=String.valueOf(integerList.get(i))+",";
                }

                if (TextUtils.isEmpty(ids)){
                    DialogUtil.showSimpleDialog(context,"请选择："+ywglBean.getTitle());
                }else {
                    // The bean's own id closes the string, so [4, 9] with bean id 2 is sent as
                    // "4,9,2".
                    ids+=ywglBean.getId();
                    doSubmit(ids);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    //提交新的业务
    private void doSubmit(String id_info) {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("users_id", SampleApplicationLike.getUserloginInstance().getId() + "");
        map.put("business_id", id_info);
        map.put("describe", editText.getText().toString().trim() + "");
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(),
                1, ResultBean.class, "https://www.app.example/api/Business/subbusiness", map,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        ResultBean resultBean = (ResultBean) response;
                        if (resultBean.getResult() == 1) {
                            // On result 1, the static flag YWNOActivity2.canrefresh is set before
                            // finishing. Other results and errors keep the screen open without a
                            // message.
                            YWNOActivity2.canrefresh=true;
                            finish();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }
}
