/*
 * Runs the ask screen: a header with two filter pickers, business type and ask type, above a child
 * FragmentAskContent3 that shows the matching questions. initView seeds both option lists, selects
 * index 0 in each and shows the child. initEvent wires the pickers through AskPopView, and
 * initData fetches the business types. When a picker changes its selection, showFragment passes
 * list.get(select1) and select2+1 to the child. select1 and select2 are shared by the listeners
 * and showFragment and index into list and list2. initEvent copies them into popView, so it must
 * run after initView for the popup highlights to match.
 */
package com.example.administrator.szb.fragments.fragment_forTab.ask;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.SearchActivity;
import com.example.administrator.szb.activity.ask.AskActivity2;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.bean.Business;
import com.example.administrator.szb.common.CommonPost;
import com.example.administrator.szb.common.SetStatusBar;
import com.example.administrator.szb.fragments.base.MVPBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentAsk2 extends MVPBaseFragment {

    private LinearLayout ll_container;
    private LinearLayout ll_type_container;
    private TextView bar_title;
    private LinearLayout ll_type;
    private TextView tv_type;
    private ImageView iv_type;
    private LinearLayout ll_ask_type;
    private TextView tv_ask_type;
    private ImageView iv_ask_type;
    private LinearLayout contents;
    /**
     * Created in initEvent; it owns both popup windows and reports picks and dismissals back here.
     */
    AskPopView popView ;
    private LinearLayout search_ll ;
    private FrameLayout askcontent;
    private ImageView new_ask;
    private FragmentManager fm;
    FragmentAskContent3 fragmentAskContent3 ;
    /**
     * -1 until initView sets both to 0.
     */
    private int select1 = -1 ;
    private int select2 = -1 ;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ask2, null);

        return view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {
        fm = getChildFragmentManager() ;
        SetStatusBar.setBar(view, getContext());
        search_ll = (LinearLayout) view.findViewById(R.id.search_ll);
        ll_container = (LinearLayout) view.findViewById(R.id.ll_container);
        ll_type_container = (LinearLayout) view.findViewById(R.id.ll_type_container);
        bar_title = (TextView) view.findViewById(R.id.bar_title);

        ll_type = (LinearLayout) view.findViewById(R.id.ll_type);
        tv_type = (TextView) view.findViewById(R.id.tv_type);
        iv_type = (ImageView) view.findViewById(R.id.iv_type);

        ll_ask_type = (LinearLayout) view.findViewById(R.id.ll_ask_type);
        tv_ask_type = (TextView) view.findViewById(R.id.tv_ask_type);
        iv_ask_type = (ImageView) view.findViewById(R.id.iv_ask_type);

        contents = (LinearLayout) view.findViewById(R.id.contents);

        askcontent = (FrameLayout) view.findViewById(R.id.askcontent);
        new_ask = (ImageView) view.findViewById(R.id.new_ask);
        // The order of these labels sets the type sent to the child: index 0 gives type 1, index 2
        // gives type 3.
        list2.add("热门问题");
        list2.add("最新问题");
        list2.add("待回答问题");
        select2 = 0;

        // A Business with id 0 always sits at index 0, and doReuest re-adds it ahead of the
        // fetched entries.
        Business business = new Business();
        business.setId(0);
        business.setTitle("全部类型");
        list.add(business);

        select1 = 0 ;
        tv_ask_type.setText(list2.get(select2));
        tv_type.setText(list.get(select1).getTitle());
        showFragment() ;
    }

    @Override
    protected void initEvent() {
        popView = new AskPopView(context)  ;
        popView.setSelect1(select1);
        popView.setSelect2(select2);
        search_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity() , SearchActivity.class));
            }
        });
        new_ask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity() , AskActivity2.class));
            }
        });
        ll_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // A size of one or less means only the seeded entry is present, so this tap
                    // starts the fetch instead of opening the popup; a later tap opens it once the
                    // list has filled.
                    if (list.size()<=1){
                        doReuest();
                    }else{
                        // Arguments (1, 2, 2) give the business-type picker the accent color and
                        // an up arrow while its popup is open.
                        changeColor(1, 2 ,2);
                        popView.show1(list,ll_type_container);
                    }


            }
        });

        ll_ask_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list2.size()!=0){
                    changeColor(2, 2, 2);
                    popView.show2(list2, ll_type_container);
                }
            }
        });

        popView.setOnItemClickListener(new AskPopView.OnItemClickListener() {
            @Override
            public void onItemClick1(int pos) {
                // The child reloads only when the selection actually changes; picking the current
                // entry again only rewrites the label.
                int oldSelect = select1 ;
                select1 = pos ;
                tv_type.setText(list.get(select1).getTitle());
                if (oldSelect!=pos){
                    showFragment();
                }

            }

            @Override
            public void onItemClick2(int pos) {
                int oldSelect = select2 ;
                select2 = pos ;
                tv_ask_type.setText(list2.get(select2));
                if (oldSelect!=pos){
                    showFragment();
                }
            }

            @Override
            public void onDismess(int index) {
                // Keeps the accent color but turns the arrow of the closed picker back to down.
                changeColor(index, 2, 1);
            }
        });
    }
