/*
 * Shows the user's saved items in six category fragments that share the frameLayout container,
 * switched by tapping tv_1 to tv_6. The starting category comes from the int extra "type", and
 * initTitle maps it to a view click plus a title. The right bar button toggles the static
 * canShowCheckBox between its edit and cancel labels, then calls notifys on every fragment created
 * so far. While the button reads the cancel label, onClick does nothing, so categories cannot be
 * switched in edit mode.
 */
package com.example.administrator.szb.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseFragmentActivity;
import com.example.administrator.szb.fragments.shoucang.AnliShouCang;
import com.example.administrator.szb.fragments.shoucang.JGShouCang;
import com.example.administrator.szb.fragments.shoucang.ServiceShouCang;
import com.example.administrator.szb.fragments.shoucang.WDShouCang;
import com.example.administrator.szb.fragments.shoucang.XMShouCang;
import com.example.administrator.szb.fragments.shoucang.ZXShouCang;

public class ShouCangActivity extends MVPBaseFragmentActivity implements View.OnClickListener {

    private LinearLayout activity_guan_zhu;
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private TextView tv_4;
    private TextView tv_5;
    private TextView tv_6;
    private LinearLayout ll_container;
    private TextView bar_title;
    private TextView bar_right;

    private JGShouCang jgShouCang;
    private WDShouCang wdShouCang;
    private ZXShouCang zxShouCang;
    private XMShouCang xmShouCang;
    private ServiceShouCang serviceShouCang;
    private AnliShouCang anliShouCang;

