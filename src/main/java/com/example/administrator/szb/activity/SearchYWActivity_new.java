/*
 * Shows a paged list of institutions that can be narrowed by up to four condition groups, each
 * chosen from a popup. The refresh layout drives loading: a refresh resets current_page to 1 and
 * replaces mdata, a load-more appends the next page, and both go through requestGWData, which
 * posts the intent's id, the page and the filter string built from search_id. The first successful
 * refresh also copies the condition groups into mdata_next, puts an unrestricted entry at the
 * front of each and labels the headers, so the popups work only after it. Picking an option
 * records it in search_id and starts a new refresh; a failed request shows an error view whose
 * button retries.
 */
package com.example.administrator.szb.activity;

import android.content.Intent;
import android.graphics.Color;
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
import android.view.Gravity;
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.adapter.BaseAdapter;
import com.example.administrator.szb.bean.ColorBean;
import com.example.administrator.szb.bean.GWJGBean;
import com.example.administrator.szb.bean.IndexBean;
import com.example.administrator.szb.bean.StarBean;
import com.example.administrator.szb.fragments.fragment_forTab.home.adapter.JGadapter;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.GetJsonDataUtil;
import com.example.administrator.szb.util.ScreenExpressionUtils;
import com.example.administrator.szb.util.SharedPreferencesUtil;
import com.example.administrator.szb.util.SpannableStringUtil;
import com.example.administrator.szb.util.Toasts;
import com.example.administrator.szb.view.MyLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/*
* 搜索业务员
* */
public class SearchYWActivity_new extends BaseActivity {

