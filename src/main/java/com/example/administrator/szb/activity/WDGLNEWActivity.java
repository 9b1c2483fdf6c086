/*
 * Manages a list of questions and answers split into three tabs, each a FragmentWDGL built lazily
 * with a "type" argument of 1, 2 or 3. The radio group picks the tab, and the field type records
 * which tab is visible. The toolbar's right-hand label switches between "编辑" and "取消", which opens
 * or closes the bottom bar wdglLl and shows or hides the check box on every row of the current
 * tab. Select-all and delete work on the static id list FragmentWDGL.refer_id, which all three
 * tabs share. A successful delete clears that list, starts a fresh copy of this activity and
 * finishes this one.
 */
package com.example.administrator.szb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.bean.RzBean;
import com.example.administrator.szb.fragments.fragment_forMy.FragmentWDGL;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.IosDiaolog;
import com.example.administrator.szb.util.QTLog;
import com.example.administrator.szb.util.Toasts;

import java.util.ArrayList;
import java.util.HashMap;

public class WDGLNEWActivity extends BaseActivity {

    @Bind(R.id.wdgl_wtcdwx)
    RadioButton wdglWtcdwx;
    @Bind(R.id.wdgl_wsddwt)
    RadioButton wdglWsddwt;
    @Bind(R.id.wdgl_whddwt)
    RadioButton wdglWhddwt;
    @Bind(R.id.my_answer_radiogroup)
    RadioGroup myAnswerRadiogroup;
    @Bind(R.id.wdgl_framLayout_content)
    FrameLayout wdglFramLayoutContent;
    @Bind(R.id.wdgl_qx)
    TextView wdglQx;
    @Bind(R.id.wdgl_sc)
    TextView wdglSc;
    @Bind(R.id.wdgl_ll)
    LinearLayout wdglLl;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * Holds only the fragments already added to the container, in the order they were added, so
     * hideFragments can hide them on each tab switch.
     */
    private ArrayList<Fragment> fragmentArrayList;
    String bj_or_qx="编辑";
    private FragmentWDGL fragment_wtcdwt;
    private FragmentWDGL fragment_wsddwt;
    private FragmentWDGL fragment_whddwt;
    private Bundle bundle=new Bundle();
    /**
     * Set only by changeStatu, to 1, 2 or 3 for tabs 0, 1 and 2. hideCheck, showCheck and qxShow
     * use it to choose a fragment.
     */
    int type=1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before changeStatu adds fragments to this container id, because the three fragment
        // fields always start null in a new instance.
        removeRestoredFragments(this, savedInstanceState, R.id.wdgl_framLayout_content);
        setContentView(R.layout.wdgl_gw_activity);
        // Must follow setContentView, because the generated binder looks up views in the layout
        // that has been set.
        ButterKnife.bind(this);
        SampleApplicationLike.getActivitiesInstance().add(this);
        if(type==1){
            initToolbar_wdgl();
        }
        requestWDGL();
    }

    private void initToolbar_wdgl() {
        // This is called again on every tab switch and passes bj_or_qx, which this class never
        // reassigns, as the right-hand text.
        initToolbarThree(R.id.wdgl_toolbar_include, "问答管理",""+bj_or_qx , new Callback() {
            @Override
            public void doSomeThing() {
                // The label text with type appended, for example "编辑1" on the first tab, is only
                // logged.
                String s = ((TextView) toolbar.findViewById(R.id.toolbar_three_text_subtitle)).getText().toString().trim() + type;
                QTLog.e(s);
                if (((TextView) toolbar.findViewById(R.id.toolbar_three_text_subtitle)).getText().equals("编辑")) {
                    if (type == 1 || type == 3 || type == 2) {
                        ((TextView) toolbar.findViewById(R.id.toolbar_three_text_subtitle)).setText("取消");
                        wdglLl.setVisibility(View.VISIBLE);
                        showCheck();
                    } else {
                        ((TextView) toolbar.findViewById(R.id.toolbar_three_text_subtitle)).setText("编辑");
                        wdglLl.setVisibility(View.GONE);
                    }
                }else {
                    ((TextView) toolbar.findViewById(R.id.toolbar_three_text_subtitle)).setText("编辑");
                    wdglLl.setVisibility(View.GONE);
                    hideCheck();
                }
            }
        });
    }
    /**
     * Hides the check box on every row of the visible tab by changing the flag in that fragment's
     * mdata and refreshing its adapter. Unlike showCheck, it lets a failed refresh throw.
     */
    private void hideCheck() {
        switch (type){
            case 1:
                for (int i = 0; i < fragment_wtcdwt.mdata.size(); i++) {
                    fragment_wtcdwt.mdata.get(i).setIsShowCheckBod(View.GONE);
                }
                fragment_wtcdwt.adapter.notifyDataSetChanged();
                break;
            case 2:
                for (int i = 0; i < fragment_wsddwt.mdata.size(); i++) {
                    fragment_wsddwt.mdata.get(i).setIsShowCheckBod(View.GONE);
                }
                fragment_wsddwt.adapter.notifyDataSetChanged();
                break;
            case 3:
                for (int i = 0; i < fragment_whddwt.mdata.size(); i++) {
                    fragment_whddwt.mdata.get(i).setIsShowCheckBod(View.GONE);
                }
                fragment_whddwt.adapter.notifyDataSetChanged();
                break;
        }
    }

    private void showCheck() {
        switch (type){
            case 1:
                for (int i = 0; i < fragment_wtcdwt.mdata.size(); i++) {
                    fragment_wtcdwt.mdata.get(i).setIsShowCheckBod(View.VISIBLE);
                }
                // Any exception from the refresh is swallowed, so the row flags stay VISIBLE even
                // if the adapter could not be refreshed.
                try {
                    fragment_wtcdwt.adapter.notifyDataSetChanged();
                }catch (Exception e){

                }
                break;
            case 2:
                for (int i = 0; i < fragment_wsddwt.mdata.size(); i++) {
                    fragment_wsddwt.mdata.get(i).setIsShowCheckBod(View.VISIBLE);
                }
                try {
                    fragment_wsddwt.adapter.notifyDataSetChanged();
                }catch (Exception e){

                }
                break;
            case 3:
                for (int i = 0; i < fragment_whddwt.mdata.size(); i++) {
                    fragment_whddwt.mdata.get(i).setIsShowCheckBod(View.VISIBLE);
                }
                try {
                    fragment_whddwt.adapter.notifyDataSetChanged();
                }catch (Exception e){

                }
                break;
        }
    }



    private void requestWDGL() {
        initFragment();
        // If initView throws, the exception is dropped, and the radio group may be left without
        // its listener.
        try {
            initView();
        } catch (Exception e) {
            e.toString();
        }
    }

    private void initView() {
        myAnswerRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                switch (checkedId) {
                    // The first tab keeps the bottom bar as it was and shows its check boxes again
                    // if the bar is open. The other two tabs close the bar when they are chosen.
                    case  R.id.wdgl_wtcdwx:
                        changeStatu(0);
                        initToolbar_wdgl();
                        if (wdglLl.getVisibility()==View.VISIBLE){
                            showCheck();
                        }
                        break;
                    case  R.id.wdgl_wsddwt:
                        changeStatu(1);
                        initToolbar_wdgl();
                        wdglLl.setVisibility(View.GONE);
                        if (wdglLl.getVisibility()==View.VISIBLE){
                            showCheck();
                        }
                        break;
                    case R.id.wdgl_whddwt:
                        changeStatu(2);
                        initToolbar_wdgl();
                        wdglLl.setVisibility(View.GONE);
                        if (wdglLl.getVisibility()==View.VISIBLE){
                            showCheck();
                        }
                        break;

                }
            }
        });

    }

    private void initFragment() {
        // Must be set before changeStatu(0), which begins its transaction on this manager.
        fragmentManager = getSupportFragmentManager();
        //初始化fragment数组
        fragmentArrayList = new ArrayList<>();
        //添加fragment
        changeStatu(0);
    }

    /**
     * Each call opens its own transaction and hides every fragment added so far. It then adds a
     * new fragment for the chosen tab, or shows the existing one, and commits. Example: choosing
     * 0, then 1, then 0 adds wtcdwt; then hides wtcdwt and adds wsddwt; then hides both and shows
     * wtcdwt again.
     */
    private void changeStatu(int statu) {
        fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        switch (statu) {
            case 0:
                type=1;
                if (fragment_wtcdwt == null) {
                    fragment_wtcdwt = new FragmentWDGL();
                    // Each fragment gets its own Bundle, so the "type" given to one tab is not
                    // changed when another tab is created.
                    bundle=new Bundle();
                    bundle.putInt("type",type);
                    fragment_wtcdwt.setArguments(bundle);
                    changeFragment(fragment_wtcdwt);
                } else {
                    fragmentTransaction.show(fragment_wtcdwt);
                }
                break;
            case 1:
                type=2;
                if (fragment_wsddwt == null) {
                    fragment_wsddwt = new FragmentWDGL();
                    bundle=new Bundle();
                    bundle.putInt("type",type);
                    fragment_wsddwt.setArguments(bundle);
                    changeFragment(fragment_wsddwt);
                } else {
                    fragmentTransaction.show(fragment_wsddwt);
                }
                break;
            case 2:
                type=3;
                if (fragment_whddwt == null) {
                    fragment_whddwt = new FragmentWDGL();
                    bundle=new Bundle();
                    bundle.putInt("type",type);
                    fragment_whddwt.setArguments(bundle);
                    changeFragment(fragment_whddwt);
                } else {
                    fragmentTransaction.show(fragment_whddwt);
                }
                break;
        }

        fragmentTransaction.commit();
    }

    private void changeFragment(Fragment fragment) {
        // The fragment is put in the list after hideFragments has already run, so the same
        // transaction does not hide it.
        fragmentArrayList.add(fragment);
        fragmentTransaction.add(R.id.wdgl_framLayout_content, fragment);
        fragmentTransaction.show(fragment);
    }

    private void hideFragments(FragmentTransaction tr) {
        for (Fragment f :
                fragmentArrayList) {
            tr.hide(f);
        }
    }

    @OnClick({R.id.wdgl_qx, R.id.wdgl_sc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wdgl_qx:
                qxShow();
                break;
            case R.id.wdgl_sc:
                //删除问答列表
                if (FragmentWDGL.refer_id == null || FragmentWDGL.refer_id.size() == 0) {
                    DialogUtil.showToast(WDGLNEWActivity.this, "请选择删除项");
                } else {
                    requestDelWD();
                }
                break;
        }
    }

    private void requestDelWD() {
        // The shared dialog is reset before its message and right-button handler are set. It is
        // then shown anchored to wdglQx.
        iosDiaolog.reset();
        iosDiaolog.setMsgs("确定删除？");
        iosDiaolog.setRightClick(new IosDiaolog.OnIosDialogClickListener() {
            @Override
            public void onClick(String str, PopupWindow window) {
                // The bar is hidden once the user confirms the delete.
                wdglLl.setVisibility(View.GONE);
                HashMap<String,String> map =new HashMap<String,String>();
                map.put("code", HttpUtil.getParam());
                map.put("id",SampleApplicationLike.getUserloginInstance().getId()+"");
                // All chosen ids go in one request as the string form of refer_id, together with
                // the request code and the logged-in user's id.
                map.put("refer_id",FragmentWDGL.refer_id.toString());
                HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, RzBean.class, "https://www.service.example/api/User/delete_my_refer", map, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        RzBean rzBean = (RzBean) response;
                        // On a result of 1, the ids are cleared and a new instance of this
                        // activity is started before this one finishes, so all three tabs load
                        // again from scratch.
                        if (rzBean.getResult() == 1) {
                            FragmentWDGL.refer_id.clear();
                            startActivity(new Intent(WDGLNEWActivity.this, WDGLNEWActivity.class));
                            Toasts.show(WDGLNEWActivity.this, "删除成功", Toast.LENGTH_SHORT);
                            finish();
                        } else {
                            // Appending "" turns a null error message into the text "null" rather
                            // than passing null to the toast.
                            Toasts.show(WDGLNEWActivity.this, rzBean.getErr_msg() + "", Toast.LENGTH_SHORT);
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // After a network error the chosen ids remain in refer_id and the label
                        // returns to "编辑". The bar is already hidden from the confirm step.
                        DialogUtil.showToast(WDGLNEWActivity.this, "请选择删除项");
                        ((TextView) toolbar.findViewById(R.id.toolbar_three_text_subtitle)).setText("编辑");
                    }
                });
            }
        });
        iosDiaolog.alert(wdglQx);
    }

    /**
     * Marks every row of the current tab as chosen and adds the ids not chosen yet; it never
     * clears an existing choice.
     */
    private void qxShow() {
        // The isChoose check keeps ids from being added twice. With three rows, one of them
        // already chosen, two ids are added. Ids chosen in other tabs stay in the list.
        switch (type){
            case 1:
                for (int i = 0; i < fragment_wtcdwt.mdata.size(); i++) {
                    if (!fragment_wtcdwt.mdata.get(i).isChoose()) FragmentWDGL.refer_id.add(fragment_wtcdwt.mdata.get(i).getId() + "");
                    fragment_wtcdwt.mdata.get(i).setChoose(true);
                }
                fragment_wtcdwt.adapter.notifyDataSetChanged();
                break;
            case 2:
                for (int i = 0; i < fragment_wsddwt.mdata.size(); i++) {
                    if (!fragment_wsddwt.mdata.get(i).isChoose()) FragmentWDGL.refer_id.add(fragment_wsddwt.mdata.get(i).getId() + "");
                    fragment_wsddwt.mdata.get(i).setChoose(true);
                }
                fragment_wsddwt.adapter.notifyDataSetChanged();
                break;
            case 3:
                for (int i = 0; i < fragment_whddwt.mdata.size(); i++) {
                    if (!fragment_whddwt.mdata.get(i).isChoose()) FragmentWDGL.refer_id.add(fragment_whddwt.mdata.get(i).getId() + "");
                    fragment_whddwt.mdata.get(i).setChoose(true);
                }
                fragment_whddwt.adapter.notifyDataSetChanged();
                break;
        }
    }

}
