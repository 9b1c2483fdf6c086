/*
 * Shows a paged list of users fetched by POST, each row giving company and name, city, colored
 * business tags and a five-star score. onCreateView reads the arguments, binds the views and
 * requests the page in current_page. The first successful page builds the adapter and scroll
 * listener, and each later page is requested when the list reaches the bottom and is appended to
 * mdata. current_page advances by one only per successful reply. Callbacks check the bound loading
 * view for null because onDestroyView unbinds it.
 */
package com.example.administrator.szb.fragments.fragment_forTW;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.adapter.BaseAdapter;
import com.example.administrator.szb.adapter.MyOnScroll;
import com.example.administrator.szb.bean.ColorBean;
import com.example.administrator.szb.bean.StarBean;
import com.example.administrator.szb.bean.ZDYHBean;
import com.example.administrator.szb.fragments.base.BaseFragment;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.GetJsonDataUtil;
import com.example.administrator.szb.util.SharedPreferencesUtil;
import com.example.administrator.szb.util.Toasts;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings({"NullableProblems", "ConstantConditions", "MismatchedReadAndWriteOfArray", "RedundantIfStatement", "ALL"})
//全部用户界面
public class FragmentZDYH extends BaseFragment {


    View view;
    BaseAdapter<ZDYHBean.DataBeanX.DataBean> adapter;