    @Bind(R.id.toolbar_fh_search_yw)
    ImageView toolbarFhSearchYw;
    @Bind(R.id.toolbar_title_search_yw)
    TextView toolbarTitleSearchYw;
    @Bind(R.id.image_search_yw)
    ImageView imageSearchYw;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.search_yw_checkbox_one)
    CheckBox searchYwCheckboxOne;
    @Bind(R.id.search_yw_one)
    MyLinearLayout searchYwOne;
    @Bind(R.id.search_yw_checkbox_two)
    CheckBox searchYwCheckboxTwo;
    @Bind(R.id.search_yw_two)
    MyLinearLayout searchYwTwo;
    @Bind(R.id.search_yw_checkbox_three)
    CheckBox searchYwCheckboxThree;
    @Bind(R.id.search_yw_three)
    MyLinearLayout searchYwThree;
    @Bind(R.id.search_yw_checkbox_four)
    CheckBox searchYwCheckboxFour;
    @Bind(R.id.search_yw_four)
    MyLinearLayout searchYwFour;
    @Bind(R.id.search_yw_zero)
    LinearLayout searchYwZero;
    @Bind(R.id.info_search)
    LinearLayout infoSearch;
    @Bind(R.id.search_yw_recyclerview)
    ListView searchYwRecyclerview;
    @Bind(R.id.searchYW_new_swiperefreshlayout)
    SmartRefreshLayout searchYWNewSwiperefreshlayout;
    @Bind(R.id.search_yw_jt_one)
    CheckBox searchYwJtOne;
    @Bind(R.id.search_yw_jt_two)
    CheckBox searchYwJtTwo;
    @Bind(R.id.search_yw_jt_three)
    CheckBox searchYwJtThree;
    @Bind(R.id.search_yw_jt_four)
    CheckBox searchYwJtFour;
    /**
     * The popup opened most recently; an option click dismisses it through this field.
     */
    private PopupWindow popupWindow;
    /**
     * Created once over mdata; later loads only notify it, because mdata is changed in place.
     */
    JGadapter adapter;
    /**
     * The latest parsed response; initSearchTitle reads the condition groups from it.
     */
    GWJGBean gwjgBean;
    BaseAdapter<GWJGBean.DataBean.ConditListBean.NextBean> adapter_next;

    /**
     * Condition groups from the first successful response, one per header. Index 0 to 3 matches
     * data_positon, and each group's option list starts with the added unrestricted entry.
     */
    ArrayList<GWJGBean.DataBean.ConditListBean> mdata_next=new ArrayList<>();

    /**
     * Taken from the intent, -1 when the extra is missing; sent as the "id" parameter and passed
     * on as "id_type" to the detail screen.
     */
    int id = 0;
    /**
     * The page the next request will ask for. A refresh sets it to 1; each successful load moves
     * it one past the page just received.
     */
    int current_page = 1;
    int per_page = 12;
    /**
     * Backing list of the result adapter; a refresh clears and refills it, a load-more appends to
     * it.
     */
    ArrayList<IndexBean.DataBean.HotCounBean> mdata = new ArrayList<>();
    /**
     * Maps a condition group index to the chosen option's id as text. Its toString builds the
     * "arr" parameter sent with every request.
     */
    HashMap<Integer, String> search_id = new HashMap<Integer, String>() {
        @Override
        public String toString() {
            String id = "";
            Set<Integer> keySet = search_id.keySet();
            Iterator<Integer> iterator = keySet.iterator();
            while (iterator.hasNext()) {
                Integer i = iterator.next();
                // Each value is put in front of the text so far, so the output reverses the
                // visiting order and ends in a comma. Example: visiting key 0 with "5" and then
                // key 2 with "0" gives "5," and then "0,5,". An empty map gives an empty string.
                id = search_id.get(i)+","+id;
            }
            return id;
        }
    };
    /**
     * True until the first successful refresh; it gates the automatic first refresh and the
     * one-time setup of the condition groups.
     */
    private boolean isFirstEnter = true;

    private TextView tipsText;
    private ImageView right_down;
    String strings = "根据您的项目要求筛选提供相应服务的金融机构，除了选定的机构，其他人员不会看到您的项目信息，本平台严格遵守《保密协议》。您也可以通过“＋发布”功能让项目公开展示并由金融机构主动提供服务。";
    String top_tipsStr = "";
    /**
     * Whether the tip text is currently expanded; the tip and arrow listeners flip it.
     */
    private boolean is_open = false;

    /**
     * setContentView must come before ButterKnife.bind, since bind looks up every field's view in
     * the inflated layout.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_yw_activity);
        ButterKnife.bind(this);
        SampleApplicationLike.getActivitiesInstance().add(this);
        initView();
        // footerview is inflated only after initView has started the first refresh; the network
        // callbacks that toggle it run later on the main thread.
        footerview = LayoutInflater.from(this).inflate(R.layout.view_wd_footer, null);
        footerview.setVisibility(View.INVISIBLE);
    }

    private View footerview;

    /**
     * Sets up the expandable tip, reads the intent's title and id, and starts the list's refresh
     * setup; id must be read before initRefresh starts the first request.
     */
    private void initView() {
        // These two views are looked up directly rather than bound by ButterKnife.
        right_down = (ImageView) findViewById(R.id.right_down);
        tipsText = (TextView) findViewById(R.id.aaaaaa);
        top_tipsStr = strings;
        // toggles the tip between a single collapsed line and the full text with an "up" icon
        tipsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing: show the down arrow again and fit the tip onto one line.
                if (is_open) {
                    right_down.setVisibility(View.VISIBLE);
                    tipsText.setSingleLine(true);
                    tipsText.setText(top_tipsStr);
                    is_open = false;
                } else {
                    right_down.setVisibility(View.GONE);
                    tipsText.setSingleLine(false);
                    // Expanding: rebuild the tip as styled text, with the circle_up image added
                    // after the full message so the user can tap to collapse it.
                    SpannableStringUtil stringUtil = new SpannableStringUtil(tipsText);
                    stringUtil.addText(top_tipsStr);
                    stringUtil.addTextWithImg("这是图片", R.mipmap.circle_up, null, new int[]{40, 40});
                    tipsText.setText(stringUtil.getText());
                    is_open = true;
                }
            }
        });
        // The arrow always expands the tip, the same way as the text's expand branch, and sets
        // is_open so the next tap on the text collapses it.
        right_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                right_down.setVisibility(View.GONE);
                tipsText.setSingleLine(false);
                SpannableStringUtil stringUtil = new SpannableStringUtil(tipsText);
                stringUtil.addText(top_tipsStr);
                stringUtil.addTextWithImg("这是图片", R.mipmap.circle_up, null, new int[]{40, 40});
                tipsText.setText(stringUtil.getText());
                tipsText.setText(stringUtil.getText());
                is_open = true;
            }
        });
        toolbarTitleSearchYw.setText(getIntent().getStringExtra("title"));
        // With no "id" extra the request carries -1.
        id = getIntent().getIntExtra("id", -1);
        initRefresh();
    }

    /**
     * autoRefresh fires onRefresh, so the first page loads through the same listener as a
     * pull-to-refresh. Load-more is allowed even when the list does not fill the screen.
     */
    private void initRefresh() {
        if (isFirstEnter) {
            searchYWNewSwiperefreshlayout.autoRefresh();
        }
        searchYWNewSwiperefreshlayout.setEnableLoadMore(true);
        searchYWNewSwiperefreshlayout.setEnableLoadMoreWhenContentNotFull(true);
        searchYWNewSwiperefreshlayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more sends the current page unchanged: after the first refresh gets page 1
                // it is 2, so load-more asks for page 2 and then moves it to 3.
                requestGWData(search_id.toString(),1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                current_page = 1;
                requestGWData(search_id.toString(),0);

            }
        });

    }

    /**
     * Posts one list request. arr is the filter string from search_id; isRefreshOrMore is 0 to
     * replace the list and 1 to append to it. The page is copied into map at call time, and the
     * refresh branch of the response reads it back from there.
     */
    private void requestGWData(final String arr, final int isRefreshOrMore) {
        final HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("id", id + "");
        map.put("arr", arr + "");
        map.put("current_page", current_page + "");
        map.put("per_page", per_page + "");

        GetJsonDataUtil.simpleMapToJsonStr(map);
        // Volley parses the JSON body into GWJGBean before onResponse is called on the main
        // thread.
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, GWJGBean.class, "https://api.example/api/coun/counseloer", map, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                gwjgBean = (GWJGBean) response;
                // Any response, even one that fails later in processing, first hides the network
                // error view.
                findViewById(R.id.search_new_errot_net_include).setVisibility(View.GONE);
                // Processing that throws, for example on a missing data block or fewer than three
                // condition groups, is caught below and shown as the error view.
                try {
                    // A refresh always stops its spinner. The replace branch runs only for result
                    // 1 in mode 0. The append branch does not check getResult().
                    if (isRefreshOrMore==0) {
                        searchYWNewSwiperefreshlayout.finishRefresh();
                    }
                    if (gwjgBean.getResult() == 1 &&isRefreshOrMore==0) {

                        searchYWNewSwiperefreshlayout.finishRefresh();
                        // The next page is derived from the page this request sent: a request for
                        // page 1 leaves current_page at 2.
                        current_page = Integer.parseInt(map.get("current_page")) + 1;
                        mdata.clear();
                        mdata.addAll(gwjgBean.getData().getDataList());
                        // Runs once, on the first successful refresh: shows the filter bar and
                        // copies the condition groups. Later refreshes skip it, so the groups and
                        // their added entries are never duplicated.
                        if (isFirstEnter) {
                            searchYwZero.setVisibility(View.VISIBLE);
                            isFirstEnter = false;
                            mdata_next.addAll(gwjgBean.getData().getConditList());
                            for (int i = 0; i <mdata_next.size() ; i++) {
                                // A new entry per group, marked as chosen with id 0 and the title
                                // 不限, so each popup opens with the unrestricted choice
                                // highlighted.
                                nextBean_bx = new GWJGBean.DataBean.ConditListBean.NextBean();
                                nextBean_bx.setIsChoose(1);
                                nextBean_bx.setShowtitle("不限");
                                nextBean_bx.setId(0);
                                // Inserting at index 0 shifts the server's options up by one.
                                mdata_next.get(i).getNext().add(0,nextBean_bx);
                            }
                            initSearchTitle();
                        }
                        footerview.setVisibility(View.INVISIBLE);
                    }
                   else if (isRefreshOrMore==1) {
                        searchYWNewSwiperefreshlayout.finishLoadmore();
                        // Steps from the page counter itself rather than from the page that was
                        // sent.
                        current_page = current_page + 1;
                        mdata.addAll(gwjgBean.getData().getDataList());

                    }
                    // Runs after either branch, so the adapter is created or notified and an empty
                    // list triggers the toast.
                    initRecyclerview();

                } catch (Exception e) {
                    DialogUtil.showToast(SearchYWActivity_new.this, "发生异常！");
                    footerview.setVisibility(View.INVISIBLE);
                    searchYWNewSwiperefreshlayout.finishRefresh();
                    searchYWNewSwiperefreshlayout.finishLoadmore();
                    findViewById(R.id.search_new_errot_net_include).setVisibility(View.VISIBLE);
                    findViewById(R.id.search_new_errot_net_include).findViewById(R.id.home_fragment_button_djcs_error).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            current_page = 1;
                            requestGWData(search_id.toString(),0);
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            // Network failure: the same recovery as a processing failure, but without the toast.
            @Override
            public void onErrorResponse(VolleyError error) {
                footerview.setVisibility(View.INVISIBLE);
                searchYWNewSwiperefreshlayout.finishRefresh();
                searchYWNewSwiperefreshlayout.finishLoadmore();
                findViewById(R.id.search_new_errot_net_include).setVisibility(View.VISIBLE);
                findViewById(R.id.search_new_errot_net_include).findViewById(R.id.home_fragment_button_djcs_error).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        current_page = 1;
                        requestGWData(search_id.toString(),0);
                    }
                });
                error.toString();

            }
        });

    }

    /**
     * Default header labels from the first response, restored when a group's unrestricted option
     * is picked.
     */
    private String one;
    private String two;
    private String three;
    private String four;
    /**
     * Scratch reference reused while the unrestricted entries are created.
     */
    GWJGBean.DataBean.ConditListBean.NextBean nextBean_bx;
    /**
     * Each header label is the group's showtitle, or its title when showtitle is empty.
     */
    private void initSearchTitle() {

        // Only a count of exactly three changes the layout, hiding the fourth header; other counts
        // leave all four visible.
        switch (gwjgBean.getData().getConditList().size()) {
            case 3:
                searchYwFour.setVisibility(View.GONE);
                break;

        }
        // Groups 0 to 2 are read unguarded, so a response with fewer than three groups throws here
        // and is caught by onResponse.
        one = TextUtils.isEmpty(gwjgBean.getData().getConditList().get(0).getShowtitle()) ? gwjgBean.getData().getConditList().get(0).getTitle() : gwjgBean.getData().getConditList().get(0).getShowtitle();
        two = TextUtils.isEmpty(gwjgBean.getData().getConditList().get(1).getShowtitle()) ? gwjgBean.getData().getConditList().get(1).getTitle() : gwjgBean.getData().getConditList().get(1).getShowtitle();
        three = TextUtils.isEmpty(gwjgBean.getData().getConditList().get(2).getShowtitle()) ? gwjgBean.getData().getConditList().get(2).getTitle() : gwjgBean.getData().getConditList().get(2).getShowtitle();
        four="";
        // A fourth group is optional: if it is missing, four stays empty.
        try {
             four = TextUtils.isEmpty(gwjgBean.getData().getConditList().get(3).getShowtitle()) ? gwjgBean.getData().getConditList().get(3).getTitle() : gwjgBean.getData().getConditList().get(3).getShowtitle();
        }catch (Exception e){

        }

        searchYwCheckboxOne.setText(one);
        searchYwCheckboxTwo.setText(two);
        searchYwCheckboxThree.setText(three);
        searchYwCheckboxFour.setText(four);

    }

    /**
     * Called after every response. The click listener is set again each time; a tap opens the
     * detail screen with the row's id from mdata and this screen's id as id_type.
     */
    private void initRecyclerview() {

        searchYwRecyclerview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long ids) {
                Intent intent = new Intent(SearchYWActivity_new.this, JGXQActivity.class);
                intent.putExtra("id", mdata.get(position).getId());
                intent.putExtra("id_type", id);
                startActivity(intent);
            }
        });

        // An empty list, whether from a replace or an unchanged append, produces the "no
        // institutions found" toast.
        if (mdata.size() == 0) {
            String info = "未搜索到相关机构";
            Toasts.show(SearchYWActivity_new.this, info + "");
        }
        // The adapter keeps the mdata reference, so after the first response notifying it is
        // enough to show clear and addAll changes.
        if (adapter == null) {
            adapter = new JGadapter(SearchYWActivity_new.this, mdata);
            searchYwRecyclerview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills one result row from a DataListBean: photo if present, company and name joined by a
     * dash, city, and then the tag and star grids.
     */
    private void initItem(BaseAdapter.BaseViewHolder holder, final GWJGBean.DataBean.DataListBean dataBean, int position) {
        if (!TextUtils.isEmpty(dataBean.getZhenshi_img())) {
            Glide.with(SampleApplicationLike.getInstance()).load(dataBean.getZhenshi_img()).into((ImageView) holder.getView(R.id.imageView20));
        }

        ((TextView) holder.getView(R.id.textView49)).setText(dataBean.getCompany() + "-" + dataBean.getName());

        if (dataBean.getCompany() == null) {
            ((TextView) holder.getView(R.id.textView50)).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) holder.getView(R.id.textView50)).setVisibility(View.INVISIBLE);
        }
        if (dataBean.getCity() == null) {
            ((TextView) holder.getView(R.id.textView51)).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) holder.getView(R.id.textView51)).setText(dataBean.getCity());
        }
        showYW(dataBean, holder, position);
        showStar(dataBean, holder);

    }

    /**
     * Draws five stars from an evaluate score in half steps: score / 2 full stars, plus a half
     * star when the score is odd. Example: a score of 7 gives full stars at positions 0 to 2, a
     * half star at 7/2 + 1 - 1 = 3, and grey at 4.
     */
    private void showStar(final GWJGBean.DataBean.DataListBean dataBean, BaseAdapter.BaseViewHolder holder) {
        ArrayList<StarBean> mdata = new ArrayList<>();
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.zdyh_recyclerview_star);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        for (int i = 0; i < 5; i++) {
            StarBean b = new StarBean();
            mdata.add(b);
        }
        BaseAdapter<StarBean> adapter = new BaseAdapter<StarBean>(this, mdata) {
            @Override
            public void convert(int position, BaseViewHolder holder, StarBean starBean) {
                ((ImageView) holder.getView(R.id.view_zdyh_star)).setImageResource(R.drawable.star_hui);
                // Each cell starts grey and is upgraded; the half-star test runs last so it can
                // override the earlier settings.
                if (dataBean.getEvaluate() / 2 > position) {
                    ((ImageView) holder.getView(R.id.view_zdyh_star)).setImageResource(R.drawable.start);
                }
                if (position == (dataBean.getEvaluate() / 2) + dataBean.getEvaluate() % 2 - 1 && dataBean.getEvaluate() % 2 != 0) {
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

    /**
     * Shows the row's business tags in four columns, each coloured from a colour table saved
     * earlier under the "yw_color" key.
     */
    private void showYW(final GWJGBean.DataBean.DataListBean dataBean, BaseAdapter.BaseViewHolder holder, final int position) {
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.zdyh_recyclerview_ywbq);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // A finger lifted on the tag grid opens the same detail screen as a row tap, using the
        // outer row's position. Returning false lets the grid still handle the touch.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    Intent intent = new Intent(SearchYWActivity_new.this, JGXQActivity.class);
                    intent.putExtra("id", mdata.get(position).getId());
                    intent.putExtra("id_type",id);
                    startActivity(intent);
                }
                return false;
            }
        });
        BaseAdapter<GWJGBean.DataBean.DataListBean.BusinessIdBean> adapter = new BaseAdapter<GWJGBean.DataBean.DataListBean.BusinessIdBean>(this, dataBean.getBusiness_id(), 4) {
            @Override
            public void convert(int position, BaseViewHolder holder, GWJGBean.DataBean.DataListBean.BusinessIdBean businessBean) {
                ((TextView) holder.getView(R.id.view_jgxq_text)).setText(businessBean.getTitle());
                try {
                    Class<?> aClass = ColorBean.DataBean.class;
                    ColorBean.DataBean bean = (ColorBean.DataBean) aClass.newInstance();
                    // The colour getter is chosen by name, get_$ followed by the tag id, and read
                    // from the stored ColorBean's data. A missing getter, missing stored data or
                    // an unparsable colour string throws, and the catch below leaves the tag's
                    // default background.
                    Method method = aClass.getMethod("get_$" + businessBean.getId());
                    ColorBean colorbean = (ColorBean) SharedPreferencesUtil.getData(SearchYWActivity_new.this, "yw_color");
                    String invoke = (String) method.invoke(colorbean.getData());
                    GradientDrawable drawable = (GradientDrawable) ((TextView) holder.getView(R.id.view_jgxq_text)).getBackground();
                    drawable.setColor(Color.parseColor(invoke));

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
     * Shared click handler: back finishes, the search icon opens SearchActivity, and each of the
     * four headers opens the popup for condition group 0 to 3.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.toolbar_fh_search_yw, R.id.image_search_yw, R.id.search_yw_one, R.id.search_yw_two, R.id.search_yw_three, R.id.search_yw_four})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_fh_search_yw:
                finish();
                break;
            case R.id.image_search_yw:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.search_yw_one:
                showPopu(0);
                break;
            case R.id.search_yw_two:
                showPopu(1);
                break;
            case R.id.search_yw_three:
                showPopu(2);
                break;
            case R.id.search_yw_four:
                showPopu(3);
                break;
        }
    }

    /**
     * Builds the options popup. callback fills the inflated content before the window is created;
     * the window is full width, focusable, and placed at the top of the screen, with divine as its
     * vertical offset.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showPopupwindowSX(final int data_positon, int divine, int id, int view_id, final BaseActivity.CallbackPopuwindow callback) {
        //显示Popuwindow
        View view = LayoutInflater.from(this).inflate(id, null);
        View view2 = LayoutInflater.from(this).inflate(view_id, null);
        callback.doSomeThing(view);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // Any touch on the popup unchecks the arrow of group data_positon. Returning false lets
        // the touch go on to the popup's own handling, so option clicks still reach the list.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (data_positon) {
                    case 0:
                        searchYwJtOne.setChecked(false);
                        break;
                    case 1:
                        searchYwJtTwo.setChecked(false);
                        break;
                    case 2:
                        searchYwJtThree.setChecked(false);
                        break;
                    case 3:
                        searchYwJtFour.setChecked(false);
                        break;

                }
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.white));
        popupWindow.showAtLocation(view2, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, divine);
    }

    /**
     * Opens the option list for condition group data_positon. mdata_next must already contain that
     * group, which is true only after the first successful refresh.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showPopu(final int data_positon) {
        showPopupwindowSX(data_positon, ScreenExpressionUtils.dip2px(this, 113.0F), R.layout.view_popuwindow_base_tjzl, R.layout.search_yw_activity, new BaseActivity.CallbackPopuwindow() {
            @Override
            public void doSomeThing(View view) {
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.view_popuwindow_recycler_base_tjzl);

                recyclerView.setLayoutManager(new LinearLayoutManager(SearchYWActivity_new.this));

                // The adapter works on the group's own option list, so the isChoose flags set here
                // remain when the same popup opens again.
                adapter_next = new BaseAdapter<GWJGBean.DataBean.ConditListBean.NextBean>(SearchYWActivity_new.this, mdata_next.get(data_positon).getNext()) {
                    @Override
                    public void convert(int position, BaseViewHolder holder, GWJGBean.DataBean.ConditListBean.NextBean nextBean) {
                            // The chosen option is drawn in the tab_choose colour and the rest in
                            // toolbar_home.
                            if (nextBean.getIsChoose() == 1)
                                ((TextView) holder.getView(R.id.base_tjzl_popuwindow_text_item)).setTextColor(getResources().getColor(R.color.tab_choose));
                            else
                                ((TextView) holder.getView(R.id.base_tjzl_popuwindow_text_item)).setTextColor(getResources().getColor(R.color.toolbar_home));

                            // Shows showtitle, or title when showtitle is empty; calling toString
                            // requires showtitle to be non-null.
                            if (TextUtils.isEmpty(nextBean.getShowtitle().toString()))
                                ((TextView) holder.getView(R.id.base_tjzl_popuwindow_text_item)).setText(nextBean.getTitle());
                            else
                                ((TextView) holder.getView(R.id.base_tjzl_popuwindow_text_item)).setText(nextBean.getShowtitle().toString());


                    }

                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.view_popuwindow_base_tjzl_item;
                    }


                };
                recyclerView.setAdapter(adapter_next);
                adapter_next.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        // Single choice within a group: clear every flag, then mark the picked
                        // option. current_page is reset because the new filter starts again at
                        // page 1.
                        current_page = 1;
                        for (int i = 0; i < mdata_next.get(data_positon).getNext().size(); i++) {
                            mdata_next.get(data_positon).getNext().get(i).setIsChoose(0);
                        }
                        mdata_next.get(data_positon).getNext().get(position).setIsChoose(1);

                        // The group's entry is replaced: "0" when the option reports
                        // getUnlimited() == 1, otherwise its id. Example: picking id 12 in group 1
                        // with no other filters gives search_id {1: "12"} and arr "12,".
                        search_id.remove(data_positon);
                        if (mdata_next.get(data_positon).getNext().get(position).getUnlimited() == 1) {
                            search_id.put(data_positon, "0");
                        } else {
                            search_id.put(data_positon,mdata_next.get(data_positon).getNext().get(position).getId()+"");
                        }
                        requestGWData(search_id.toString(),0);

                            // Picking 不限 resets that group's header with setStatu(false); any
                            // other option only unchecks the arrow, and only for group 0.
                            if (mdata_next.get(data_positon).getNext().get(position).getShowtitle().equals("不限"))
                              switch (data_positon){
                                  case  0:
                                      searchYwOne.setStatu(false);
                                      break;
                                  case  1:
                                      searchYwTwo.setStatu(false);
                                      break;
                                  case  2:
                                      searchYwThree.setStatu(false);
                                      break;
                                  case  3:
                                      searchYwFour.setStatu(false);
                                      break;
                              }
                          else
                              switch (data_positon){
                                  case  0:
                                      searchYwJtOne.setChecked(false);
                                      break;
                              }

                      // The header shows the picked option's label; for 不限 the block below then
                      // puts back the default label, so it has to run after this one.
                      GWJGBean.DataBean.ConditListBean.NextBean picked = mdata_next.get(data_positon).getNext().get(position);
                      String picked_title = TextUtils.isEmpty(picked.getShowtitle().toString()) ? picked.getTitle() : picked.getShowtitle().toString();
                      switch (data_positon){
                          case  0:
                              searchYwCheckboxOne.setText(picked_title);
                              break;
                          case  1:
                              searchYwCheckboxTwo.setText(picked_title);
                              break;
                          case  2:
                              searchYwCheckboxThree.setText(picked_title);
                              break;
                          case  3:
                              searchYwCheckboxFour.setText(picked_title);
                              break;

                      }
                        if (mdata_next.get(data_positon).getNext().get(position).getShowtitle().equals("不限"))
                            switch (data_positon){
                                case  0:
                                    searchYwCheckboxOne.setText(one);
                                    break;
                                case  1:
                                    searchYwCheckboxTwo.setText(two);
                                    break;
                                case  2:
                                    searchYwCheckboxThree.setText(three);
                                    break;
                                case  3:
                                    searchYwCheckboxFour.setText(four);
                                    break;

                            }



                        // The popup closes on every choice, after the request has been sent and
                        // the headers updated.
                        popupWindow.dismiss();
                    }
                });
            }
        });


    }


}
