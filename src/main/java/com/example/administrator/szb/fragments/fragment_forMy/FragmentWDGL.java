/*
 * Shows a page-by-page list of question items for the signed-in user, where the genre sent to the
 * server comes from the fragment's "type" argument. Each new view clears the data, resets to page
 * 1 and posts a request. The first successful reply fills mdata and builds the RecyclerView: with
 * no items it adds an empty-state header, and otherwise a footer plus a bottom-scroll listener.
 * Later replies append to mdata and refresh the adapter. Checking an item's box adds its id to the
 * static refer_id list, and tapping a row opens WTContentActivity for that item.
 */
package com.example.administrator.szb.fragments.fragment_forMy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.WTContentActivity;
import com.example.administrator.szb.adapter.BaseAdapter;
import com.example.administrator.szb.adapter.MyOnScroll;
import com.example.administrator.szb.bean.WDGLBean;
import com.example.administrator.szb.fragments.base.BaseFragment;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.GetJsonDataUtil;
import com.example.administrator.szb.util.Toasts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentWDGL extends BaseFragment {
                    View view;
                    @Bind(R.id.wdgl_fragment)
                    RecyclerView wdglFragment;
                    /**
                     * Header added only when the first page returns no items; its text view
                     * carries the message chosen by type.
                     */
                    View error_head;
                /**
                 * Reset from the "type" argument on every request; 1, 2 and 3 pick the empty-list
                 * message, and any other value leaves that message blank.
                 */
                private int type=1;
                public BaseAdapter<WDGLBean.DataBean.PutForwardBean> adapter;
                     /**
                      * Backing list handed to the adapter; new rows appear after items are
                      * appended here and notifyDataSetChanged is called, and item clicks read from
                      * it by position.
                      */
                     public ArrayList<WDGLBean.DataBean.PutForwardBean> mdata=new ArrayList<>();
                     /**
                      * Page the next request will ask for; it advances only when a reply with
                      * result 1 arrives, so after an error the next bottom scroll asks for the
                      * same page again.
                      */
                     private int current_page = 1;
                    private int per_page = 10;
                private WDGLBean mYcollectionbean;
                /**
                 * Inflated once per view and hidden; made visible while a later page loads and
                 * hidden again when that reply or an error arrives.
                 */
                private View footerview;


              /**
               * Static, so it is shared by every instance and outlives each view; ids are stored
               * as strings and toString puts a comma after each, so ids 3 and 7 give "3,7,".
               */
              public static   ArrayList<String> refer_id=new ArrayList<String>(){//放进去Id
                    @Override
                    public String toString() {
                        String info="";
                        for (String referId : refer_id) {
                            info+=referId+",";
                        }
                        return info;
                    }
                };


                    @Override
                    public void onAttach(Context context) {
                                super.onAttach(context);
                                    }


                        @Nullable
                        @Override
                        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
                                     view = inflater.inflate(R.layout.wdgl_fragment, container, false);
                                        // Binding must come before the request, since the reply
                                        // reads wdglFragment to tell whether this view still
                                        // exists.
                                        ButterKnife.bind(this,view);
                                        // Cleared on each view creation so that items from an
                                        // earlier view are not shown twice, and the new view
                                        // starts again from page 1.
                                        mdata.clear();
                                        current_page = 1;
                                          // Inflated with no parent, so it belongs to nothing
                                          // until initRecyclerview adds it to the adapter, and
                                          // that happens only when the first page had items.
                                          footerview = LayoutInflater.from(getActivity()).inflate(R.layout.view_wd_footer, null);
                                            footerview.setVisibility(View.INVISIBLE);
                                        requsetMyAnswer();//请求数据
                                    return view;

                        }

                    private void initView() {

    }

    /**
     * Runs once per view, from the first successful reply; the adapter must exist before the
     * header or footer is added to it, and is handed to the RecyclerView only at the end.
     */
    private void initRecyclerview() {
                          initAdapter();
                          wdglFragment.setLayoutManager(new LinearLayoutManager(getActivity()));
                          // An empty first page gets the message header and no scroll listener, so
                          // no further pages are requested for this view.
                          if (mdata.size()==0){
                              error_head= LayoutInflater.from(getActivity()).inflate(R.layout.view_item_error, wdglFragment, false);
                                adapter.addHeaderView(error_head);
                              String info = "";
                                 // For example, type 3 shows the text saying you have not answered
                                 // any question yet; a type outside 1 to 3 falls through with info
                                 // still empty.
                                 switch (type){
                                  case 1:
                                      info="您还没有提出问题哦";
                                      break;
                                  case 2:
                                      info="尚未有他人向您提出问题";
                                      break;
                                  case 3:
                                      info="您尚未回答任何问题";
                                      break;
                                  default:break;
                              }
                                  TextView viewById = (TextView) error_head.findViewById(R.id.text_view_error);
                               viewById.setText(info);

                          }else {
                                     adapter.addFootView(footerview);//添加上拉
                                  loadMore();//加载更多加进去
                          }

                                  wdglFragment.setAdapter(adapter);
    }

    /**
     * Adds one listener per call, and initRecyclerview calls it only for a non-empty first page.
     * Every bottom event shows the footer and requests current_page, which the reply then
     * advances.
     */
    private void loadMore() {

                          wdglFragment.addOnScrollListener(new MyOnScroll() {
                                @Override
                                  public void scrollBottom() {
                                            super.scrollBottom();
                                               footerview.setVisibility(View.VISIBLE);
                                                requsetMyAnswer();

                                  }
                          });


    }

    private void initAdapter() {

                  adapter= new BaseAdapter<WDGLBean.DataBean.PutForwardBean>(getActivity(),mdata,true) {
                          @Override
                          public void convert(int position, BaseViewHolder holder, final WDGLBean.DataBean.PutForwardBean referBean) {

                              initItem(holder,referBean);

                          }

                          @Override
                          public int getLayoutId(int viewType) {
                              return R.layout.view_my_collection_item;
                          }
                      };

                     // The clicked position selects the item in mdata whose id goes to
                     // WTContentActivity under the extra refer_id.
                     adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                          @Override
                          public void onItemClick(View view, int position) {

                             Intent intent=new Intent(getActivity(), WTContentActivity.class);
                              intent.putExtra("refer_id",mdata.get(position).getId());

                             startActivity(intent);
                          }
                      });




    }

    /**
     * Rows are recycled, so the old listener is removed before setChecked restores this bean's
     * state; otherwise restoring would fire the previous item's listener and change its choice and
     * refer_id entry.
     */
    private void initItem(BaseAdapter<WDGLBean.DataBean.PutForwardBean>.BaseViewHolder holder, final WDGLBean.DataBean.PutForwardBean referBean) {
                            ((CheckBox)holder.getView(R.id.checkBox3)).setOnCheckedChangeListener(null);
                            ((CheckBox)holder.getView(R.id.checkBox3)).setChecked(referBean.isChoose());//checkBox是否勾选执行显示和隐藏
                        // A value of 0 shows the box; any other value hides it.
                        if (referBean.getIsShowCheckBod()==0){//显示了
                                ((CheckBox)holder.getView(R.id.checkBox3)).setVisibility(View.VISIBLE);
                        }else {
                                ((CheckBox)holder.getView(R.id.checkBox3)).setVisibility(View.GONE);
                        }
                                        ((CheckBox)holder.getView(R.id.checkBox3)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                            @Override
                                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                                    // Storing the choice in the bean lets a rebound row
                                                    // show the same state. Ids go in as strings, so
                                                    // removal matches the equal string, e.g. id 42 is
                                                    // added and removed as "42".
                                                    referBean.setChoose(b);
                                                    if (b){
                                                        refer_id.add(referBean.getId()+"");//选中了添加对象

                                                    }else {
                                                        refer_id.remove(referBean.getId()+"");
                                                    }
                                            }
                                        });



                                             ((TextView)holder.getView(R.id.textView63)).setText(referBean.getTitle());
                                             ((TextView)holder.getView(R.id.textView64)).setText(referBean.getCollect_count()+"收藏");
                                            ((TextView)holder.getView(R.id.textView65)).setText(referBean.getAnswer_count()+"回答");
                                            ((TextView)holder.getView(R.id.textView66)).setText(referBean.getCreate_time());//时间



    }
    /*
                * 请求数据进回答
                *
                * * code            verification code
                * users_id          user id
                * genre             type     1我提出的2向我提出的3我的回答
                * current_page      page number
                * per_page          items per page
                * */

                     private void requsetMyAnswer() {
                             // Arguments must be set before this runs, because getArguments() is
                             // dereferenced; a missing "type" key gives 0, which shows no empty
                             // message. Each call sends the current page and the user id.
                             type= getArguments().getInt("type");//确定类型
                                 HashMap<String, String> map = new HashMap<>();
                                 map.put("code", HttpUtil.getParam());
                                 map.put("users_id", SampleApplicationLike.getUserloginInstance().getId() + "");
                                 map.put("genre", type+"");
                                 map.put("current_page", current_page + "");//当前的页面的请求
                                 map.put("per_page", per_page + "");//请求的数据
                                 GetJsonDataUtil.simpleMapToJsonStr(map);
                                 String  url="https://www.service.example/api/Coun/management";//新的接口
                                 HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, WDGLBean.class
                                                                   ,url, map, new Response.Listener() {
                                                    @Override
                                                    public void onResponse(Object response) {
                                                                           // a view left behind gets nothing; a new one asks again
                                                                           if (wdglFragment == null) {
                                                                               return;
                                                                           }
                                                                           // Cast back to the class that was passed to
                                                                           // RequestGsonPost.
                                                                           mYcollectionbean = (WDGLBean) response;
                                                                            // Worked case: a first page of 10 items fills mdata
                                                                            // with 10, moves current_page to 2 and builds the
                                                                            // list with footer and scroll listener; the next
                                                                            // bottom scroll asks for page 2. A reply whose
                                                                            // result is not 1 matches neither branch.
                                                                            if (mYcollectionbean.getResult() == 1&&current_page==1) {//当前获取页面
                                                                               List<WDGLBean.DataBean.PutForwardBean> putForward = mYcollectionbean.getData().getPutForward();
                                                            // A null list is treated as empty, so the
                                                            // empty-state header appears.
                                                            if (putForward==null){
                                                                           putForward=new ArrayList<>();
                                                                }
                                                            mdata.addAll(putForward);

                                                            current_page++;
                                                            initRecyclerview();/**展示列表*/
                                                            initView();
                                                                        } else if (mYcollectionbean.getResult() == 1) {//当前获取页面
                                                            current_page++;
                                                            List<WDGLBean.DataBean.PutForwardBean> putForward = mYcollectionbean.getData().getPutForward();
                                                            if (putForward==null){
                                                                          putForward=new ArrayList<>();
                                                                }
                                                            mdata.addAll(putForward);
                                                              adapter.notifyDataSetChanged();
                                                            footerview.setVisibility(View.INVISIBLE);

                                                             }
                                                          }
                                                      }, new Response.ErrorListener() {
                                                  @Override
                                                  public void onErrorResponse(VolleyError error) {
                                                        // Any failure hides the footer and shows the same
                                                        // no-more-data toast; current_page is left
                                                        // unchanged.
                                                        footerview.setVisibility(View.INVISIBLE);
                                                        error.toString();
                                                      Toasts.show(getActivity(),"没有数据了",0);
                                                            }
                                                    });
                                                  }

                @Override
                public void onDestroyView() {
                        super.onDestroyView();
                            // Unbinding sets wdglFragment to null, which is what makes a reply
                            // arriving after this point return early.
                            ButterKnife.unbind(this);
                }

}
