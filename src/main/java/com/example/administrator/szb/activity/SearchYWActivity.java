/*
 * Lists institutions from a POST search and lets the user narrow them through up to four condition
 * tabs, each opening a drop-down of that condition's entries. onCreate sends a first request with
 * arr "0"; each response with result 1 becomes gwjgBean, after which initView, requestData and
 * initChooseBar rebuild the tab labels, yw_map and search_id, and initRecyclerview attaches a
 * fresh list adapter. A tab tap opens a PopupWindow through initCjView, or, with more than four
 * conditions, the fourth tab opens the two-pane picker from handleListViewSX. A pick flags its
 * entry in yw_map, stores its id in search_id and sends search_id.toString() as the next arr.
 */
package com.example.administrator.szb.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.adapter.BaseAdapter;
import com.example.administrator.szb.bean.BusinessBean;
import com.example.administrator.szb.bean.ColorBean;
import com.example.administrator.szb.bean.GWJGBean;
import com.example.administrator.szb.bean.IndexBean;
import com.example.administrator.szb.bean.StarBean;
import com.example.administrator.szb.fragments.fragment_forTab.home.adapter.JGadapter;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.Toasts;
import com.example.administrator.szb.view.MyLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SearchYWActivity extends BaseActivity {

    @Bind(R.id.toolbar_fh_search_yw)
    ImageView toolbarFhSearchYw;
    @Bind(R.id.toolbar_title_search_yw)
    TextView toolbarTitleSearchYw;
    @Bind(R.id.image_search_yw)
    ImageView imageSearchYw;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.search_yw_one)
    MyLinearLayout searchYwOne;
    @Bind(R.id.search_yw_two)
    MyLinearLayout searchYwTwo;
    @Bind(R.id.search_yw_three)
    MyLinearLayout searchYwThree;
    @Bind(R.id.search_yw_four)
    MyLinearLayout searchYwFour;
    @Bind(R.id.search_yw_recyclerview)
    ListView searchYwRecyclerview;
    String title;
    /**
     * Read from the "id" intent extra on every request with default 0, and again in initView with
     * default -1; it is sent as the request's id and passed to the detail screen as id_type.
     */
    int id;
    /**
     * Condition list of the latest response, set in requestData; the tabs, popups and yw_map all
     * index conditions by the same position.
     */
    List<GWJGBean.DataBean.ConditListBean> mdata;
    @Bind(R.id.search_yw_zero)
    LinearLayout searchYwZero;
    @Bind(R.id.search_yw_checkbox_one)
    CheckBox searchYwCheckboxOne;
    @Bind(R.id.search_yw_checkbox_two)
    CheckBox searchYwCheckboxTwo;
    @Bind(R.id.search_yw_checkbox_three)
    CheckBox searchYwCheckboxThree;
    @Bind(R.id.search_yw_checkbox_four)
    CheckBox searchYwCheckboxFour;

    View error_head;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_yw_activity);
        ButterKnife.bind(this);
        // The first request sends "0" as arr, the same value initChooseBar later writes under
        // every condition id in search_id.
        requestGWData("0");
    }

    private void initRecyclerview() {
        // Installed again on every response; the listener reads gwjgBean only when tapped, so it
        // always uses the newest result list.
        searchYwRecyclerview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(SearchYWActivity.this,JGXQActivity.class);
                // The row position indexes the institution list the rows show.
                intent.putExtra("id",gwjgBean.getData().getDataList().get(position).getId());
                // id_type carries the activity's id field, which by now holds the value initView
                // read.
                intent.putExtra("id_type",id);
                startActivity(intent);
            }
        });
        if(gwjgBean.getData().getDataList().size()==0){
            String info="未搜索到相关机构";
            Toasts.show(this,"" + info);
        }
        // Each successful response gets a new list adapter over its own list. An empty result
        // shows a toast and still binds the list.
        adapters=new JGadapter(SearchYWActivity.this,gwjgBean.getData().getDataList());
        searchYwRecyclerview.setAdapter(adapters);

    }

    /**
     * Left pane of the two-pane picker, one row per condition, built anew on each fourth-tab tap
     * when there are more than four conditions.
     */
    BaseAdapter<GWJGBean.DataBean.ConditListBean> adapter_four;
    /**
     * Right-pane data; the callback in handleListViewSX replaces it with the entry list stored in
     * yw_map for the tapped condition, so flags set on those entries show in the pane.
     */
    List<BusinessBean.DataBean>mdata_four_two=new ArrayList<>();
    BaseAdapter<BusinessBean.DataBean>adapter_four_two;
    HashMap<Integer,BusinessBean>yw_map=new HashMap<>();

    private void initItem(BaseAdapter.BaseViewHolder holder, GWJGBean.DataBean.DataListBean dataBean, int position) {
        if(!TextUtils.isEmpty(dataBean.getZhenshi_img())){
            Glide.with(SampleApplicationLike.getInstance()).load(dataBean.getZhenshi_img()).into((ImageView) holder.getView(R.id.imageView20));
        }
        if(!TextUtils.isEmpty(dataBean.getName())){
            ((TextView)holder.getView(R.id.textView49)).setText(dataBean.getCompany()+"-"+dataBean.getName());
        }else{
            ((TextView)holder.getView(R.id.textView49)).setText(dataBean.getCompany());
        }
        if(dataBean.getCompany()==null){
            ((TextView)holder.getView(R.id.textView50)).setVisibility(View.INVISIBLE);
        }else{
            ((TextView)holder.getView(R.id.textView50)).setVisibility(View.INVISIBLE);
        }
        if(dataBean.getCity()==null){
            ((TextView)holder.getView(R.id.textView51)).setVisibility(View.INVISIBLE);
        }else{
            ((TextView)holder.getView(R.id.textView51)).setText(dataBean.getCity());
        }
        showYW(dataBean, holder,position);
        showStar(dataBean, holder);
    }

    private void showStar(GWJGBean.DataBean.DataListBean dataBean, BaseAdapter.BaseViewHolder holder) {
        ArrayList<StarBean> mdata=new ArrayList<>();
        RecyclerView recyclerView= (RecyclerView) holder.getView(R.id.zdyh_recyclerview_star);
        recyclerView.setLayoutManager(new GridLayoutManager(this,5));
        for (int i=0;i<5;i++){
            StarBean b=new StarBean();
            mdata.add(b);
        }
        BaseAdapter<StarBean> adapter=new BaseAdapter<StarBean>(this,mdata) {
            @Override
            public void convert(int position, BaseViewHolder holder, StarBean starBean) {
                ((ImageView)holder.getView(R.id.view_zdyh_star)).setImageResource(R.drawable.star_hui);
                if(dataBean.getEvaluate()/2>position){
                    ((ImageView)holder.getView(R.id.view_zdyh_star)).setImageResource(R.drawable.start);
                }
                if(position==dataBean.getEvaluate()/2+dataBean.getEvaluate()%2-1 && dataBean.getEvaluate()%2!=0) {
                    ((ImageView) holder.getView(R.id.view_zdyh_star)).setImageResource(R.drawable.star_half);
                }
            }
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.view_zdyh_star;
            }
        };
        recyclerView.setAdapter(adapter);
    }



    private void showYW(GWJGBean.DataBean.DataListBean dataBean, BaseAdapter.BaseViewHolder holder,int position) {
        RecyclerView recyclerView= (RecyclerView) holder.getView(R.id.zdyh_recyclerview_ywbq);
        recyclerView.setLayoutManager(new GridLayoutManager(this,4));
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    Intent intent=new Intent(SearchYWActivity.this,JGXQActivity.class);
                    intent.putExtra("id",gwjgBean.getData().getDataList().get(position).getId());
                    intent.putExtra("id_type",id);
                    startActivity(intent);
                }
                return false;
            }
        });
        BaseAdapter<GWJGBean.DataBean.DataListBean.BusinessIdBean> adapter=new BaseAdapter<GWJGBean.DataBean.DataListBean.BusinessIdBean>(this,dataBean.getBusiness_id(),4) {
            @Override
            public void convert(int position, BaseViewHolder holder, GWJGBean.DataBean.DataListBean.BusinessIdBean businessBean) {
                ((TextView)holder.getView(R.id.view_jgxq_text)).setText(businessBean.getTitle());
                try {
                    Class c=Class.forName("bean.ColorBean$DataBean");
                    ColorBean.DataBean bean= (ColorBean.DataBean) c.newInstance();
                    c.getMethod("get_$"+businessBean.getId());
                    GradientDrawable background= (GradientDrawable) ((TextView)holder.getView(R.id.view_jgxq_text)).getBackground();
                } catch (Exception e) {
                }
            }
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.view_jgxq_item;
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Latest response with result 1; the popups, click handlers and list adapter all read it, and
     * it is null until the first such response arrives.
     */
    GWJGBean gwjgBean;
    BaseAdapter<GWJGBean.DataBean.ConditListBean.NextBean> adapter;
    BaseAdapter<IndexBean.DataBean.HotCounBean> gwjg_adapter;
    //请求机构
    private void requestGWData(String arr) {
        id = getIntent().getIntExtra("id", 0);
        // Parameters are code from HttpUtil.getParam, the screen id, arr with the comma-joined
        // picks from search_id, and the page fields current_page and per_page, which start at 1
        // and 10.
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("id",""+id);
        map.put("arr",""+arr);
        map.put("current_page",""+current_page);
        map.put("per_page",""+per_page);
        // onResponse casts the delivered object to GWJGBean, the class passed in this call; the
        // error listener only builds a message string, so a failed request leaves the screen
        // unchanged.
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST,
                GWJGBean.class, "https://www.app-host.example/api/coun/counseloer", map
                , new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        GWJGBean bean = (GWJGBean) response;
                        // Any result other than 1 is ignored, keeping the previous gwjgBean, tabs
                        // and list.
                        if (bean.getResult() == 1) {
                            gwjgBean = bean;
                            // initView fills mdata, which the list setup needs
                            initView();
                            initRecyclerview();
                            if (gwjg_adapter != null) {
                                gwjg_adapter.mDatas = gwjgBean.getData().getDataList();
                                gwjg_adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String message = error.toString();
                    }
                });
    }

    private void initView() {
        // The title extra labels the toolbar on every response, and id is read again with default
        // -1, so a missing extra sends 0 in requests but passes -1 to the detail screen.
        toolbarTitleSearchYw.setText(getIntent().getStringExtra("title"));
        id = getIntent().getIntExtra("id", -1);
        requestData();

    }


    private void requestData() {
        // mdata comes from the new response, so its indexes 0 to size-1 line up with the tabs and
        // the yw_map keys built below.
        mdata=gwjgBean.getData().getConditList();
        // yw_map holds each condition's entries by its index, as the popups mark and send them
        for (int i = 0; i < mdata.size(); i++) {
            // Each entry is copied with only its id and title, so choice flags live on these
            // copies and every response starts a new set of them.
            BusinessBean entries = new BusinessBean();
            entries.setData(new ArrayList<BusinessBean.DataBean>());
            for (GWJGBean.DataBean.ConditListBean.NextBean next : mdata.get(i).getNext()) {
                BusinessBean.DataBean entry = new BusinessBean.DataBean();
                entry.setId(next.getId());
                entry.setTitle(next.getTitle());
                entries.getData().add(entry);
            }
            yw_map.put(i, entries);
        }
        initChooseBar();
    }

    /**
     * A tab label is the condition's showtitle, or its title when showtitle is empty. More than
     * four conditions give tab four a fixed label and the two-pane picker; one to four hide the
     * unused tabs; zero matches no case and changes no visibility.
     */
    private void initChooseBar() {
        String one="";
        String two="";
        String three="";
        String four="";
        // fewer than four conditions may come back; missing titles stay empty
        try {
            if(TextUtils.isEmpty(gwjgBean.getData().getConditList().get(0).getShowtitle())){
                one =gwjgBean.getData().getConditList().get(0).getTitle();
            }else{
                one =gwjgBean.getData().getConditList().get(0).getShowtitle();
            }
            if(TextUtils.isEmpty(gwjgBean.getData().getConditList().get(1).getShowtitle())){
                two =gwjgBean.getData().getConditList().get(1).getTitle();
            }else{
                two =gwjgBean.getData().getConditList().get(1).getShowtitle();
            }
            if(TextUtils.isEmpty(gwjgBean.getData().getConditList().get(2).getShowtitle())){
                three =gwjgBean.getData().getConditList().get(2).getTitle();
            }else{
                three =gwjgBean.getData().getConditList().get(2).getShowtitle();
            }
            if(TextUtils.isEmpty(gwjgBean.getData().getConditList().get(3).getShowtitle())){
                four =gwjgBean.getData().getConditList().get(3).getTitle();
            }else{
                four =gwjgBean.getData().getConditList().get(3).getShowtitle();
            }
        } catch (Exception e) {
        }
        // Each response writes "0" under every condition's id, replacing whatever those keys held
        // before.
        for(int i=0;i<gwjgBean.getData().getConditList().size();i++){
            search_id.put(gwjgBean.getData().getConditList().get(i).getId(),"0");
        }
        // All four checkboxes are marked selected on every response, whatever the number of
        // conditions.
        searchYwCheckboxOne.setSelected(true);
        searchYwCheckboxTwo.setSelected(true);
        searchYwCheckboxThree.setSelected(true);
        searchYwCheckboxFour.setSelected(true);
        if(mdata.size()>4){
            searchYwCheckboxOne.setText(one);
            searchYwCheckboxTwo.setText(two);
            searchYwCheckboxThree.setText(three);
            searchYwCheckboxFour.setText("筛选");
        }else{
            // With two conditions, for example, tabs one and two get labels and tabs three and
            // four are hidden.
            switch (mdata.size()){
                case 1:
                    searchYwCheckboxOne.setText(one);
                    searchYwTwo.setVisibility(View.GONE);
                    searchYwThree.setVisibility(View.GONE);
                    searchYwFour.setVisibility(View.GONE);
                    break;
                case 2:
                    searchYwCheckboxOne.setText(one);
                    searchYwCheckboxTwo.setText(two);
                    searchYwThree.setVisibility(View.GONE);
                    searchYwFour.setVisibility(View.GONE);
                    break;
                case 3:
                    searchYwCheckboxOne.setText(one);
                    searchYwCheckboxTwo.setText(two);
                    searchYwCheckboxThree.setText(three);
                    searchYwFour.setVisibility(View.GONE);
                    break;
                case 4:
                    searchYwCheckboxOne.setText(one);
                    searchYwCheckboxTwo.setText(two);
                    searchYwCheckboxThree.setText(three);
                    searchYwCheckboxFour.setText(four);
                    break;
            }
        }
    }

    /**
     * toString builds the arr parameter by prepending each value and a comma in key-set iteration
     * order: values "5" then "0" give "5," and then "0,5,", so the result ends with a comma and is
     * empty for an empty map.
     */
    HashMap<Integer,String>search_id=new HashMap<Integer,String>(){
        @Override
        public String toString() {
            String id="";
            Set<Integer> keySet=search_id.keySet();
            Iterator<Integer> iterator=keySet.iterator();
            while (iterator.hasNext()){
                Integer i=iterator.next();
                String id1=search_id.get(i);
                id=id1+","+id;
            }
            return id;
        }
    };
    /**
     * Lets the left-pane row at position 3 hide its marker only on its first bind; after that its
     * lineshow value decides.
     */
    boolean flag=true;
    /**
     * Page fields sent with every request.
     */
    int current_page=1;
    int per_page=10;
    /**
     * Replaced by a new JGadapter on every response with result 1.
     */
    JGadapter adapters;
    /**
     * A tab tap calls setStatu(true) on the tapped MyLinearLayout before opening its popup;
     * hideAllStatu later sets all four back to false.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.toolbar_fh_search_yw, R.id.image_search_yw, R.id.search_yw_one, R.id.search_yw_two, R.id.search_yw_three, R.id.search_yw_four})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_fh_search_yw:
                finish();
                break;
            case R.id.image_search_yw:
                //搜索跳转
                startActivity(new Intent(SearchYWActivity.this,SearchActivity.class));
                break;
            case R.id.search_yw_one:
                searchYwOne.setStatu(true);
                initCjView(0);
                break;
            case R.id.search_yw_two:
                searchYwTwo.setStatu(true);
                initCjView(1);
                break;
            case R.id.search_yw_three:
                searchYwThree.setStatu(true);
                initCjView(2);
                break;
            case R.id.search_yw_four:
                searchYwFour.setStatu(true);
                // Tab four opens the two-pane picker only when more than four conditions exist;
                // with four or fewer it lists condition index 3 like the other tabs.
                if(mdata.size()>4){
                    adapter_four = new BaseAdapter<GWJGBean.DataBean.ConditListBean>(
                            this, gwjgBean.getData().getConditList()) {
                        @Override
                        public void convert(int position, BaseViewHolder holder, GWJGBean.DataBean.ConditListBean bean) {
                            try {
                                if (bean.getLineshow() == 0) {
                                    holder.getView(R.id.search_yw_sx_show_one).setVisibility(View.VISIBLE);
                                } else {
                                    holder.getView(R.id.search_yw_sx_show_one).setVisibility(View.INVISIBLE);
                                }
                                // Position 3 has its marker hidden on its first bind whatever its
                                // lineshow, because flag then stays false for the rest of the
                                // activity's life.
                                if (position == 3) {
                                    if (flag) {
                                        flag = false;
                                        holder.getView(R.id.search_yw_sx_show_one).setVisibility(View.INVISIBLE);
                                    }
                                }
                                if(TextUtils.isEmpty(bean.getShowtitle())){
                                    ((TextView) holder.getView(R.id.search_yw_sx_text_one)).setText(bean.getTitle());
                                }else{
                                    ((TextView) holder.getView(R.id.search_yw_sx_text_one)).setText(bean.getShowtitle());
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public int getLayoutId(int viewType) {
                            if (viewType < 3) {
                                return R.layout.view_empty_item;
                            } else {
                                return R.layout.view_popuwindow_search_yw_sx_item_one;
                            }
                        }
                    };
                    adapter_four_two=new BaseAdapter<BusinessBean.DataBean>(this,mdata_four_two) {
                        @Override
                        public void convert(int position, BaseViewHolder holder, BusinessBean.DataBean dataBean) {
                            ((TextView)holder.getView(R.id.view_search_yw_sx_item_two)).setText(dataBean.getTitle());
                            // Entries flagged 1 are drawn in tab_choose and the others in
                            // toolbar_home, so the right pane shows the current pick.
                            if(dataBean.getIsChoose()==1){
                                ((TextView)holder.getView(R.id.view_search_yw_sx_item_two)).setTextColor(getResources().getColor(R.color.tab_choose));
                            }else{
                                ((TextView)holder.getView(R.id.view_search_yw_sx_item_two)).setTextColor(getResources().getColor(R.color.toolbar_home));
                            }
                        }
                        @Override
                        public int getLayoutId(int viewType) {
                            return R.layout.view_popuwindow_search_yw_sx_item_two;
                        }
                    };
                    // Passing a second adapter makes showPopupwindowSX take the two-pane path.
                    showPopupwindowSX(R.layout.view_popuwindow_search_yw_sx,searchYwFour, adapter_four,adapter_four_two);
                    break;
                }else {
                    initCjView(3);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Index of the condition last tapped in the left pane; right-pane picks are flagged and stored
     * under it. Until a left tap it stays 0.
     */
    private int cj_map_id;

    /**
     * Opens the popup for one condition index, listing its entries after a header row inflated
     * from the same item layout. The parameter id, not the field, picks the condition, both for
     * the list and as the search_id key.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void initCjView(final int id) {
        adapter = new BaseAdapter<GWJGBean.DataBean.ConditListBean.NextBean>(
                this, gwjgBean.getData().getConditList().get(id).getNext()) {
            @Override
            public void convert(int position, BaseViewHolder holder, GWJGBean.DataBean.ConditListBean.NextBean bean) {
                ((TextView) holder.getView(R.id.base_tjzl_popuwindow_text_item)).setText(bean.getTitle());
                if(bean.getIsChoose()==1){
                    ((TextView) holder.getView(R.id.base_tjzl_popuwindow_text_item)).setTextColor(getResources().getColor(R.color.tab_choose));
                }else{
                    ((TextView) holder.getView(R.id.base_tjzl_popuwindow_text_item)).setTextColor(getResources().getColor(R.color.toolbar_home));
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.view_popuwindow_base_tjzl_item;
            }
        };
        // The item listener and header row are attached after the popup is shown, on the same
        // adapter object passed in here.
        showPopupwindowSX(R.layout.view_popuwindow_base_tjzl, searchYwZero,adapter,null);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                popupWindow.dismiss();
                hideAllStatu();
                // Flags on every entry of this condition's copy in yw_map are cleared before one
                // is marked, so at most one entry per condition is flagged.
                for(int i=0;i<yw_map.get(id).getData().size();i++){
                    yw_map.get(id).getData().get(i).setIsChoose(0);
                    yw_map.get(id).getData().get(i).setHeadIsChoose(0);
                }
                // Entries are read at position-1, matching the header row added ahead of them: a
                // tap at position 1 marks entry 0.
                yw_map.get(id).getData().get(position-1).setIsChoose(1);
                search_id.remove(id);
                // The condition index key now holds the picked entry's id, and the whole map is
                // joined into the next arr.
                search_id.put(id,""+yw_map.get(id).getData().get(position-1).getId());
                String info=search_id.toString();
                requestGWData(info);
            }
        });
        View headView= LayoutInflater.from(this).inflate(R.layout.view_popuwindow_base_tjzl_item,null);
        adapter.addHeaderView(headView);
        // The header row clears every entry's choice flag, sets headIsChoose on each, and puts "0"
        // back under the index key before searching again.
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                hideAllStatu();
                for(int i=0;i<yw_map.get(id).getData().size();i++){
                    yw_map.get(id).getData().get(i).setIsChoose(0);
                    yw_map.get(id).getData().get(i).setHeadIsChoose(1);
                }
                search_id.remove(id);
                search_id.put(id,"0");
                requestGWData(search_id.toString());
            }
        });
    }


    /**
     * Inflates the popup layout, fills it through handleListViewSX when adapter_two is given or
     * handleListView otherwise, then shows a full-width popup below rootview. popupWindow is
     * replaced on each call, and the item handlers dismiss whichever one it holds.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showPopupwindowSX(int view_layout_id,View rootview, final BaseAdapter adapter,
                                  BaseAdapter adapter_two) {
        View popwindow_view = LayoutInflater.from(this).inflate(
                view_layout_id, null);
        int height = popwindow_view.getHeight();
        if(adapter_two!=null){
            handleListViewSX(popwindow_view);
        }else{
            handleListView(popwindow_view,adapter);
        }
        // The last argument makes the popup focusable, so it takes key and touch focus while
        // shown.
        popupWindow = new PopupWindow(popwindow_view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setTouchable(true);
        // Any touch on the popup clears every tab's state; returning false lets the touch go on to
        // the popup as usual.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideAllStatu();
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.white));
        popupWindow.showAsDropDown(rootview);
    }
    CallBackYW callback;
    RecyclerView recyclerView_two;
    /**
     * Builds the two-pane picker: the left list shows adapter_four with a footer line, the right
     * list shows adapter_four_two, and callback links a left tap to a refill of the right pane.
     */
    private void handleListViewSX(View contentView) {
        RecyclerView recyclerView= (RecyclerView) contentView.findViewById(R.id.search_yw_sx_one);
        recyclerView_two= (RecyclerView) contentView.findViewById(R.id.search_yw_sx_two);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter_four.addFootView(LayoutInflater.from(this).inflate(R.layout.footer_line,null));
        recyclerView.setAdapter(adapter_four);
        adapter_four.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the tapped condition gets lineshow 1, so after the refresh its row hides
                // its marker while every other row shows it.
                for (int i = 0; i < mdata.size(); i++) {
                    mdata.get(i).setLineshow(0);
                }
                mdata.get(position).setLineshow(1);
                adapter_four.notifyDataSetChanged();
                ci_position=position;
                // the right pane lists the tapped condition's entries, and its choice is kept under it
                cj_map_id=position;
                // callback is assigned further down in this method, before any tap can reach this
                // listener.
                callback.doSomething(position);
            }
        });
        recyclerView_two.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_two.setAdapter(adapter_four_two);
        callback=new CallBackYW() {
            @Override
            public void doSomething(int id) {
                // The right pane's data becomes the condition's own list from yw_map, so flag
                // changes made there show without copying.
                mdata_four_two=yw_map.get(id).getData();
                adapter_four_two.mDatas=mdata_four_two;
                adapter_four_two.notifyDataSetChanged();
            }
        };
        adapter_four_two.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                popupWindow.dismiss();
                // Clears and marks within the condition that cj_map_id names; position is used
                // directly because no header is added to this adapter.
                for (int i=0;i<yw_map.get(cj_map_id).getData().size();i++){
                    yw_map.get(cj_map_id).getData().get(i).setIsChoose(0);
                    yw_map.get(cj_map_id).getData().get(i).setHeadIsChoose(0);
                }
                yw_map.get(cj_map_id).getData().get(position).setIsChoose(1);
                search_id.remove(cj_map_id);
                search_id.put(cj_map_id,""+yw_map.get(cj_map_id).getData().get(position).getId());
                String info=search_id.toString();
                requestGWData(info);
            }
        });
    }

    /**
     * One-method hook through which a left-pane tap asks for the right pane to be refilled with a
     * condition's entries.
     */
    interface CallBackYW{
        public void doSomething(int id);
    }

    /**
     * Sets all four tabs back to false; called on any popup touch and after each pick.
     */
    private void hideAllStatu() {
        searchYwOne.setStatu(false);
        searchYwTwo.setStatu(false);
        searchYwThree.setStatu(false);
        searchYwFour.setStatu(false);
    }


    /**
     * Most recent popup, replaced on each showPopupwindowSX call.
     */
    PopupWindow popupWindow;

    private int ci_position=3;

}
