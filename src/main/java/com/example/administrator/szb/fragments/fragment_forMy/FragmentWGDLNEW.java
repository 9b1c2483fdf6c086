/*
 * Inflates the same list layout as FragmentWDGL, binds its RecyclerView and posts one request per
 * view for page 1, with genre fixed at 0 and the signed-in user's id. The reply and error
 * listeners take no action, so the list, mdata and adapter stay as they are. type is read from the
 * arguments in onCreate but is not sent.
 */
package com.example.administrator.szb.fragments.fragment_forMy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.administrator.szb.R;
import com.example.administrator.szb.adapter.BaseAdapter;
import com.example.administrator.szb.bean.WDGLBean;
import com.example.administrator.szb.fragments.base.BaseFragment;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.GetJsonDataUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentWGDLNEW extends BaseFragment {//新的
                    View view;
                    @Bind(R.id.wdgl_fragment)
                    RecyclerView wdglFragment;
                  /**
                   * Never changed in this class, so each request asks for page 1.
                   */
                  int current_page=1;
                  int per_page=10;
                     /**
                      * Set in onCreate from the "type" argument; requestData does not send it.
                      */
                     int type;
                     private WDGLBean mYcollectionbean;
                     /**
                      * Static and public, so it is shared by every instance and outlives each
                      * view; nothing in this class adds to it.
                      */
                     public  static ArrayList<WDGLBean.DataBean.PutForwardBean> mdata=new ArrayList<>();//数据
                    /**
                     * A separate static list from FragmentWDGL.refer_id; toString puts a comma
                     * after each id, so "5" and "9" give "5,9,".
                     */
                    public static   ArrayList<String> refer_id=new ArrayList<String>(){
                             @Override
                             public String toString() {
                                 String info="";
                                 for (String referId : refer_id) {
                                     info+=referId+",";
                                 }
                                 return info;
                             }
                         };
                         /**
                          * Static and not assigned anywhere in this class.
                          */
                         public static   BaseAdapter<WDGLBean.DataBean.PutForwardBean> adapter;
                        @Override
                        public void onCreate(@Nullable Bundle savedInstanceState) {
                              super.onCreate(savedInstanceState);
                             // Runs before onCreateView; arguments must be set, and a missing
                             // "type" key yields 0.
                             type= getArguments().getInt("type");

                        }

                        @Nullable
                        @Override
                        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


                                   view= inflater.inflate(R.layout.wdgl_fragment, container, false);
                                   // Both the binding and the returned view use the layout
                                   // stored in view.
                                   ButterKnife.bind(this,view);
                                // Runs on each view creation, so recreating the view sends the
                                // same page-1 request again.
                                requestData();

                                return view;
                        }
                        /*
                        * 请求数据
                        *
                        * * code            verification code
                        * users_id          user id
                        * genre             question type, such as 1 asked by me, 2 asked to me, 3 my answers
                        * current_page      page number
                        * per_page          items per page
                        * */

                        private void requestData() {
                                // Parameters are rebuilt on each call, with per_page 10 and the
                                // user id read from the login instance at call time.
                                HashMap<String, String> map = new HashMap<>();
                                        map.put("code", HttpUtil.getParam());
                                        map.put("users_id", SampleApplicationLike.getUserloginInstance().getId() + "");
                                         map.put("genre", 0+"");//type=0
                                         map.put("current_page", current_page + "");//当前的页面的请求
                                          map.put("per_page", per_page + "");//请求的数据
                                         GetJsonDataUtil.simpleMapToJsonStr(map);
                                    String  url="https://www.service.example/api/Coun/management";//新的接口
                         HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, WDGLBean.class,url, map, new Response.Listener() {
                                 @Override
                                  public void onResponse(Object response) {

                                  }
                        }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {

                                }
                            });


                        }



                        @Override
                        public void onDestroyView() {
                            super.onDestroyView();
                                // Sets wdglFragment back to null through the generated binder.
                                ButterKnife.unbind(this);
                        }
}
