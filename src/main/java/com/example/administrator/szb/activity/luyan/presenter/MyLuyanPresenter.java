/*
 * Builds paging parameters for the list request and picks one of the model's two endpoints by
 * type. The presenter is also its own result listener: a successful body is parsed into LuYanList
 * items for the view, and a failure string is passed to the view's onFails. The requestCode is
 * ignored in both callbacks.
 */
package com.example.administrator.szb.activity.luyan.presenter;

import com.alibaba.fastjson.JSON;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.luyan.model.MyLuyanModelImpl;
import com.example.administrator.szb.activity.luyan.view.MyLuyanView;
import com.example.administrator.szb.fragments.fragment_forTab.home.bean.LuYanList;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class MyLuyanPresenter extends BasePresenter<MyLuyanView> implements OnResultListener {
    MyLuyanView myLuyanView;
    MyLuyanModelImpl myLuyanModel;

    public MyLuyanPresenter(MyLuyanView luyanView) {
        myLuyanView=luyanView;
        myLuyanModel=new MyLuyanModelImpl();
    }

    /**
     * Type 0 posts to getALl with the stored user id and type 1 posts to getMyAll with it. Any
     * other value, e.g. 2, posts to getALl with uid overwritten to "0".
     */
    public void getAll(int pager, int page_count, int type){
        Map<String,Object> map=new HashMap<String,Object>();
        map.put("page",pager);
        map.put("page_count",page_count);
        map.put("uid",""+ SPUtils.getUserId());
        if(type==0){
            myLuyanModel.getALl(activity,map,this);
        }else if(type==1){
            myLuyanModel.getMyAll(activity,map,this);
        }else{
            map.put("uid","0");
            myLuyanModel.getALl(activity,map,this);
        }
    }

    @Override
    public void onSuccess(int requestCode, String result) {
        // The body must be a JSON array, because parseArray maps each element to one LuYanList.
        myLuyanView.showList(JSON.parseArray(result, LuYanList.class));
    }

    @Override
    public void onFailure(int requestCode, String result) {
        myLuyanView.onFails(result);
    }
}