    /**
     * Being static, it outlives this instance. initData sets it back to false each time the screen
     * starts.
     */
    public static boolean canShowCheckBox=false;
    /**
     * Read from the "type" extra with a default of 0. Values outside 0 to 5 make initTitle select
     * nothing.
     */
    private int types  = 0;//0 项目收藏  1 问答收藏 2机构收藏 3资讯收藏 4服务收藏 5案例收藏

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same container id that onClick adds every favourites fragment to.
        BaseActivity.removeRestoredFragments(this, savedInstanceState, R.id.frameLayout);
        setContentView(R.layout.activity_shou_cang);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {

        types = getIntent().getIntExtra("type",0);
        ll_container = findViewById(R.id.ll_container);
        // The container is hidden here and no shown code makes it visible.
        ll_container.setVisibility(View.GONE);
        activity_guan_zhu = findViewById(R.id.activity_guan_zhu);
        tv_1 = findViewById(R.id.tv_1);
        tv_2 = findViewById(R.id.tv_2);
        tv_3 = findViewById(R.id.tv_3);
        tv_4 = findViewById(R.id.tv_4);
        tv_5 = findViewById(R.id.tv_5);
        tv_6 = findViewById(R.id.tv_6);

        bar_title = findViewById(R.id.bar_title);
        bar_right = findViewById(R.id.bar_right);
        bar_title.setText("收藏管理");
        // initTitle runs here and again from initData.
        initTitle();
        bar_right.setText("编辑");
        bar_right.setVisibility(View.VISIBLE);
        // Flips canShowCheckBox and swaps the label between edit and cancel. The label matters
        // beyond display, because onClick checks it.
        bar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(canShowCheckBox){
                    canShowCheckBox=false;
                    bar_right.setText("编辑");
                }else{
                    canShowCheckBox=true;
                    bar_right.setText("取消");
                }
                notifyFrgament();
            }
        });
    }

    /**
     * Selects the starting fragment by calling onClick with the matching view, then overrides the
     * bar title. The mapping is: 0 to tv_4, 1 to tv_2, 2 to tv_1, 3 to tv_3, 4 to tv_5, 5 to tv_6.
     */
    private void initTitle(){
        switch (types){
            case 0:
                onClick(tv_4);//选中项目收藏
                bar_title.setText("收藏的项目");
                break;
            case 1:
                onClick(tv_2);//选中问答收藏
                bar_title.setText("收藏的问答");
                break;
            case 2:
                onClick(tv_1);//选中机构收藏
                bar_title.setText("收藏的机构");
                break;
            case 3:
                onClick(tv_3);//选中资讯收藏
                bar_title.setText("收藏的资讯");
                break;
            case 4:
                onClick(tv_5);//选中服务收藏
                bar_title.setText("收藏的服务");
                break;
            case 5:
                onClick(tv_6);//选中案例收藏
                bar_title.setText("收藏的案例");
                break;
        }
    }

    /**
     * When the flag is false this also restores the edit label, so an outside caller can end edit
     * mode by clearing canShowCheckBox first. Only fragments already created are notified.
     */
    public void notifyFrgament(){
        if(!canShowCheckBox){
            bar_right.setText("编辑");
        }
        if(jgShouCang!=null){
            jgShouCang.notifys();
        }
        if(wdShouCang!=null){
            wdShouCang.notifys();
        }
        if(zxShouCang!=null){
            zxShouCang.notifys();
        }
        if(xmShouCang!=null){
            xmShouCang.notifys();
        }
        if(serviceShouCang!=null){
            serviceShouCang.notifys();
        }
        if(anliShouCang!=null){
            anliShouCang.notifys();
        }
    }
    @Override
    protected void initEvent() {
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        tv_3.setOnClickListener(this);
        tv_4.setOnClickListener(this);
        tv_5.setOnClickListener(this);
        tv_6.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Clears a flag value left behind by an earlier instance before the initial category is
        // selected.
        canShowCheckBox=false;
        initTitle();

    }

    @Override
    public void onClick(View view) {

        // The guard compares the button label, not canShowCheckBox. While it reads the cancel
        // label, taps on any category, including those from initTitle, are ignored.
        if(!bar_right.getText().toString().trim().equals("取消")){
            FragmentTransaction transaction = getFragmentTransaction();
            reset();
            // Every fragment created so far is hidden first, and then only the selected one is
            // shown or added.
            hideFragment(transaction);
            switch (view.getId()){
                case R.id.tv_1:
                    // A fragment is added once on its first selection and only shown after that,
                    // so its state survives switching categories.
                    if (jgShouCang == null) {
                        jgShouCang = new JGShouCang();
                        transaction.add(R.id.frameLayout, jgShouCang);
                    }
                    else {
                        transaction.show(jgShouCang);
                    }
                    tv_1.setTextColor(getResources().getColor(R.color.basecolor));
                    break;
                case R.id.tv_2:
                    if (wdShouCang == null) {
                        wdShouCang = new WDShouCang();
                        transaction.add(R.id.frameLayout, wdShouCang);
                    }
                    else {
                        transaction.show(wdShouCang);
                    }
                    tv_2.setTextColor(getResources().getColor(R.color.basecolor));
                    break;
                case R.id.tv_3:
                    if (zxShouCang == null) {
                        zxShouCang = new ZXShouCang();
                        transaction.add(R.id.frameLayout, zxShouCang);
                    }
                    else {
                        transaction.show(zxShouCang);
                    }
                    tv_3.setTextColor(getResources().getColor(R.color.basecolor));
                    break;

                case R.id.tv_4:
                    if (xmShouCang == null) {
                        xmShouCang = new XMShouCang();
                        transaction.add(R.id.frameLayout, xmShouCang);
                    }
                    else {
                        transaction.show(xmShouCang);
                    }
                    tv_1.setTextColor(getResources().getColor(R.color.basecolor));
                    break;
                case R.id.tv_5:
                    if (serviceShouCang == null) {
                        serviceShouCang = new ServiceShouCang();
                        transaction.add(R.id.frameLayout, serviceShouCang);
                    }
                    else {
                        transaction.show(serviceShouCang);
                    }
                    tv_2.setTextColor(getResources().getColor(R.color.basecolor));
                    break;
                case R.id.tv_6:
                    if (anliShouCang == null) {
                        anliShouCang = new AnliShouCang();
                        transaction.add(R.id.frameLayout, anliShouCang);
                    }
                    else {
                        transaction.show(anliShouCang);
                    }
                    tv_3.setTextColor(getResources().getColor(R.color.basecolor));
                    break;
            }
            // Commits even after state has been saved, accepting that this change may be lost on
            // restore.
            transaction.commitAllowingStateLoss();
        }

    }

    private void hideFragment(FragmentTransaction transaction) {
        if (jgShouCang  != null)
            transaction.hide(jgShouCang);

        if (wdShouCang  != null)
            transaction.hide(wdShouCang);

        if (zxShouCang  != null)
            transaction.hide(zxShouCang);

        if (xmShouCang  != null)
            transaction.hide(xmShouCang);

        if (serviceShouCang  != null)
            transaction.hide(serviceShouCang);

        if (anliShouCang  != null)
            transaction.hide(anliShouCang);
    }


    public void reset() {
        tv_1.setTextColor(getResources().getColor(R.color.gray1));
        tv_2.setTextColor(getResources().getColor(R.color.gray1));
        tv_3.setTextColor(getResources().getColor(R.color.gray1));
    }

}
