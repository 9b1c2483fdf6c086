/*
 * Shows one order's details, fetched from the server by order id and genre, and lets the user
 * refuse or accept the order. initData reads the intent extras, binds the two adapters to their
 * lists and calls requestDeatil, and onResume calls requestDeatil again. requestDeatil parses the
 * response into projectDetail, refills both lists in place, then calls initViews. initViews sets
 * the text views, shows or hides sections by status type, and loads the order owner's profile.
 * Accepting posts to the takeindent endpoint and, when the result is 1, sets refresh flags for
 * this screen and FragmentXM2; refusing opens SubmitActivity configured to post a reason.
 */
package com.example.administrator.szb.activity.normalproject;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.FWJGActivity;
import com.example.administrator.szb.activity.SubmitActivity;
import com.example.administrator.szb.activity.Success2Activity;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseActivity;
import com.example.administrator.szb.adapter.ProDeatilContentAdapter;
import com.example.administrator.szb.adapter.ProDeatilJGAdapter;
import com.example.administrator.szb.bean.ProjectDetail;
import com.example.administrator.szb.bean.ResultBean;
import com.example.administrator.szb.bean.UserInfo2;
import com.example.administrator.szb.common.CommonPost;
import com.example.administrator.szb.fragments.fragment_forXM.FragmentXM2;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.SPUtils;
import com.example.administrator.szb.util.Toasts;
import com.example.administrator.szb.view.MyListView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDetail2Activity extends MVPBaseActivity{
    private LinearLayout activity_product_detail;//根布局
    private TextView tv_top_status;//顶部的项目状态
    private LinearLayout status_ll;
    private TextView project_status;//状态
    private TextView user_name;//姓名
    private TextView user_phone;//电话
    private TextView other_msg;//其他信息
    private TextView pro_number;//项目编号
    private TextView pro_time;//时间
    private MyListView listView1;//业务详细
    private MyListView listView2;//服务监工
    private ProDeatilContentAdapter adapter1;//业务详细Adapter
    private ProDeatilJGAdapter adapter2;//监工的Adapter
    /**
     * Rows for the business-detail list: row one is always the business type, followed by the
     * indentInfo entries. requestDeatil clears and refills this same instance rather than
     * replacing it, then notifies adapter1.
     */
    private List<ProjectDetail.YWInfoData> list =new ArrayList<>();
    /**
     * Service entries from getServiceCoun, cleared and refilled in place on every detail response.
     */
    private List<ProjectDetail.ServiceCounBean> list2=new ArrayList<ProjectDetail.ServiceCounBean>();

    private TextView tv_jujue;//拒绝
    private TextView tv_apply;//申请
    private LinearLayout footer_ll;//一开始是不让显示服务这个的
    private ScrollView scrollView2;
    private LinearLayout ll_content;
    private LinearLayout look_more_ll;
    private LinearLayout tel_ll;
    private TextView tv_pro_status_title;//项目状态标题

    private LinearLayout jg_ll;

    private View ll_user;
    private RoundedImageView iv_head;
    private TextView tv_name;
    private TextView tv_address;
    /**
     * Stays null until the first detail response is parsed; the look-more handler returns early
     * while it is null.
     */
    private ProjectDetail projectDetail;
    /**
     * Order id from the "dd_id" extra, or -1 when absent; sent as indent_id in both the detail and
     * accept requests.
     */
    int dd_id;//保存订单id，后面用
    int genre;
    /**
     * A static field, so its value outlives any single instance. It is reset to false in onCreate
     * and set to true after a successful accept.
     */
    public static boolean canRefresh =false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        // Cleared on each new screen so a true value left by an earlier instance does not carry
        // over.
        canRefresh=false;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter, so null is returned.
        return null;
    }

    @Override
    protected void initView() {
        ll_user=findViewById(R.id.ll_user);
        // The profile header is shown and the phone row is hidden; initViews fills the header
        // asynchronously.
        ll_user.setVisibility(View.VISIBLE);
        tv_name= (TextView) findViewById(R.id.tv_name);
        iv_head= (RoundedImageView) findViewById(R.id.iv_head);
        tv_address=(TextView)findViewById(R.id.tv_address);
        tel_ll= (LinearLayout) findViewById(R.id.tel_ll);
        tel_ll.setVisibility(View.GONE);
        scrollView2= (ScrollView) findViewById(R.id.scrollView2);
        TextView bar_title= (TextView) findViewById(R.id.bar_title);
        bar_title.setText("项目详情");
        ll_content= (LinearLayout) findViewById(R.id.ll_content);
        activity_product_detail= (LinearLayout) findViewById(R.id.activity_product_detail);
        tv_top_status= (TextView) this.findViewById(R.id.tv_top_status);
        jg_ll= (LinearLayout) this.findViewById(R.id.jg_ll);
        look_more_ll= (LinearLayout) this.findViewById(R.id.look_more_ll);
        listView1= (MyListView) this.findViewById(R.id.listView1);
        listView2= (MyListView) this.findViewById(R.id.listView2);
        status_ll= (LinearLayout) this.findViewById(R.id.status_ll);
        project_status= (TextView) this.findViewById(R.id.project_status);
        user_name= (TextView) this.findViewById(R.id.user_name);
        user_phone= (TextView) this.findViewById(R.id.user_phone);
        other_msg= (TextView) this.findViewById(R.id.other_msg);
        pro_number= (TextView) this.findViewById(R.id.pro_number);
        pro_time= (TextView) this.findViewById(R.id.pro_time);
        footer_ll= (LinearLayout) this.findViewById(R.id.footer_ll);
        tv_jujue= (TextView) this.findViewById(R.id.tv_jujue);
        tv_apply= (TextView) this.findViewById(R.id.tv_apply);
        tv_pro_status_title= (TextView) this.findViewById(R.id.tv_pro_status_title);
    }
    @Override
    protected void initEvent() {
        look_more_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(projectDetail==null){
                    return;
                }
                // Serializes the service list to a JSON string under "datas". requestDeatil
                // replaces a null list with an empty one, so this sends at least "[]".
                Intent intent =new Intent(context,FWJGActivity.class);
                intent.putExtra("datas", JSON.toJSONString(projectDetail.getServiceCoun()));
                startActivity(intent);
            }
        });
        tv_jujue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands SubmitActivity a form description: its title and hint, the parameter names
                // to post ("cause", "indent_id", "users_id"), and the target URL. The order value
                // comes from projectDetail.getId() rather than dd_id.
                Intent intent =new Intent(context, SubmitActivity.class);
                intent.putExtra("title","拒绝订单");
                intent.putExtra("hint","请输入拒绝接单的原因");
                intent.putExtra("key","cause");
                intent.putExtra("key_id","indent_id");
                intent.putExtra("is_has_user","users_id");
                intent.putExtra("key_id_value",""+projectDetail.getId());

                intent.putExtra("url", "https://www.app-service.example/api/Indent/trunindent");
                startActivity(intent);
            }
        });
        tv_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestLJJD();
            }
        });
    }

    /**
     * Accepts the order by posting the order id, the logged-in user's id and the shared code
     * parameter, with the reply parsed as a ResultBean.
     */
    private void requestLJJD() {

        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("indent_id",""+dd_id);
        map.put("users_id",""+ SampleApplicationLike.getUserloginInstance().getId());

        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, ResultBean.class,
                "https://www.app-service.example/api/Indent/takeindent", map, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        ResultBean bean = (ResultBean) response;
                        // Only a result of 1 is treated as success; any other result, and any
                        // network error, leaves the screen unchanged.
                        if (bean.getResult() == 1) {
                            canRefresh=true;
                            // For genre 1, a success page opens with is_go_home false. For other
                            // genres, a toast is shown and the detail is re-fetched so the new
                            // status and footer appear.
                            if(projectDetail.getGenre()==1){
                                Intent intent =new Intent(context,Success2Activity.class);
                                intent.putExtra("titles","提交成功");
                                intent.putExtra("content","已接单，正在对接中");
                                intent.putExtra("is_go_home",false);
                                startActivity(intent);
                            }else{
                                Toasts.show(context,"接单成功!");
                                requestDeatil();
                            }
                            // Tells FragmentXM2 to reload its list, since this order's state has
                            // changed.
                            FragmentXM2.canRefresh=true;
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
    }

    @Override
    protected void initData() {
        // Both extras default to -1 when missing, and that value is then sent as-is in
        // requestDeatil.
        dd_id=getIntent().getIntExtra("dd_id",-1);
        genre=getIntent().getIntExtra("genre",-1);
        // The adapters are attached to the list instances before any request, so the later
        // notifyDataSetChanged calls in initViews show the refilled data.
        adapter2=new ProDeatilJGAdapter(list2,context);
        listView2.setAdapter(adapter2);
        adapter1=new ProDeatilContentAdapter(list,context);
        listView1.setAdapter(adapter1);
        requestDeatil();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetches every time the screen returns to the foreground, for example after
        // SubmitActivity or FWJGActivity closes, so status changes made there show up.
        requestDeatil();
    }

    private void initViews(){

        // The refuse/accept footer appears only when statusType is 1; every other status hides it.
        footer_ll.setVisibility(View.GONE);
        if(projectDetail.getStatusType()==1){
            footer_ll.setVisibility(View.VISIBLE);
        }


        String status=projectDetail.getStatus();
        String title="";
        status_ll.setVisibility(View.GONE);
        // Picks the label for the reason section. For example, statusType 2 gives "拒单原因" and
        // statusType 7 gives "合作失败原因"; both always show the section. Any other type gives "项目结束原因"
        // and shows the section only when reasons is non-empty.
        switch (projectDetail.getStatusType()){
            case 2:
                title="拒单";
                status_ll.setVisibility(View.VISIBLE);

                break;
            case 7:
                title="合作失败";
                status_ll.setVisibility(View.VISIBLE);
                break;
            default:
                if(!TextUtils.isEmpty(projectDetail.getReasons())){
                    status_ll.setVisibility(View.VISIBLE);
                }else{
                    status_ll.setVisibility(View.GONE);
                }
                title="项目结束";
                break;
        }

        // By the time initViews runs, list holds at least the business-type row, so this branch
        // always makes the content section visible.
        if(list.size()>0){
            ll_content.setVisibility(View.VISIBLE);
        }
        if(list2.size()>0){
        }
        tv_top_status.setText("项目状态："+projectDetail.getStatus());
        tv_pro_status_title.setText(title+"原因");

        project_status.setText(projectDetail.getReasons());
        user_name.setText(projectDetail.getName());
        user_phone.setText(projectDetail.getTel());
        other_msg.setText(projectDetail.getContent());
        pro_number.setText(projectDetail.getOrder_number());
        pro_time.setText(projectDetail.getCreate_time());
        adapter1.notifyDataSetChanged();
        adapter2.notifyDataSetChanged();

        // Jumps back to the top after each refresh, because the list views grow and can leave the
        // scroll position mid-page.
        scrollView2.smoothScrollTo(0,0);



        // Fetches the order owner's profile by uid. On failure the header keeps whatever text it
        // had before.
        CommonPost.getUserInfo(activity, projectDetail.getUid(), new CommonPost.GetUserListener() {
            @Override
            public void onSuccess(UserInfo2 info, String uid) {
                tv_name.setText(info.getNick_name());
                tv_address.setText(info.getCompany());
                // Glide is given the application instance rather than this activity, and shows
                // default_header_s if the image fails to load.
                Glide.with(SampleApplicationLike.getInstance()).load(info.getHeadimg()).error(R.mipmap.default_header_s).into(iv_head);


                // real_name holds a JSON array of strings. When it parses to a non-empty array,
                // the first element replaces the nick name; for example, ["A","B"] shows A.
                if(!TextUtils.isEmpty(info.getReal_name())){

                    List<String> str=JSON.parseArray(info.getReal_name(),String.class);
                    if(str!=null){
if(str.size()>0){
    tv_name.setText(str.get(0));
}
                    }

                }


            }

            @Override
            public void onFail(String uid) {

            }
        });

    }
    private void requestDeatil(){
        String url= "https://www.app-service.example/api/Indent/indentdetails";
        // Sends the user id from SPUtils, the genre, the order id and the shared code parameter.
        Map<String, Object> params = new HashMap<>();
        params.put("users_id", SPUtils.getUserId());
        params.put("genre",genre);
        params.put("indent_id",dd_id);
        params.put("code", HttpUtil.getParam());
        HttpUtils.post(activity, url, params, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode,String url) {
                /**
                 * 当没有业务的时候，会抛出异常
                 */

                try{
                    // The parameter named url actually holds the response body. When an order has
                    // no business data, the server sends indentInfo as an empty array, which
                    // cannot be parsed into the Map field. The catch block rewrites the exact text
                    // "indentInfo":[] to "indentInfo":null and parses again.
                    projectDetail=JSON.parseObject(url, new TypeReference<ProjectDetail>(){});
                }catch (Exception e){
                   String url2= url.replace("\"indentInfo\":[]","\"indentInfo\":null");
                    projectDetail=JSON.parseObject(url2, new TypeReference<ProjectDetail>(){});
                }
                list2.clear();
                // A missing service list becomes an empty list, so addAll here and the JSON
                // serialization in the look-more handler both work.
                if(projectDetail.getServiceCoun()==null){
                    projectDetail.setServiceCoun(new ArrayList<ProjectDetail.ServiceCounBean>());
                }
                list2.addAll(projectDetail.getServiceCoun());
                list.clear();
                // The business type is always added as the first row, even when indentInfo is
                // null.
                ProjectDetail.YWInfoData yWInfoData=new ProjectDetail.YWInfoData();
                yWInfoData.setKeyName("业务类型");
                yWInfoData.setValueName(projectDetail.getBusinessName());
                list.add(yWInfoData);
                if(projectDetail.getIndentInfo()!=null) {
                    Map<Integer, ProjectDetail.YWInfoData> rm = projectDetail.getIndentInfo();
                    // Remaining rows are appended in the map's iteration order; the Integer keys
                    // themselves are not shown.
                    for (Map.Entry<Integer, ProjectDetail.YWInfoData> entry : rm.entrySet()) {
                        list.add(entry.getValue());
                    }
                }
                // Runs only after both lists are rebuilt, so the adapters are notified with the
                // new data in place.
                initViews();
            }

            // On failure nothing changes: the previous projectDetail and lists stay on screen.
            @Override
            public void onFailure(int requestCode,String url) {

            }
        });
    }

}
