/*
 * Shows business categories as tabs linked to a ViewPager, with a local "全部" entry always first.
 * onAttach takes the host as a callbackValue, onCreate seeds the list with the "全部" entry, and
 * onCreateView binds the views and requests the categories. A successful response rebuilds the
 * list, tabs and pager. A failed one hides the tabs and shows an error view whose button resends
 * the request. The publish views hand the current list to the host.
 */
package com.example.administrator.szb.fragments.fragment_forTab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.SearchActivity;
import com.example.administrator.szb.adapter.ViewPageAdapter;
import com.example.administrator.szb.bean.BusinessBean;
import com.example.administrator.szb.fragments.base.BaseFragment;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *消息
 */
public class FragmentMessage extends BaseFragment {

    @Bind(R.id.wd_search)
    ImageView wdSearch;
    @Bind(R.id.wd_fb)
    ImageView wdFb;
    @Bind(R.id.wd_tablayout)
    TabLayout wdTablayout;
    @Bind(R.id.wd_viewPage)
    ViewPager wdViewPage;
    @Bind(R.id.wd_view_fb)
    View wdViewFb;

    private View view;

    View error_net;

    /**
     * The host activity, set in onAttach; the publish clicks report through it.
     */
    private callbackValue Interface_callback;
    /**
     * Static, so the last parsed response is shared by every instance and outlives the fragment.
     */
    public static BusinessBean businessBean;
    /**
     * The "全部" entry with id 0; the list is always rebuilt with it at index 0.
     */
    BusinessBean.DataBean dataBean = new BusinessBean.DataBean();
    ArrayList<BusinessBean.DataBean> business = new ArrayList<>();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // callbackValue.
        Interface_callback = (callbackValue) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        dataBean.setId(0);
        dataBean.setTitle("全部");

        // Until a response arrives, the list holds only this entry, and that single entry is what
        // the publish views send.
        business.add(dataBean);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_message, container, false);
        // Looked up by hand rather than bound, so unbind does not clear it.
        error_net = view.findViewById(R.id.message_error_net);
        ButterKnife.bind(this, view);


        // Sent each time the view is created, so returning to the fragment refetches the
        // categories.
        requestBusiness();
        return view;
    }

    private void requestBusiness() {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("business_id", "0");
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, BusinessBean.class, "https://www.app-server.example/api/login/business", map,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        businessBean = (BusinessBean) response;
                        // A null wdTablayout means unbind already ran after the view was
                        // destroyed, so the response is ignored; a result other than 1 also leaves
                        // the view unchanged.
                        if (businessBean.getResult() == 1 && wdTablayout != null) {
                            // Rebuilds the list with the "全部" entry first, followed by the
                            // server entries.
                            business.clear();
                            business.add(dataBean);
                            business.addAll((ArrayList<BusinessBean.DataBean>) businessBean.getData());

                            initTabLayout();
                            wdTablayout.setVisibility(View.VISIBLE);
                            error_net.setVisibility(View.GONE);

                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Same guard as on success: after onDestroyView the bound views are null
                        // and nothing is updated.
                        if (wdTablayout == null) {
                            return;
                        }
                        wdTablayout.setVisibility(View.GONE);
                        error_net.setVisibility(View.VISIBLE);
                        // The retry listener is set again on each failure; a click reissues the
                        // same request.
                        error_net.findViewById(R.id.home_fragment_button_djcs_error).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                requestBusiness();
                            }
                        });
                    }
                });
    }

    private void initTabLayout() {
        for (int i = 0; i < business.size(); i++) {
            wdTablayout.addTab(wdTablayout.newTab().setText(business.get(i).getTitle()));
        }
        initViewPager();

    }

    private void initViewPager() {
        // Keeps one page on each side of the current one alive.
        wdViewPage.setOffscreenPageLimit(1);//设置预加载
        wdViewPage.setAdapter(new ViewPageAdapter(getChildFragmentManager(), business));
        // Links the tabs and pager, so selecting a tab changes the page and swiping changes the
        // tab.
        wdTablayout.setupWithViewPager(wdViewPage);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, which the request callbacks test before touching views.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.wd_fb, R.id.wd_search, R.id.wd_view_fb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wd_fb:
                // Both publish views send the whole list, "全部" first, with a count of 0.
                Interface_callback.sendDataOfRecord(business, 0);

                break;
            case R.id.wd_view_fb:
                Interface_callback.sendDataOfRecord(business, 0);
                break;
            case R.id.wd_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
        }
    }

    /**
     * The host activity must implement this, or the cast in onAttach fails.
     */
    public interface callbackValue {

        void sendDataOfRecord(ArrayList<BusinessBean.DataBean> business, int count);

    }
}
