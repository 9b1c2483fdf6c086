/*
 * Displays one order fetched from the server using the "dd_id" and "genre" intent extras, and lets
 * the user edit, cancel or stop it, choose service providers, and rate them. Each onResume calls
 * requestDeatil. That method parses the reply into projectDetail, refills the two lists shared
 * with the adapters (info rows and providers), then calls initViews to set which controls are
 * visible from the status type. Rating a provider opens a popup. The star value is posted by
 * requestPjData, which calls requestDeatil again on success. The request and click code uses the
 * views found in initView and the adapters built in initData.
 */
package com.example.administrator.szb.activity.normalproject;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.FWJGActivity;
import com.example.administrator.szb.activity.SubmitActivity;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseActivity;
import com.example.administrator.szb.adapter.ProDeatilContentAdapter;
import com.example.administrator.szb.adapter.ProDeatilJGAdapter;
import com.example.administrator.szb.bean.ProjectDetail;
import com.example.administrator.szb.bean.ResultBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.GetJsonDataUtil;
import com.example.administrator.szb.util.SPUtils;
import com.example.administrator.szb.util.ScreenExpressionUtils;
import com.example.administrator.szb.util.Toasts;
import com.example.administrator.szb.view.DragDownPop;
import com.example.administrator.szb.view.MyListView;
import com.example.administrator.szb.xzyw.SuccessActivity;
import com.example.zhouwei.library.CustomPopWindow;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDetailActivity extends MVPBaseActivity {

    /**
     * Order id read from the "dd_id" extra, or -1 if it is absent. It is sent as "indent_id" in
     * every request and forwarded to the cancel, stop and provider-selection screens.
     */
    int dd_id;
    /**
     * Read from the "genre" extra, or -1 if it is absent. It is sent with the details request and
     * forwarded to the edit screens.
     */
    int genre;
    /**
     * Public static flag that is reset to false on every onCreate; no other code in this class
     * reads or writes it.
     */
    public static boolean canRefresh = false;

    private ProDeatilContentAdapter adapter1;
    private ProDeatilJGAdapter adapter2;
    /**
     * Stays null until the first successful details response; the edit-menu click returns early
     * while it is null.
     */
    private ProjectDetail projectDetail;
    /**
     * Rows for listView1. After each response the business-type row comes first, followed by the
     * values from indentInfo.
     */
    private List<ProjectDetail.YWInfoData> list = new ArrayList<>();
    /**
     * Providers for listView2. Positions match listView2 item positions, so a tapped position
     * indexes straight into this list.
     */
    private List<ProjectDetail.ServiceCounBean> list2 = new ArrayList<>();

    private LinearLayout activity_product_detail;
    private LinearLayout jg_ll;
    private TextView tv_bottom;
    private LinearLayout ll_content;
    private TextView bar_title;
    private TextView bar_right;
    private LinearLayout footer_ll;
    private TextView tv_apply;
    private MyListView listView2;
    private TextView user_name;
    private TextView user_phone;
    private TextView other_msg;
    private TextView pro_number;
    private TextView pro_time;
    private TextView tv_pro_status_title;
    private LinearLayout status_ll;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        // Cleared on each creation so a value left from an earlier instance does not carry over.
        canRefresh = false;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this screen makes every request directly through HttpUtils and HttpUtil.
        return null;
    }

    private TextView tv_top_status;
    private MyListView listView1;

    @Override
    protected void initView() {
        tv_bottom = (TextView) findViewById(R.id.tv_bottom);
        scrollView2 = (ScrollView) findViewById(R.id.scrollView2);
        ll_content = ((LinearLayout) findViewById(R.id.ll_content));
        activity_product_detail = ((LinearLayout) findViewById(R.id.activity_product_detail));
        tv_top_status = ((TextView) findViewById(R.id.tv_top_status));
        jg_ll = ((LinearLayout) findViewById(R.id.jg_ll));
        look_more_ll = ((LinearLayout) findViewById(R.id.look_more_ll));
        listView1 = ((MyListView) findViewById(R.id.listView1));
        status_ll = ((LinearLayout) findViewById(R.id.status_ll));
        project_status = ((TextView) findViewById(R.id.project_status));
        listView2 = ((MyListView) findViewById(R.id.listView2));
        user_name = ((TextView) findViewById(R.id.user_name));
        user_phone = ((TextView) findViewById(R.id.user_phone));
        other_msg = ((TextView) findViewById(R.id.other_msg));
        pro_number = ((TextView) findViewById(R.id.pro_number));
        pro_time = ((TextView) findViewById(R.id.pro_time));
        footer_ll = ((LinearLayout) findViewById(R.id.footer_ll));
        tv_jujue = ((TextView) findViewById(R.id.tv_jujue));
        tv_apply = ((TextView) findViewById(R.id.tv_apply));
        tv_pro_status_title = ((TextView) findViewById(R.id.tv_pro_status_title));
        bar_title = (TextView) findViewById(R.id.bar_title);
        bar_title.setText("项目详情");
        bar_right = ((TextView) findViewById(R.id.bar_right));
        // Only the label is set here; initViews decides whether bar_right is visible for the
        // current status.
        bar_right.setText("编辑");
    }

    @Override
    protected void initEvent() {
        bar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (projectDetail == null) {
                    return;
                }
                final List<DragDownPop.DragDownBean> dragDownBeanList = new ArrayList<>();
                dragDownBeanList.clear();

                // Status type 1 gets the item set from get(), and every other status gets get2().
                // Items are then matched by name, so only "edit", "cancle" and "stop" act, and any
                // other name is ignored.
                if (projectDetail.getStatusType() == 1)
                    dragDownBeanList.addAll(DragDownPop.DragDownBean.get());
                else
                    dragDownBeanList.addAll(DragDownPop.DragDownBean.get2());

                DragDownPop.show(
                        activity,
                        bar_right,
                        dragDownBeanList,
                        new DragDownPop.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                switch (dragDownBeanList.get(position).getName()) {
                                    case "edit":
                                        Class c;
                                        // Business type 1 opens NewProBGZRActivity and every other
                                        // type opens NewProActivity. Both receive the business id,
                                        // the order id and genre.
                                        if (projectDetail.getBusiness_type() == 1) {
                                            c = NewProBGZRActivity.class;
                                        } else {
                                            c = NewProActivity.class;
                                        }
                                        Intent intent = new Intent(context, c);
                                        intent.putExtra("id", projectDetail.getBusiness_id());
                                        intent.putExtra("indent_id", projectDetail.getId());
                                        intent.putExtra("genre", genre);
                                        startActivity(intent);
                                        break;
                                    case "cancle":
                                        // SubmitActivity is set up entirely through extras: title,
                                        // hint, the parameter key for the typed text ("reasons"),
                                        // the id key and its value, and the endpoint URL.
                                        intent = new Intent(context, SubmitActivity.class);
                                        intent.putExtra("title", "取消项目");
                                        intent.putExtra("hint", "请输入取消项目原因");
                                        intent.putExtra("key", "reasons");
                                        intent.putExtra("key_id", "indent_id");
                                        intent.putExtra("key_id_value", dd_id + "");
                                        intent.putExtra("url", "https://www.projecthub.example/api/Indent/cancelindent");
                                        startActivity(intent);
                                        break;
                                    case "stop":
                                        // Same setup as cancel, but the text key is "content" and
                                        // the endpoint is the close-order one.
                                        intent = new Intent(context, SubmitActivity.class);
                                        intent.putExtra("title", "申请终止项目");
                                        intent.putExtra("hint", "请输入终止项目原因");
                                        intent.putExtra("key", "content");
                                        intent.putExtra("key_id", "indent_id");
                                        intent.putExtra("key_id_value", dd_id + "");
                                        intent.putExtra("url", "https://www.projecthub.example/api/indent/closeIndent");
                                        startActivity(intent);
                                        break;
                                }
                            }
                        }
                );

            }
        });
        tv_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order id goes out under the key "id_dd", not "dd_id".
                Intent intent = new Intent(context, SelectJGActivity.class);
                intent.putExtra("id_dd", dd_id);
                startActivity(intent);
            }
        });
        look_more_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FWJGActivity.class);
                // The provider list is passed as a JSON string. requestDeatil replaces a null list
                // with an empty one, so after a response this serializes to at least "[]".
                intent.putExtra("datas", JSON.toJSONString(projectDetail.getServiceCoun()));
                startActivity(intent);
            }
        });
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only providers with status type 6 or 7 that have not been rated (is_eval 0) open
                // the rating popup; other taps do nothing.
                int t = list2.get(i).getStatusType();
                if (t == 6 || t == 7) {

                    if (list2.get(i).getIs_eval() == 0)
                        showpingjia(i);
                }
            }
        });
    }

    @Override
    protected void initData() {
        dd_id = getIntent().getIntExtra("dd_id", -1);
        genre = getIntent().getIntExtra("genre", -1);
        // Both adapters wrap the same list objects that requestDeatil clears and refills in place,
        // so notifyDataSetChanged is enough to refresh them.
        adapter2 = new ProDeatilJGAdapter(list2, context);
        listView2.setAdapter(adapter2);
        adapter1 = new ProDeatilContentAdapter(list, context);
        listView1.setAdapter(adapter1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again on every resume, so changes made in the edit, cancel, stop or selection
        // screens appear when the user returns.
        requestDeatil();
    }

    private void initViews() {
        // Both controls are hidden first so visibility left from an earlier response does not
        // persist; the switch below shows them again as needed.
        bar_right.setVisibility(View.GONE);

        tv_bottom.setVisibility(View.GONE);

        // Status types 1, 2, 3, 5 and 12 show only the menu, and type 6 shows only the bottom
        // button. Type 7 shows the menu, plus the bottom button when limit_num is above 0. Any
        // other type leaves both hidden; for example, type 7 with limit_num 0 shows the menu only.
        switch (projectDetail.getStatusType()) {
            case 1:
                bar_right.setVisibility(View.VISIBLE);
                break;
            case 2:
                bar_right.setVisibility(View.VISIBLE);
                break;
            case 3:
                bar_right.setVisibility(View.VISIBLE);
                break;
            case 5:
                bar_right.setVisibility(View.VISIBLE);
                break;
            case 6:
                tv_bottom.setVisibility(View.VISIBLE);
                break;
            case 7:
                bar_right.setVisibility(View.VISIBLE);
                if (projectDetail.getLimit_num()>0)
                tv_bottom.setVisibility(View.VISIBLE);
                break;
            case 12:
                bar_right.setVisibility(View.VISIBLE);
                break;
        }

        // requestDeatil always adds the business-type row before calling this, so the check passes
        // after every response. Nothing here hides ll_content again.
        if (list.size() > 0) {
            ll_content.setVisibility(View.VISIBLE);
        }
        // Hidden by default; it is shown again further down only when providers exist.
        jg_ll.setVisibility(View.GONE);

        tv_top_status.setText("项目状态：" + projectDetail.getStatus());
        // This title holds only for status types 2 and 10; every other branch below overwrites it
        // with a fixed end-reason title.
        tv_pro_status_title.setText(projectDetail.getStatus() + "原因");

        // A null reason leaves the text from any earlier response in place.
        if (projectDetail.getReasons() != null)
            project_status.setText(projectDetail.getReasons());
        user_name.setText(projectDetail.getName());
        user_phone.setText(projectDetail.getTel());
        other_msg.setText(projectDetail.getContent());
        pro_number.setText(projectDetail.getOrder_number());

        pro_time.setText(projectDetail.getCreate_time());
        status_ll.setVisibility(View.GONE);
        // Types 2 and 10 always show the reason section. Otherwise it shows only when reasons is
        // non-empty and the type is not 9, 1 or 11. Example: type 4 with a reason is shown, and
        // type 9 with a reason is hidden.
        if (projectDetail.getStatusType() == 2 || projectDetail.getStatusType() == 10) {
            status_ll.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(projectDetail.getReasons()) && projectDetail.getStatusType() != 9 && projectDetail.getStatusType() != 1 && projectDetail.getStatusType() != 11)
                status_ll.setVisibility(View.VISIBLE);
            else
                status_ll.setVisibility(View.GONE);
            tv_pro_status_title.setText("项目结束原因");
        }
        // When there are no providers the section stays hidden from the earlier reset, and
        // adapter2 is not notified.
        if (list2 != null && list2.size() > 0) {
            adapter2.notifyDataSetChanged();
            jg_ll.setVisibility(View.VISIBLE);
        }

        adapter1.notifyDataSetChanged();
        // Returns to the top after the content has been refilled.
        scrollView2.smoothScrollTo(0, 0);
    }

    private ScrollView scrollView2;

    private void requestDeatil() {
        Map<String, Object> params = new HashMap<>();
        params.put("users_id", SPUtils.getUserId());
        params.put("genre", genre);
        params.put("is_new", "1");
        params.put("indent_id", dd_id);
        params.put("code", HttpUtil.getParam());
        // Any response failure is ignored and the views keep their previous state; initViews runs
        // only inside onSuccess.
        HttpUtils.post(activity, "https://www.projecthub.example/api/Indent/indentdetails", params, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String result) {

                // Any exception on the first parse triggers one retry on the rewritten text; an
                // exception on the second parse is not caught here.
                try {
                    projectDetail = JSON.parseObject(result, new TypeReference<ProjectDetail>() {
                    });
                } catch (Exception e) {
                    // an empty "indentInfo" array cannot be read as a map, so parse it as null instead
                    result = result.replace("\"indentInfo\":[]", "\"indentInfo\":null");
                    projectDetail = JSON.parseObject(result, new TypeReference<ProjectDetail>() {
                    });
                }
                list2.clear();
                // A missing provider list becomes an empty list, so addAll below and the JSON
                // passed to FWJGActivity both get a list.
                if (projectDetail.getServiceCoun() == null) {
                    projectDetail.setServiceCoun(new ArrayList<ProjectDetail.ServiceCounBean>());
                }
                list2.addAll(projectDetail.getServiceCoun());
                list.clear();
                // The business-type row is built locally and always comes first.
                ProjectDetail.YWInfoData infoData = new ProjectDetail.YWInfoData();
                infoData.setKeyName("业务类型");
                infoData.setValueName(projectDetail.getBusinessName());
                list.add(infoData);
                if (projectDetail.getIndentInfo() != null) {
                    // Only the map values are used, in the map's iteration order; the integer keys
                    // are dropped.
                    for (Map.Entry<Integer, ProjectDetail.YWInfoData> entry : projectDetail.getIndentInfo().entrySet()) {
                        list.add(entry.getValue());
                    }
                }

                initViews();
            }

            @Override
            public void onFailure(int requestCode, String error_msg) {
            }
        });
    }

    private TextView tv_jujue;
    private LinearLayout look_more_ll;
    private TextView project_status;

    /**
     * Shows a progress dialog and posts the order id. A result of 1 opens SuccessActivity, and any
     * other result shows err_msg in a toast. The loading dialog is dismissed on success,
     * error-result and network-error paths.
     */
    private void helpFindJG() {
        DialogUtil.showProgressbar(this, R.layout.xmxq_my_activity);
        HashMap<String, String> param = new HashMap<>();
        param.put("code", HttpUtil.getParam());
        param.put("indent_id", dd_id + "");
        GetJsonDataUtil.simpleMapToJsonStr(param);
        String url = "https://www.projecthub.example/api/Indent/helpseekorganization";

        final com.android.volley.Response.Listener l = new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // The cast works because ResultBean.class is passed as the response type to
                // RequestGsonPost.
                ResultBean resultBean = (ResultBean) response;
                if (resultBean.getResult() == 1) {
                    DialogUtil.loading.dissmiss();
                    Intent intent = new Intent(context, SuccessActivity.class);
                    startActivity(intent);
                } else {
                    DialogUtil.loading.dissmiss();
                    Toasts.show(ProductDetailActivity.this.context, "" + resultBean.getErr_msg(), Toast.LENGTH_SHORT);
                }
                DialogUtil.loading.dissmiss();
            }
        };

        com.android.volley.Response.ErrorListener e = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtil.loading.dissmiss();
            }
        };

        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST, ResultBean.class, url, param, l, e);
    }

    /**
     * Inflates the popup layout plus a fresh copy of the root layout to anchor it centred. The
     * callback wires the popup's views before the window is built. For the progress-bar layout no
     * window is created and popWindow keeps its previous value. Width and height are in pixels.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showPopupwindow(int view_layout_id, int width, int height, int rootview_layout_id, BaseActivity.CallbackPopuwindow callback) {
        View popwindow_view = LayoutInflater.from(this).inflate(view_layout_id, null);
        View rootview = LayoutInflater.from(this).inflate(rootview_layout_id, null);

        callback.doSomeThing(popwindow_view);
        if (view_layout_id != R.layout.view_progressbar)
            popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(popwindow_view)
                    .enableBackgroundDark(true)
                    .setBgDarkAlpha(0.7f)
                    .size(width, height)
                    .setFocusable(true)
                    .setOutsideTouchable(true)

                    .create()
                    .showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    /**
     * Holds the most recently created popup; the dismiss handlers inside the rating popup refer to
     * this field.
     */
    CustomPopWindow popWindow;

    /**
     * Opens the rating popup for list2[pos] at 335 by 276 dp, converted to pixels for
     * showPopupwindow.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showpingjia(final int pos) {
        showPopupwindow(R.layout.view_popupwindow_pj,
                ScreenExpressionUtils.dip2px(context, 335),
                ScreenExpressionUtils.dip2px(context, 276),
                R.layout.activity_product_detail,
                new BaseActivity.CallbackPopuwindow() {
                    @Override
                    public void doSomeThing(final View view) {
                        TextView textView158 = (TextView) view.findViewById(R.id.textView158);
                        textView158.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popWindow.dissmiss();
                            }
                        });
                        // Loads the provider's image with the application context and shows mrtx
                        // if loading fails.
                        Glide.with(SampleApplicationLike.getInstance()).load(list2.get(pos).getZhenshi_img()).error(R.drawable.mrtx).into((ImageView) view.findViewById(R.id.imageView50));
                        ((TextView) view.findViewById(R.id.textView156)).setText(list2.get(pos).getName());
                        View textView159 = view.findViewById(R.id.textView159);
                        textView159.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view_) {
                                // The rating is truncated to an int and then doubled. For example,
                                // 3.5 stars becomes 3 and is sent as score 6.
                                int scroe = (int) ((SimpleRatingBar) view.findViewById(R.id.star_scroe)).getRating();
                                requestPjData(list2.get(pos).getUsers_id(), scroe * 2);
                                popWindow.dissmiss();
                            }
                        });

                    }
                });
    }

    /**
     * Posts the rating for one provider. On result 1 it shows a toast and calls requestDeatil, so
     * is_eval and the list refresh. Other results show err_msg, and network errors are ignored.
     */
    private void requestPjData(int right_users_id, int scroe) {
        HashMap<String, String> param = new HashMap<>();
        param.put("code", HttpUtil.getParam());
        // This user id comes from the login instance, while the details request takes it from
        // SPUtils.
        param.put("users_id", "" + SampleApplicationLike.getUserloginInstance().getId());
        param.put("indent_id", "" + dd_id);
        param.put("right_users_id", "" + right_users_id);
        param.put("score", "" + scroe);

        GetJsonDataUtil.simpleMapToJsonStr(param);
        String url = "https://www.projecthub.example/api/Indent/evaluate";

        final com.android.volley.Response.Listener l = new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                ResultBean resultBean = (ResultBean) response;
                if (resultBean.getResult() == 1) {
                    Toasts.show(ProductDetailActivity.this.context, "评价成功", Toast.LENGTH_SHORT);
                    requestDeatil();
                } else {
                    Toasts.show(ProductDetailActivity.this.context, "" + resultBean.getErr_msg(), Toast.LENGTH_SHORT);
                }
            }
        };

        com.android.volley.Response.ErrorListener e = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        };

        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST, ResultBean.class, url, param, l, e);

    }

}
