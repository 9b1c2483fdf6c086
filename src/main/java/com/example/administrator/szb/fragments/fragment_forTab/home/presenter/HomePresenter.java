/*
 * Loads the home screen. getFromNet hides the network-error view, requests the index data through
 * HomeModelImpl with this presenter as the listener, then starts separate requests for flash
 * items, roadshows, services, speed match and a quitAll version check. Each of those requests
 * pushes its parsed result to HomeView. A successful index response is cached in
 * SampleApplicationLike and saved to SharedPreferences under "index", and getLocal replays it.
 * Requests are sent through the activity field inherited from BasePresenter, so it must be set
 * before getFromNet runs.
 */
package com.example.administrator.szb.fragments.fragment_forTab.home.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.bean.IndexBean;
import com.example.administrator.szb.bean.Messages;
import com.example.administrator.szb.bean.TmpZxBean;
import com.example.administrator.szb.bean.VersionBean;
import com.example.administrator.szb.fragments.fragment_forTab.home.bean.LuYanList;
import com.example.administrator.szb.fragments.fragment_forTab.home.bean.SeriveList;
import com.example.administrator.szb.fragments.fragment_forTab.home.bean.Supeis;
import com.example.administrator.szb.fragments.fragment_forTab.home.model.HomeModelImpl;
import com.example.administrator.szb.fragments.fragment_forTab.home.view.HomeView;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.JsonUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.AppUtils;
import com.example.administrator.szb.util.FinishActivity;
import com.example.administrator.szb.util.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter extends BasePresenter<HomeView> implements OnResultListener {
    HomeModelImpl homeModel;
    HomeView homeView ;
    public HomePresenter(HomeView homeView) {
        this.homeView = homeView;
        homeModel = new HomeModelImpl();
    }

    public void getFromNet(){
        homeView.hideErrorNet();
        homeModel.getData(activity,this);

        getZx();
        getLuyan();
        getService();
        getSuPei();

        quitAll();

    }
    public void getLocal(){
        // Passes true here and false in onSuccess, so the view can tell the cached bean from a
        // fresh response.
        homeView.onSuccess(SampleApplicationLike.getIndexBeanInstance(),true);
    }

    @Override
    public void onSuccess(int i, String s) {
        Messages messages = JsonUtils.getMessages2(s);
        // Only result 1 counts as data. Any other result is handled as a failure.
        if(messages.getResult()==1){
            IndexBean indexBean = JSON.parseObject(s, new TypeReference<IndexBean>() {
            });
            // The bean is cached in memory and saved before the view is notified, so getLocal and
            // the null check in onFailure already see it.
            SampleApplicationLike.setIndexBeanInstance(indexBean);
            SharedPreferencesUtil.savaData(SampleApplicationLike.getInstance(), indexBean, "index");
            // Exceptions thrown while the view renders are printed and swallowed, so they do not
            // propagate into HttpUtils.
            try {
                homeView.onSuccess(indexBean,false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            // A result other than 1 reuses the failure path with the same arguments, so the view
            // receives the whole response text as the error.
            onFailure(i, s);
        }
    }

    @Override
    public void onFailure(int i, String s) {
        homeView.onFail(s);
        // The error screen replaces the content only when no index bean was ever cached; otherwise
        // the previously shown data stays visible.
        if(SampleApplicationLike.getIndexBeanInstance()==null){
            homeView.hideContent();
            homeView.showErrorNet();
        }
    }

    public void getLuyan(){
        String url = "https://www.app-server.example/api/Luyan/getAll";
        Map<String, Object> params = new HashMap<>();
        // Both this request and getService ask for page_count 2. Their failures are ignored,
        // leaving those sections unchanged.
        params.put("page_count", 2);
        HttpUtils.post(activity, url, params, new OnResultListener() {
            @Override
            public void onSuccess(int i, String s) {
                List<LuYanList> list = JSON.parseArray(s, LuYanList.class);
                homeView.showLuyan(list);
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    public void getService(){
        String url= "https://www.app-server.example/api/Special/getAll";
        Map<String,Object> params = new HashMap<>();
        params.put("page_count",2);
        HttpUtils.post(activity, url, params, new OnResultListener() {
            @Override
            public void onSuccess(int i, String s) {
                List<SeriveList> list = JSON.parseArray(s, SeriveList.class);
                homeView.showService(list);
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }
    public void getSuPei(){
        String url= "https://www.app-server.example/api/speed/speed_indent";
        Map<String,Object> params = new HashMap<>();
        params.put("class",1);
        HttpUtils.post(activity, url, params, new OnResultListener() {
            @Override
            public void onSuccess(int i, String s) {
                // numeric keys are renamed so they map onto bean fields
                String re = s.replace("\"1\":", "\"first\":");
                // This must run before the next replace, which would stop the "0" key from
                // matching. For example {"1":[…],"0":[]} becomes {"first":[…],"zero":{}}, so an
                // empty list under key 0 arrives as an empty object.
                re = re.replace("\"0\":[]", "\"0\":{}");
                re = re.replace("\"0\":", "\"zero\":");
                List<Supeis> list = JSON.parseArray(re, Supeis.class);
                homeView.showSuPei(list);
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    public void getZx(){
        String url= "https://www.app-server.example/index/getFlash";
        // Unlike the other requests this one is a GET, and an empty body is skipped instead of
        // parsed.
        HttpUtils.get(activity, url, new OnResultListener() {
                    @Override
                    public void onSuccess(int i, String s) {
                        if(!TextUtils.isEmpty(s)){
                            TmpZxBean zxbean = JSON.parseObject(s, new TypeReference<TmpZxBean>() {
                            });
                            homeView.showZX(zxbean);
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {

                    }
                });
    }

    private void quitAll() {
        Map<String, Object> params = new HashMap<>();
        params.put("code", HttpUtil.getParam());
        // Sends the login code, the installed version code and the platform name.
        params.put("version",AppUtils.getVersionCode(activity));
        params.put("app","android");
        HttpUtils.post(activity, "https://www.app-server.example/api/Login/quitAll", params, new OnResultListener() {
            @Override
            public void onSuccess(int i, String s) {
                VersionBean versionBean = JSON.parseObject(s, new TypeReference<VersionBean>() {
                });
                // Only an iscompellent value of 0 calls FinishActivity.finish(); any other value
                // leaves the screen running.
                if(versionBean.getIscompellent() == 0){
                    FinishActivity.finish();
                }
            }
            @Override
            public void onFailure(int i, String s) {

            }
        });
    }


}
