/*
 * Shows a two-section news-flash list: one section for items stamped with today's date and one for
 * everything else, under headers labelled with today's and yesterday's dates. initData fills the
 * date headers, then getZx fetches the feed, splits its items into list1 and list2 by matching the
 * date string, and hands each list to its own MyAdapter. The date strings in today and yestoday
 * are shared state between getDates and the network callback.
 */
package com.example.administrator.szb.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseActivity;
import com.example.administrator.szb.bean.TmpZxBean;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.view.MyListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class FastZXActivity extends MVPBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_fast_zx);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        bar_title = (TextView) findViewById(R.id.bar_title);
        bar_title.setText("快讯");
        listView1 = (MyListView) findViewById(R.id.listView1);
        listView2 = (MyListView) findViewById(R.id.listView2);
        tv_today = (TextView) findViewById(R.id.tv_today);
        tv_yestoday = (TextView) findViewById(R.id.tv_yestoday);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // getDates must run before getZx so the headers show dates while the request is in flight;
        // it needs the views already found in initView.
        getDates();
        getZx();
    }

    /**
     * Fetches the flash feed with a GET; an empty or missing response body is ignored, and
     * failures leave both lists unchanged.
     */
    public void getZx() {
        String url = "https://api.service.example/index/getFlash";
        HttpUtils.get(activity, url, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String str) {
                if (!TextUtils.isEmpty(str)) {
                    // Recomputes today at response time, so the split below compares against the
                    // current date rather than the one from when the request began.
                    getDates();
                    TmpZxBean l = JSON.parseObject(str, new TypeReference<TmpZxBean>() {
                    });
                    // Matching is a substring test on the raw time string, so every item whose
                    // time does not contain today's yyyy-MM-dd date goes to list2, whatever day it
                    // carries.
                    for (int i = 0; i < l.getList().size(); i++) {
                        if (l.getList().get(i).getTime().contains(today)) {
                            list1.add(l.getList().get(i));
                        } else {
                            list2.add(l.getList().get(i));
                        }
                    }
                    initViews();
                }
            }

            @Override
            public void onFailure(int requestCode, String str) {

            }
        });
    }

    /**
     * Sets a fresh adapter on each list view on every call, which rebuilds both lists from list1
     * and list2.
     */
    private void initViews() {
        listView1.setAdapter(new MyAdapter(context, list1));
        listView2.setAdapter(new MyAdapter(context, list2));
    }

    /**
     * Formats the current date and the day before as yyyy-MM-dd; Calendar.add rolls across month
     * and year boundaries, so the first of a month yields the last day of the previous month.
     */
    private void getDates() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        today = formatter.format(date);

        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        calendar.add(calendar.DATE, -1);//日期往前移动一天
        date = calendar.getTime();   //昨天的日期
        yestoday = formatter.format(date);
        tv_today.setText("今天" + "(" + today + ")");
        tv_yestoday.setText("昨天" + "(" + yestoday + ")");
    }


    /**
     * Binds TmpZxBean.ListBean items to item_fastzx rows, reusing inflated rows through the
     * ViewHolder kept in each row's tag.
     */
    class MyAdapter extends BaseAdapter {

        private Context context;
        LayoutInflater inflater;
        private List list;


        public MyAdapter(Context context, List list) {
            this.context = context;
            this.list = list;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_fastzx, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Rows are recycled, so the divider is first made visible again and then hidden only
            // on the last row.
            holder.v_line.setVisibility(View.VISIBLE);
            if (position == list.size() - 1) {
                holder.v_line.setVisibility(View.INVISIBLE);
            }
            TmpZxBean.ListBean listBean = (TmpZxBean.ListBean) getItem(position);
            holder.tv_content.setText(listBean.getContent());
            // Expects times shaped like "yyyy-MM-dd HH:mm:ss": "09:30:15" after the space becomes
            // "09:30". A time with no space, or no colon after it, throws on the array index.
            String[] str = listBean.getTime().split(" ");
            String[] str2 = str[1].split(":");
            holder.tv_time.setText(str2[0] + ":" + str2[1]);
            return convertView;
        }

        class ViewHolder {
            public ViewHolder(View view) {
                v_line = view.findViewById(R.id.v_line);
                tv_time = (TextView) view.findViewById(R.id.tv_time);
                tv_content = (TextView) view.findViewById(R.id.tv_content);
            }

            View v_line;
            TextView tv_time;
            TextView tv_content;
        }
    }

    MyListView listView1;
    MyListView listView2;
    /**
     * list1 holds today's items and list2 the rest; both are only appended to and are shared with
     * the adapters built in initViews.
     */
    private List<TmpZxBean.ListBean> list1 = new ArrayList<>();
    private List<TmpZxBean.ListBean> list2 = new ArrayList<>();
    private String today = "";
    private String yestoday = "";
    TextView bar_title;
    TextView tv_today;
    TextView tv_yestoday;
}
