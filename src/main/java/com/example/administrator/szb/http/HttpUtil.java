/*
 * Static helpers that build Volley requests and add them to a queue the caller supplies: plain
 * string requests, form posts, and Gson-decoded posts through GsonRequest. Both post variants send
 * the caller's map as form parameters by overriding getParams. They also set a 500-second timeout
 * with no retries. The Gson variant adds app=android to the map, logs the URL with every
 * parameter, and tags the request so it can be cancelled from the queue.
 */
package com.example.administrator.szb.http;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.example.administrator.szb.util.QTLog;
import com.example.administrator.szb.util.TokenUtil;

import java.util.Iterator;
import java.util.Map;

public class HttpUtil {

    public static String getParam(){
        // Returns the first eight characters of what TokenUtil.md5 gives for a fixed input, so
        // every call yields the same value, and HttpUtils sends it as the code parameter.
        return TokenUtil.md5("szb").substring(0,8);
    }

    /** 发起Get请求*/
    public static void RequestStringGet(RequestQueue mRequestQueue,int Method,final String url,
                                        Response.Listener<String> listener,Response.ErrorListener ErrorListener){
        // The method is passed through unchanged, so any Volley method works here despite the
        // name.
        StringRequest stringRequest = new StringRequest(Method,url,listener,ErrorListener);
        mRequestQueue.add(stringRequest);
    }

    /** 发起post请求*/
    public static void RequestStringPost(RequestQueue mRequestQueue,int method,String url,final Map<String,String> map,
                                         Response.Listener listener, Response.ErrorListener errorListener){
        StringRequest stringRequestPost = new StringRequest(method, url, listener, errorListener){
            @Override
            protected Map<String,String> getParams() throws AuthFailureError {
                return map;
            }
        };
        // Timeout of 500000 ms with zero retries, so the backoff multiplier never comes into play.
        stringRequestPost.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue.add(stringRequestPost);
    }

    public static void RequestGsonPost(RequestQueue reqQueue, int method, Class clazz, final String url, final Map<String, String> map,
                                       Response.Listener listener, Response.ErrorListener errorListener){
        // Every request sent this way shares the tag "tag", so cancelling that tag on the queue
        // cancels all of them at once.
        RequestGsonPost("tag", reqQueue, method, clazz, url, map, listener, errorListener);
    }
    /** 发起Gson的post请求 */
    public static void RequestGsonPost(Object tag, RequestQueue reqQueue, int method, Class clazz, final String url, final Map<String, String> map,
                                       Response.Listener listener, Response.ErrorListener errorListener){
        // Writes into the caller's map, which must therefore be mutable, and overwrites any app
        // value already there.
        map.put("app","android");
        String str = url + "：";
        Iterator<Map.Entry<String,String>> entrys = map.entrySet().iterator();
        while (entrys.hasNext()){
            Map.Entry<String,String> entry = entrys.next();
            str = str + entry.getKey() + "=" + entry.getValue() + "&";
        }
        QTLog.e(str);
        GsonRequest gsonRequest = new GsonRequest(method, url, clazz, listener, errorListener){
            @Override
            protected Map<String,String> getParams() throws AuthFailureError {
                return map;
            }
        };
        gsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                0,
                1.2f));
        // With a null tag the request stays untagged, and no tag-based cancel on the queue reaches
        // it.
        if( tag != null)
             gsonRequest.setTag(tag);
        reqQueue.add(gsonRequest);
    }

}
