/*
 * Turns a page request from the view into a parameter map (page, pageCount, uid), hands it to the
 * model with itself as the result listener, and forwards the outcome to the view. On success the
 * result string is parsed into YueFroms objects and passed to showList. On failure the message
 * goes to onFails.
 */
package com.example.administrator.szb.activity.yue.presenter;

import com.alibaba.fastjson.JSON;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.yue.YueFroms;
import com.example.administrator.szb.activity.yue.model.YueDeatilModelImpl;
import com.example.administrator.szb.activity.yue.view.YueDeatilView;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.util.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YueDeatilPresenter extends BasePresenter<YueDeatilView>
        implements OnResultListener {

    /**
     * The view given to the constructor. Every callback in this class is sent to this reference.
     */
    YueDeatilView YueDeatilView;

    YueDeatilModelImpl YueDeatilModel;

    public YueDeatilPresenter(YueDeatilView YueDeatilView) {
        this.YueDeatilView = YueDeatilView;
        YueDeatilModel = new YueDeatilModelImpl();
    }


    public void getAll(int page,int page_count) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageCount", page_count);
        // The user id is sent as a string, built by concatenating it with an empty string.
        map.put("uid", "" + SPUtils.getUserId());
        YueDeatilModel.getALl(activity, map, this);
    }

    @Override
    public void onSuccess(int requestCode, String result) {
            // The whole result string is parsed as a JSON array of YueFroms, and showList receives
            // that list unchanged.
            List<YueFroms> customers= JSON.parseArray(result, YueFroms.class);
            YueDeatilView.showList(customers);

    }

    @Override
    public void onFailure(int requestCode, String message) {
        YueDeatilView.onFails(message);
    }

}
