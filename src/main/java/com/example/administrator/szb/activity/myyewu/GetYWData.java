/*
 * Fetches the user's business tree, sorts its ids into four static lists that MyYeWuActivity later
 * passes to YWNOActivity2, then hands the parsed top-level items to the caller. The lists are
 * process-wide shared state that only a successful response replaces. They are empty before the
 * first success and afterwards hold the most recent one.
 */
package com.example.administrator.szb.activity.myyewu;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.example.administrator.szb.bean.YWGLBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GetYWData {
    /**
     * Top-level ids whose type is not 1.
     */
    public static ArrayList<Integer> integerList1_1;
    /**
     * Top-level ids whose type is 1; the children of these items are not scanned.
     */
    public static ArrayList<Integer> integerList1_2;
    /**
     * Second-level ids with genre 1, taken only from parents whose type is not 1.
     */
    public static ArrayList<Integer> integerList2;
    /**
     * Third-level ids with genre 1, collected under every second-level item whatever that item's
     * own genre is.
     */
    public static ArrayList<Integer> integerList3;

    static {
        // Created once at class load, so readers get empty lists rather than null before any
        // request finishes.
        integerList1_1 = new ArrayList<Integer>();
        integerList1_2 = new ArrayList<Integer>();
        integerList2 = new ArrayList<Integer>();
        integerList3 = new ArrayList<Integer>();
    }

    public interface OnSuccessListener {
        void onSuccess(List data);

        void onFail();
    }

    public static void requestData(final Activity activity,final GetYWData.OnSuccessListener onSuccessListener){

        HashMap<String, Object> map = new HashMap<String,Object>();
        map.put("code", HttpUtil.getParam());
        map.put("users_id", SampleApplicationLike.getUserloginInstance().getId() + "");

        String url= "https://www.service.example/api/Coun/tabutilities";
        HttpUtils.post(activity, url,map, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String result) {
                List<YWGLBean> list1=null;
                // Every "{}" in the body becomes "[]", so an empty-object reply parses as an empty
                // list.
                list1=JSON.parseArray(result.replace("{}","[]"),YWGLBean.class);
                // Cleared only after a successful reply, so a failed request keeps the previous
                // ids.
                integerList1_1.clear();
                integerList1_2.clear();
                integerList2.clear();
                integerList3.clear();
                for (int a=0;a<list1.size();a++){
                    if (list1.get(a).getType()==1){
                        integerList1_2.add(list1.get(a).getId());
                    }else{
                        integerList1_1.add(list1.get(a).getId());
                        for(int b=0;b<list1.get(a).getNext().size();b++){
                            YWGLBean.NextBeanX nextBeanX = list1.get(a).getNext().get(b);
                            if (nextBeanX.getGenre()==1){
                                integerList2.add(nextBeanX.getId());
                            }
                            for (int c=0;c<nextBeanX.getNext().size();c++){
                                YWGLBean.NextBeanX.NextBean nextBean = nextBeanX.getNext().get(c);
                                if (nextBean.getGenre()==1){
                                    integerList3.add(nextBean.getId());
                                }
                            }
                        }
                    }
                }
                // The listener may be null; the static lists are refreshed either way.
                if(onSuccessListener!=null){
                    onSuccessListener.onSuccess(list1);
                }
            }

            @Override
            public void onFailure(int requestCode, String result) {
                if(onSuccessListener!=null){
                    onSuccessListener.onFail();
                }
            }
        });

    }
}
