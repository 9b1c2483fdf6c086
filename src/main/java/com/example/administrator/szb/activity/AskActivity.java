/*
 * Screen for posting a question: the user types a title and a body, ticks up to four business
 * types in a grid, and can attach up to four pictures. Tapping the toolbar's publish action sends
 * a logged-out user to the login screen; otherwise checkInfo runs getInfo to snapshot the inputs
 * into info_all, and doFb posts them and closes the screen on success. The business grid writes
 * the chosen ids into info_id, keyed by adapter position, and its toString feeds the business_id
 * field. The picture grid is backed by images, whose last entry is always a null placeholder for
 * the add button, and changeList and takeSuccess keep that shape.
 */
package com.example.administrator.szb.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity2;
import com.example.administrator.szb.adapter.BaseAdapter;
import com.example.administrator.szb.bean.IndexBean;
import com.example.administrator.szb.bean.TWBean;
import com.example.administrator.szb.fragments.fragment_forTab.ask.AskImageAdapter2;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.GetJsonDataUtil;
import com.example.administrator.szb.util.PhotoUtils;
import com.example.administrator.szb.util.Toasts;
import com.example.administrator.szb.view.MyGridView;
import com.example.zhouwei.library.CustomPopWindow;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *
 * 提问啊提问
 *
 *
 */

public class AskActivity extends BaseActivity2 {

    @Bind(R.id.ask_new_edit_title)
    EditText askNewEditTitle;
    @Bind(R.id.ask_new_ll_title)
    LinearLayout askNewLlTitle;
    @Bind(R.id.ask_new_edit_wtbc)
    EditText askNewEditWtbc;
    @Bind(R.id.ask_new_ll_wtbc)
    LinearLayout askNewLlWtbc;
    @Bind(R.id.ask_new_recyclerview)
    RecyclerView askNewRecyclerview;

    /**
     * Rebuilt by getInfo before every check: index 0 is the trimmed title, 1 the trimmed body, 2
     * the comma-joined business ids.
     */
    ArrayList<String> info_all=new ArrayList<>();
    /**
     * Maps adapter position to business id; toString joins the ids with a trailing comma, e.g.
     * positions {0:"5", 2:"9"} give "5,9," in HashMap key order, and an empty map gives an empty
     * string.
     */
    Map<Integer, String> info_id = new HashMap<Integer, String>() {
        @Override
        public String toString() {
            String info = "";
            for (Iterator<Integer> it = this.keySet().iterator(); it.hasNext(); ) {
                info += this.get(it.next()) + ",";
            }
            return info;
        }
    };  // 选中的业务 id 集合
    BaseAdapter<IndexBean.DataBean.BusinessBean> adapter;

    IndexBean.DataBean businessBean;