public FragmentTransaction getFragmentTransaction(){
    FragmentTransaction ft = fm.beginTransaction();
    return ft ;
}
    /**
     * The first call adds the child into askcontent with its filter. Later calls push the new
     * filter through setDatas and show the child. commitAllowingStateLoss keeps the commit from
     * throwing if it runs after the fragment's state was saved.
     */
    public void showFragment(){
        FragmentTransaction ft = getFragmentTransaction();
        if (fragmentAskContent3==null){
            fragmentAskContent3 = new FragmentAskContent3() ;
            // select2 is zero-based while the child expects type starting at 1, so the label at
            // index 1 becomes type 2.
            fragmentAskContent3.setDatas(list.get(select1) , select2+1);
            ft.add(R.id.askcontent , fragmentAskContent3);
        }else{
            fragmentAskContent3.setDatas(list.get(select1), select2 + 1);
            ft.show(fragmentAskContent3);
        }
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        doReuest();
    }

    private List<Business> list = new ArrayList<>() ;
    private List<String> list2 = new ArrayList<>() ;
    /**
     * index 1 styles the business-type picker and any other value styles the ask-type picker.
     * color 1 means black text with a black down arrow; any other value means the accent color,
     * with a blue down arrow for direct 1 and a blue up arrow otherwise.
     */
    private void changeColor(int index, int color, int direct) {
        if (index==1) {
            if (color == 1) {
                tv_type.setTextColor(getResources().getColor(R.color.black));
                iv_type.setImageResource(R.mipmap.single_black_down);
            } else {
                tv_type.setTextColor(getResources().getColor(R.color.basecolor));
                if (direct ==1) {
                    iv_type.setImageResource(R.mipmap.single_blue_down);
                }else{
                    iv_type.setImageResource(R.mipmap.single_blue_up);
                }
            }
        }else{
            if (color == 1) {
                tv_ask_type.setTextColor(getResources().getColor(R.color.black));
                iv_ask_type.setImageResource(R.mipmap.single_black_down);
            } else {
                tv_ask_type.setTextColor(getResources().getColor(R.color.basecolor));
                if (direct ==1) {
                    iv_ask_type.setImageResource(R.mipmap.single_blue_down);
                }else{
                    iv_ask_type.setImageResource(R.mipmap.single_blue_up);
                }
            }
        }

    }
    /**
     * On success it replaces the list with the seeded entry followed by the response and resets
     * select1 to 0.
     */
    private void doReuest() {
        CommonPost.getAskBusiness(activity, new CommonPost.OnASkSuccessListener() {
            @Override
            public void onSuccess(List response) {
                list.clear();
                Business business = new Business();
                business.setId(0);
                business.setTitle("全部类型");
                select1 = 0 ;
                list.add(business);
                list.addAll(response);
            }
        });
    }
}