    @Bind(R.id.zdyh_framelayout_load)
    LinearLayout zdyhFramelayoutLoad;
    // Sent as the "param" request field and replaced by the "param" argument in getParam before
    // any request is made.
    String param = "0";
    @Bind(R.id.zdyh_recyclerview)
    RecyclerView zdyhRecyclerview;
    // Sent as the "type" request field; Bundle.getInt returns 0 when the argument is absent, so it
    // stays 0 then.
    int type = 0;
    // The 1-based page to fetch next; while it is still 1 the response handler builds the list
    // instead of appending to it.
    int current_page = 1;
    int per_page = 10;
    ZDYHBean zDYHBean;
    // Rows gathered across all pages; this list is handed to the row adapter, so appended pages
    // appear after notifyDataSetChanged.
    ArrayList<ZDYHBean.DataBeanX.DataBean> mdata = new ArrayList<>();
    // Loading footer that is shown while a further page is requested and hidden again on any reply
    // or error.
    private View footerview;
    private ArrayList<View> starts = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_zdyh, container, false);
        footerview = LayoutInflater.from(getActivity()).inflate(R.layout.view_wd_footer, null);
        footerview.setVisibility(View.INVISIBLE);
        getParam();
        // Binding has to come before initView, which configures the bound RecyclerView.
        ButterKnife.bind(this, view);
        // A non-null adapter means this fragment instance loaded rows before its view was
        // destroyed, so the kept rows are attached to the new RecyclerView.
        if (adapter != null) {
            initView();
        }
        // Fetches page 1 on first creation, or the next unfetched page when the view is recreated.
        requestZDYH();
        return view;
    }

    private void getParam() {
        // The fragment must be created with an arguments bundle, since getArguments() is read
        // without a null check.
        param = getArguments().getString("param");
        try {
            type = getArguments().getInt("type");
        } catch (Exception e) {
            e.toString();
        }
    }


    private void requestZDYH() {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("param", param);
        map.put("id", "" + SampleApplicationLike.getUserloginInstance().getId());
        map.put("type", "" + type);
        map.put("per_page", "" + per_page);
        map.put("current_page", "" + current_page);
        GetJsonDataUtil.simpleMapToJsonStr(map);
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST, ZDYHBean.class, "https://app.example/api/ask/crowd", map, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // The view may be destroyed while the request is in flight; unbind has then
                // cleared this field, so the reply is dropped.
                if (zdyhFramelayoutLoad == null) {
                    return;
                }
                zDYHBean = (ZDYHBean) response;
                // Example: with per_page 10 the first good reply adds up to 10 rows, moves
                // current_page to 2 and builds the list, and the next bottom scroll fetches page 2
                // through the branch below.
                if (zDYHBean.getResult() == 1 && zDYHBean.getData().getData() != null && current_page == 1) {
                    mdata.addAll(zDYHBean.getData().getData());
                    current_page += 1;
                    initView();
                    zdyhFramelayoutLoad.setVisibility(View.GONE);
                } else if (zDYHBean.getResult() == 1 && zDYHBean.getData().getData() != null) {
                    current_page += 1;
                    mdata.addAll(zDYHBean.getData().getData());
                    adapter.notifyDataSetChanged();
                    footerview.setVisibility(View.INVISIBLE);
                    zdyhFramelayoutLoad.setVisibility(View.GONE);
                    if (zDYHBean.getData().getData().size() == 0) {
                    }
                } else {
                    // A result other than 1 or a null data list shows a "no data" toast and hides
                    // both indicators, leaving current_page as it was.
                    Toasts.show(getActivity(), "没有数据哦", 0);
                    zdyhFramelayoutLoad.setVisibility(View.GONE);
                    footerview.setVisibility(View.INVISIBLE);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.toString();
                if (zdyhFramelayoutLoad == null) {
                    return;
                }
                // Errors only hide the indicators; the page counter is kept, so the same page is
                // asked for again later.
                zdyhFramelayoutLoad.setVisibility(View.GONE);
                footerview.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void initView() {
        zdyhRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        initAdapter();
        // The footer is added before the adapter is attached, so it appears below the rows from
        // the start.
        adapter.addFootView(footerview);
        zdyhRecyclerview.setAdapter(adapter);
        // Runs once per view, since initView is only called for the first page or when the view is
        // recreated, so each list gets only one scroll listener.
        loadMore();
    }


    private void loadMore() {
        // Each scrollBottom callback shows the footer and requests the page held in current_page.
        zdyhRecyclerview.addOnScrollListener(new MyOnScroll() {
            @Override
            public void scrollBottom() {
                super.scrollBottom();
                footerview.setVisibility(View.VISIBLE);
                requestZDYH();
            }
        });
    }

    private void initAdapter() {
        try {
            // Rows are drawn by initItem; if creating the adapter throws, a toast is shown and the
            // adapter field keeps its previous value.
            adapter = new BaseAdapter<ZDYHBean.DataBeanX.DataBean>(getActivity(), mdata) {
                @Override
                public void convert(int position, BaseViewHolder holder, ZDYHBean.DataBeanX.DataBean dataBean) {
                    initItem(holder, dataBean);
                }

                @Override
                public int getLayoutId(int viewType) {
                    return R.layout.view_zdyh_item;
                }
            };
        } catch (Exception e) {
            Toasts.show(getActivity(), "暂无数据哦。。。", 0);
        }
    }

    private void initItem(BaseAdapter<ZDYHBean.DataBeanX.DataBean>.BaseViewHolder holder, ZDYHBean.DataBeanX.DataBean dataBean) {
        // The avatar is loaded only for a non-empty URL; otherwise the image view is left
        // untouched.
        if (!TextUtils.isEmpty(dataBean.getHead_img()))
            Glide.with(SampleApplicationLike.getInstance()).load(dataBean.getHead_img()).into(((ImageView) holder.getView(R.id.imageView20)));
        // The title reads company, a dash and name, or company alone when name is empty; company
        // "A" with name "B" shows "A-B".
        if (!TextUtils.isEmpty(dataBean.getName())) {
            ((TextView) holder.getView(R.id.textView49)).setText(dataBean.getCompany() + "-" + dataBean.getName());
        } else {
            ((TextView) holder.getView(R.id.textView49)).setText(dataBean.getCompany());
        }
        if (dataBean.getCompany() == null) {
            ((TextView) holder.getView(R.id.textView50)).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) holder.getView(R.id.textView50)).setVisibility(View.INVISIBLE);
        }
        // The city label is hidden for a null city, otherwise shown with the city text.
        if (dataBean.getCity() == null) {
            ((TextView) holder.getView(R.id.textView51)).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) holder.getView(R.id.textView51)).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.textView51)).setText(dataBean.getCity());
        }
        showYW(dataBean, holder);
        showStar(dataBean, holder);
        ((CheckBox) holder.getView(R.id.checkBox)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });


    }


    // Fills a five-column grid of star images from the row's evaluate score, where each star
    // counts two points.
    private void showStar(final ZDYHBean.DataBeanX.DataBean dataBean, BaseAdapter.BaseViewHolder holder) {
        ArrayList<StarBean> mdata = new ArrayList<>();
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.zdyh_recyclerview_star);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        // Five placeholder items give one cell per star; their content is never read.
        for (int i = 0; i < 5; i++) {
            StarBean b = new StarBean();
            mdata.add(b);
        }
        BaseAdapter<StarBean> adapter = new BaseAdapter<StarBean>(getActivity(), mdata) {
            @Override
            public void convert(int position, BaseViewHolder holder, StarBean starBean) {
                ((ImageView) holder.getView(R.id.view_zdyh_star)).setImageResource(R.drawable.star_hui);
                // Each cell is set grey first, so a reused cell keeps no earlier image, and cells
                // below evaluate/2 then become full stars.
                if (dataBean.getEvaluate() / 2 > position) {
                    ((ImageView) holder.getView(R.id.view_zdyh_star)).setImageResource(R.drawable.start);
                }
                // An odd score turns its last partly filled cell into a half star. For example,
                // evaluate 7 gives full stars at cells 0 to 2, a half star at 3 and grey at 4,
                // while evaluate 10 gives five full stars.
                if (position == ((dataBean.getEvaluate() / 2) + dataBean.getEvaluate() % 2) - 1 && dataBean.getEvaluate() % 2 != 0) {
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

    // Lists the row's business tags in a four-column grid, each tag's text drawn over a background
    // tinted by a color cached per tag id.
    private void showYW(final ZDYHBean.DataBeanX.DataBean dataBean, BaseAdapter.BaseViewHolder holder) {
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.zdyh_recyclerview_ywbq);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        BaseAdapter<ZDYHBean.DataBeanX.DataBean.BusinessBean> adapter = new BaseAdapter<ZDYHBean.DataBeanX.DataBean.BusinessBean>(getActivity(), dataBean.getBusiness(), 4) {
            @Override
            public void convert(int position, BaseViewHolder holder, ZDYHBean.DataBeanX.DataBean.BusinessBean businessBean) {
                ((TextView) holder.getView(R.id.view_jgxq_text)).setText(businessBean.getTitle());
                try {
                    //通过反射按业务id取出缓存的颜色
                    Class c = ColorBean.DataBean.class;
                    ColorBean.DataBean da = (ColorBean.DataBean) c.newInstance();
                    // The getter's name is "get_$" followed by the tag id, so an id of 3 calls
                    // get_$3 on the data of the ColorBean read from SharedPreferences key
                    // "yw_color".
                    Method method = c.getMethod("get_$" + businessBean.getId());
                    ColorBean colorbean = (ColorBean) SharedPreferencesUtil.getData(getActivity(), "yw_color");
                    String str2 = (String) method.invoke(colorbean.getData());
                    GradientDrawable db = (GradientDrawable) ((TextView) holder.getView(R.id.view_jgxq_text)).getBackground();
                    // The returned string is parsed as a color and set on the label's background
                    // drawable; any exception in these steps is swallowed and the label keeps its
                    // default background.
                    db.setColor(Color.parseColor(str2));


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


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears both bound views, which the request callbacks test before they touch
        // the UI.
        ButterKnife.unbind(this);
    }
}