    // 选择照片
    /*提问附带的图片集合*/
    private List<String> images = new ArrayList<>();
    /**
     * Picture grid; its adapter is built once in changeList and only refreshed after that.
     */
    MyGridView gridView;
    AskImageAdapter2 adapter2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_new_activity);
        ButterKnife.bind(this);
        SampleApplicationLike.getActivitiesInstance().add(this);
        // With no index data there is nothing to fill the business grid with, so the screen closes
        // before initRecyclerView can dereference it.
        businessBean = SampleApplicationLike.getIndexBeanInstance().getData();
        if (businessBean == null) {
            finish();
        } else {
            initToolbarThree(R.id.ask_new_toolbar_include, "提问", "发布", new Callback() {
                @Override
                public void doSomeThing() {
                    // An id of 0 is treated as not logged in, so publishing redirects to login
                    // instead of posting.
                    if (SampleApplicationLike.getUserloginInstance().getId() == 0) {
                        startActivity(new Intent(AskActivity.this, LoginNewActivity_two.class));
                    } else {
                        requestData();
                    }
                }
            });
            initRecyclerView();
        }
    }

    /**
     * The post is sent only when checkInfo passes; it has already shown the toast for the first
     * missing field.
     */
    private void requestData() {
        boolean flag = checkInfo();
        if (flag){
            doFb();
        }
    }

    private void doFb() {
        ((TextView) toolbar.findViewById(R.id.toolbar_three_text_subtitle)).setEnabled(false);
        // The publish text is disabled first so a second tap cannot send a duplicate post; both
        // the success and the error callback enable it again.
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("id", "" + SampleApplicationLike.getUserloginInstance().getId());
        map.put("users_id", "");
        // Relies on checkInfo having just run getInfo, so info_all holds exactly the three entries
        // in title, content, ids order.
        map.put("content", info_all.get(1));
        map.put("title", info_all.get(0));
        map.put("business_id",  info_all.get(2));
        map.put("refer_id", "0");

        GetJsonDataUtil.simpleMapToJsonStr(map);
        // The response is parsed into TWBean; a result of 1 counts as success and closes the
        // screen, and any other result shows the server's err_msg.
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1,
                TWBean.class, "https://www.app.example/api/Ask/refer", map, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        ((TextView) toolbar.findViewById(R.id.toolbar_three_text_subtitle)).setEnabled(true);
                        TWBean twBean = (TWBean) response;
                        if (twBean.getResult() == 1) {
                            Toasts.show(AskActivity.this, "提问成功", Toast.LENGTH_SHORT);
                            finish();
                        } else {
                            Toasts.show(AskActivity.this, twBean.getErr_msg() + "", Toast.LENGTH_SHORT);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ((TextView) toolbar.findViewById(R.id.toolbar_three_text_subtitle)).setEnabled(true);
                        // Network or parse failures only show the error text; the typed input
                        // stays, so the user can publish again.
                        Toasts.show(AskActivity.this, error.toString() + "", Toast.LENGTH_SHORT);
                    }
                });
    }

    //检查信息是否填完
    private boolean checkInfo() {
        // Must come first so that indices 0 to 2 exist; the checks then stop at the first empty
        // field and return false after its toast.
        getInfo();
        if (TextUtils.isEmpty(info_all.get(0))) {
            Toasts.show(AskActivity.this,"请输入标题", Toast.LENGTH_SHORT);
        }  else if (TextUtils.isEmpty(info_all.get(1))) {
            Toasts.show(AskActivity.this,"请输入内容", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(info_all.get(2)) || info_all.get(2).equals(",")) {
            Toasts.show(AskActivity.this,"请选择业务类型", Toast.LENGTH_SHORT);
        } else {
            return true;
        }
        return false;
    }

    private void initRecyclerView() {

        // 图片九宫格
        gridView = (MyGridView) findViewById(R.id.gv);
        //初始化图片列表
        changeList(null);

        //点击最后一项（添加按钮）时选择图片
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last cell is the add button; it opens the picker only while fewer than four
                // real pictures are held, e.g. 4 pictures make size 5 and 4 < 4 fails.
                if (position == images.size() - 1 && images.size() - 1 < 4)
                    showPopupwindow(R.layout.view_popupwindow_picture_choose, R.layout.ask_new_activity);
            }
        });

        // 业务类型列表，每行四列
        askNewRecyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        askNewRecyclerview.setAdapter(adapter = new BaseAdapter<IndexBean.DataBean.BusinessBean>(
                AskActivity.this, businessBean.getBusiness()) {
            // The old listener is removed before setChecked so that rebinding a recycled checkbox
            // does not fire a listener and change info_id for the wrong position.
            @Override
            public void convert(int position, BaseViewHolder holder, final IndexBean.DataBean.BusinessBean businessBean) {
                ((CheckBox) holder.getView(R.id.xzyw_radiobutton_gpzy)).setText(businessBean.getTitle());
                ((CheckBox) holder.getView(R.id.xzyw_radiobutton_gpzy)).setOnCheckedChangeListener(null);
                // Sets the box from the selection map when the item is not marked chosen; other
                // states leave the recycled checkbox as it was.
                if (businessBean.getIsChoose() == 0) {
                    ((CheckBox) holder.getView(R.id.xzyw_radiobutton_gpzy)).setChecked(info_id.containsKey(position));
                }
                ((CheckBox) holder.getView(R.id.xzyw_radiobutton_gpzy)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean checkBox_flag) {
                        if (checkBox_flag) {
                            // Four entries are already held when size is above 3, so a fifth tick
                            // is refused; setChecked(false) calls this listener again with false,
                            // which removes a key that was never added.
                            if(info_id.size() > 3){
                                Toasts.show(AskActivity.this, "最多选择四项业务", Toast.LENGTH_SHORT);
                                compoundButton.setChecked(false);
                            }else {
                                info_id.put(position, "" + businessBean.getId());
                            }
                        } else {
                            info_id.remove(position);
                        }
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.view_xzyw_item;
            }
        });
    }

    @OnClick({R.id.ask_new_ll_title, R.id.ask_new_ll_wtbc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ask_new_ll_title:
                askNewEditTitle.requestFocus();
                //调用系统输入法
                InputMethodManager imm = (InputMethodManager)askNewEditTitle.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.ask_new_ll_wtbc:
                askNewEditWtbc.requestFocus();
                //调用系统输入法
                InputMethodManager imm_wtbc = (InputMethodManager)askNewEditWtbc.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm_wtbc.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
        }
    }

    //获取用户输入的数据
    public void getInfo() {
        // Cleared first so repeated publish attempts do not stack old values behind the current
        // ones.
        info_all.clear();
        info_all.add(askNewEditTitle.getText().toString().trim());
        info_all.add(askNewEditWtbc.getText().toString().trim());
        info_all.add(info_id.toString());
    }

    /**
     * Appends new picture paths ahead of the trailing null placeholder; a null argument just
     * guarantees the placeholder, which is how the first call from initRecyclerView sets up the
     * grid.
     */
    public void changeList(List<String> listString) {
        // Seeding a null when the list is empty lets the next line always strip a placeholder,
        // e.g. [] becomes [null] then [].
        if (images.size() == 0) {
            images.add(null);
        }
        // Takes off the placeholder so new paths go before it, e.g. [a, null] plus [b, c] ends as
        // [a, b, c, null].
        images.remove(images.size() - 1);
        if (listString == null) {
            listString = new ArrayList<>();
        }
        for (int i = 0; i < listString.size(); i++) {
            images.add(listString.get(i));
        }
        images.add(null);
        // The adapter is created only once around the same images list, so later calls just notify
        // it of the changed contents.
        if (adapter2 == null) {
            adapter2 = new AskImageAdapter2(this, images);
            // Removal requests from the image adapter drop the entry at that position from images
            // and redraw the grid.
            adapter2.setOnChangeListener(new AskImageAdapter2.OnChangeListener() {
                @Override
                public void onChange(int pos) {
                    images.remove(pos);
                    adapter2.notifyDataSetChanged();
                }
            });
            gridView.setAdapter(adapter2);
        } else {
            adapter2.notifyDataSetChanged();
        }
    }

    //选择图片的弹窗
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showPopupwindow(int view_layout_id, int rootview_layout_id) {
        // The root layout is inflated fresh only to give showAtLocation a view to anchor to, and
        // the popup sits at the bottom centre with the background dimmed to 0.7.
        View popwindow_view = LayoutInflater.from(this).inflate(view_layout_id, null);
        View rootview = LayoutInflater.from(this).inflate(rootview_layout_id, null);
        popWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(popwindow_view)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)// 设置宽高
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create().showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//设置show到屏幕的位置
        handleLogic(popwindow_view, popWindow);
    }

    private void handleLogic(View contentView, final CustomPopWindow mCustomPopWindow) {

        final PhotoUtils photoUtils = new PhotoUtils();
        photoUtils.setCrop(false);
        // The picker limit is the room left under four pictures, e.g. 2 held pictures make size 3,
        // so the limit is 4 - 2 = 2.
        photoUtils.setLimit(4 - (images.size() - 1));
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before either picker path starts, so it is not left open
                // over the picker.
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.textView26:
                        photoUtils.onClick(0, getTakePhoto());
                        break;
                    case R.id.textView27:
                        photoUtils.onClick(1, getTakePhoto());
                        break;
                    case R.id.textView28:
                        mCustomPopWindow.dissmiss();
                        break;
                }
            }
        };
        contentView.findViewById(R.id.textView26).setOnClickListener(listener);
        contentView.findViewById(R.id.textView27).setOnClickListener(listener);
        contentView.findViewById(R.id.textView28).setOnClickListener(listener);
    }

    /**
     * activity回调函数 在Take或Crop成功后被调用，参数为Take或Crop的结果
     */
    @Override
    public void takeSuccess(TResult result) {
        // Turns each returned image into one path and hands the batch to changeList, which keeps
        // the add placeholder at the end.
        super.takeSuccess(result);
        List<TImage> path = result.getImages();
        // A null result list is treated as empty, so changeList still runs and only redraws the
        // grid.
        if (path == null) {
            path = new ArrayList<>();
        }
        List<String> listTmp = new ArrayList<>();
        for (int i = 0; i < path.size(); i++) {
            TImage im = path.get(i);
            String tmpPath = im.getOriginalPath();
            //如果图片已压缩，使用压缩后的图片
            if (im.isCompressed()) {
                // The compressed file is used when present; otherwise the original path stays.
                tmpPath = im.getCompressPath();
            }
            //加入到图片列表中
            listTmp.add(tmpPath);
        }
        changeList(listTmp);
    }
}
