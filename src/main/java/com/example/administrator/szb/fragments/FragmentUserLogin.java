/*
 * Shows a login screen whose login button posts a fixed phone number, a type of 1 and a derived
 * code through the shared Volley queue, and whose register button opens the registration screen.
 * The fragment is itself the listener for both outcomes. onResponse parses the reply as JSON and
 * opens the home screen only when result equals 1, otherwise it shows the server's err_msg.
 * Network errors and replies that are not JSON both show the same failure toast.
 */
package com.example.administrator.szb.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.HomeActivity;
import com.example.administrator.szb.activity.RegisterActivity;
import com.example.administrator.szb.fragments.base.BaseFragment;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.Toasts;
import com.example.administrator.szb.util.TokenUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login screen. Tapping login sends a request, and the home screen opens once the server accepts
 * it; tapping register opens the registration screen.
 */
public class FragmentUserLogin extends BaseFragment implements  Response.Listener,Response.ErrorListener{
    /**
     * Root view inflated in onCreateView; initView looks up its children from it, so it has to be
     * assigned before initView runs.
     */
    private View view;
    private TextView userLogin;
    private TextView tv_register;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_user_login,container,false);
        initView();
        return view;
    }

    private void initView() {
        userLogin= (TextView) view.findViewById(R.id.tv_login);
        userLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                request();
            }
        });
        tv_register= (TextView) view.findViewById(R.id.tv_register);
        tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), RegisterActivity.class));

            }
        });

    }

    /**
     * Builds the form fields for the POST. The code field is the first 8 characters of the string
     * from TokenUtil.md5, so substring throws if that helper ever returns fewer than 8 characters.
     */
    private void request() {
        Map<String,String> map=new HashMap<>();
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("tel","13800000000");
            jsonObject.put("type","1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String  str=TokenUtil.md5("YOUR_SECRET");
        String   str1=str.substring(0,8);
        map.put("tel","13800000000");
        map.put("type","1");
        map.put("code",str1);
        // Passing this twice sends a successful reply to onResponse and a Volley failure to
        // onErrorResponse below.
        HttpUtil.RequestStringPost(SampleApplicationLike.getQueueInstance(), 1,"https://www.app-server.example/api", map, this, this);

    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        volleyError.toString();
        Toasts.show(getActivity(), "登录失败，请稍后重试");
    }

    @Override
    public void onResponse(Object response) {
        // only an accepted login opens the home screen
        try {
            JSONObject answer = new JSONObject(response.toString());
            // optInt gives 0 when result is missing or not numeric, so such replies also take the
            // else branch, where optString gives an empty message if err_msg is absent.
            if (answer.optInt("result") == 1) {
                startActivity(new Intent(getActivity(), HomeActivity.class));
            } else {
                Toasts.show(getActivity(), answer.optString("err_msg"));
            }
        } catch (JSONException e) {
            Toasts.show(getActivity(), "登录失败，请稍后重试");
        }
    }
}
