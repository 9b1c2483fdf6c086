/*
 * Shows the user's collected questions and collected articles in one RecyclerView, swapping
 * between two adapters from the radio group, and lets the user select items and remove them from
 * the collection. requsetMyCollection posts the page number and size and appends both lists from
 * each reply. On the first successful page, initView builds both adapters, the scroll-to-bottom
 * pager and the empty-state headers. The edit button toggles checkbox visibility, the checkboxes
 * and select-all fill refer_id and refer_id_zx, and delete posts the list chosen by type and then
 * relaunches the screen.
 */
package com.example.administrator.szb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.adapter.BaseAdapter;
import com.example.administrator.szb.adapter.MyOnScroll;
import com.example.administrator.szb.bean.MyCollectionBean;
import com.example.administrator.szb.bean.RzBean;
import com.example.administrator.szb.bean.SCBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.GetJsonDataUtil;
import com.example.administrator.szb.util.Toasts;

import java.util.ArrayList;
import java.util.HashMap;

public class MyCollectionActivity extends BaseActivity {

    @Bind(R.id.my_collection_bsfh)
    ImageView myCollectionBsfh;
    @Bind(R.id.my_collection_bj)
    TextView myCollectionFb;
    @Bind(R.id.my_collection_hd)
    RadioButton myCollectionHd;
    @Bind(R.id.my_collection_zx)
    RadioButton myCollectionZx;
    @Bind(R.id.my_collection_radiogroup)
    RadioGroup myCollectionRadiogroup;
    @Bind(R.id.my_collection_recyclerview)
    RecyclerView myCollectionRecyclerview;
    @Bind(R.id.my_collection_qx)
    TextView myCollectionQx;
    @Bind(R.id.my_collection_sc)
    TextView myCollectionSc;
    @Bind(R.id.my_collection_ll)
    LinearLayout myCollectionLl;
    /**
     * Next page to request; it starts at 1 and rises by one only on a reply with result 1, so a
     * failed request asks for the same page again.
     */
    private int current_page = 1;
    private int per_page = 10;
    /**
     * One footer view is shared by both adapters; it is made INVISIBLE rather than GONE so it
     * keeps its height while hidden, and it is shown only while a page loads.
     */
    private View footerview;
    /**
     * Set by the scroll listener before a page request and cleared by both the success and error
     * callbacks, so scrolling starts at most one load at a time.
     */
    private boolean loadingPage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_collection_activity);
        // Registers this activity in the application-wide list held by SampleApplicationLike.
        SampleApplicationLike.getActivitiesInstance().add(this);
        // Binding must follow setContentView so the views exist, and precede initListener, which
        // uses the radio group.
        ButterKnife.bind(this);
        // Inflated with a null parent because an adapter attaches it later as a footer.
        footerview = LayoutInflater.from(this).inflate(R.layout.view_wd_footer, null);
        footerview.setVisibility(View.INVISIBLE);
        // The reply arrives asynchronously on the main thread, so initListener below runs first
        // and the adapters are still null when it registers.
        requsetMyCollection();
        initListener();
    }

    /**
     * 1 selects the question list (adapter, mdata) and 2 the article list (adapter_zx, mdata_zx);
     * it decides which adapter initView shows first and which delete request runs.
     */
    int type = 1;

    private void initListener() {
        myCollectionRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                // Before the first page has arrived only type changes here, and initView later
                // picks the adapter from it.
                switch (checkedId) {
                    case R.id.my_collection_hd:
                        type = 1;
                        if (adapter != null) {
                            myCollectionRecyclerview.setAdapter(adapter);
                        }
                        break;
                    case R.id.my_collection_zx:
                        type = 2;
                        // adapter is checked here too; initView creates both adapters together, so
                        // either one shows the pair exists.
                        if (adapter != null) {
                            myCollectionRecyclerview.setAdapter(adapter_zx);
                        }
                        break;
                }
            }
        });

    }

    MyCollectionBean mYcollectionbean;

    /**
     * Posts the user id with current_page and per_page and handles the parsed MyCollectionBean in
     * the callbacks.
     */
    private void requsetMyCollection() {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("id", SampleApplicationLike.getUserloginInstance().getId()+"");
        map.put("current_page", current_page + "");
        map.put("per_page", per_page + "");
        GetJsonDataUtil.simpleMapToJsonStr(map);

        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, MyCollectionBean.class, "https://api.example/api/User/my_collect",
                map, new Response.Listener() {
                    @Override
                    public void onResponse(Object o) {

                        loadingPage = false;
                        mYcollectionbean = (MyCollectionBean) o;
                        // First page with result 1 fills both lists, moves to page 2 and builds
                        // the views. Example: page 1 succeeds, current_page becomes 2 and initView
                        // runs; the next scroll to the bottom asks for page 2, which lands in the
                        // else branch.
                        if (mYcollectionbean.getResult() == 1 && current_page == 1) {
                            mdata.addAll(mYcollectionbean.getData().getRefer());
                            mdata_zx.addAll(mYcollectionbean.getData().getArticle());
                            current_page++;
                            initView();
                        } else {
                            if (mYcollectionbean.getResult() == 1) {
                                current_page++;
                                mdata.addAll(mYcollectionbean.getData().getRefer());
                                mdata_zx.addAll(mYcollectionbean.getData().getArticle());
                                adapter.notifyDataSetChanged();
                                adapter_zx.notifyDataSetChanged();
                            }
                            footerview.setVisibility(View.INVISIBLE);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Clearing the flag lets the next scroll to the bottom retry, and since
                        // current_page was not advanced it asks for the same page.
                        loadingPage = false;
                        footerview.setVisibility(View.INVISIBLE);

                        Toasts.show(MyCollectionActivity.this, "没有数据了", Toast.LENGTH_SHORT);
                    }
                });

    }

    /**
     * Question adapter over mdata and article adapter over mdata_zx, both created only once in
     * initView.
     */
    BaseAdapter<MyCollectionBean.DataBean.ReferBean> adapter;
    BaseAdapter<MyCollectionBean.DataBean.Article> adapter_zx;
    /**
     * Both lists grow page by page; edit and select-all change their items' flags in place and
     * then notify the adapters.
     */
    ArrayList<MyCollectionBean.DataBean.ReferBean> mdata = new ArrayList<>();
    ArrayList<MyCollectionBean.DataBean.Article> mdata_zx = new ArrayList<>();

    /**
     * Holds whichever empty-state header was inflated last; the article header replaces the
     * reference to the question header.
     */
    View error_head;

    private void initView() {
        // Question rows are bound by initItem and all use one layout.
        adapter = new BaseAdapter<MyCollectionBean.DataBean.ReferBean>(this, mdata) {
            @Override
            public void convert(int i, BaseViewHolder baseViewHolder, MyCollectionBean.DataBean.ReferBean referBean) {
                initItem(i, baseViewHolder, referBean);
            }

            @Override
            public int getLayoutId(int i) {
                return R.layout.view_my_collection_item;
            }
        };
        adapter_zx = new BaseAdapter<MyCollectionBean.DataBean.Article>(this, mdata_zx) {
            // The old checkbox listener is removed before setChecked, so restoring a recycled
            // row's state does not fire the previous row's listener and change its selection.
            @Override
            public void convert(final int position, BaseViewHolder baseViewHolder, final MyCollectionBean.DataBean.Article listBean) {
                ((CheckBox) baseViewHolder.getView(R.id.checkBox5)).setOnCheckedChangeListener(null);
                ((CheckBox) baseViewHolder.getView(R.id.checkBox5)).setChecked(listBean.isChoose());
                // A flag of 0 shows the checkbox; leaving edit mode stores View.GONE (8), and any
                // non-zero value hides it.
                if (listBean.getIsShowCheckBod() == 0) {
                    ((CheckBox) baseViewHolder.getView(R.id.checkBox5)).setVisibility(View.VISIBLE);
                } else {
                    ((CheckBox) baseViewHolder.getView(R.id.checkBox5)).setVisibility(View.GONE);
                }
                ((CheckBox) baseViewHolder.getView(R.id.checkBox5)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // position is captured when the row is bound; checking marks the item and
                        // adds its id as a string, and unchecking clears the mark and removes the
                        // first equal string.
                        if (b) {
                            mdata_zx.get(position).setChoose(true);
                            refer_id_zx.add(listBean.getId() + "");
                        } else {
                            mdata_zx.get(position).setChoose(false);
                            refer_id_zx.remove(listBean.getId() + "");
                        }
                    }
                });
                ((TextView) baseViewHolder.getView(R.id.textView58)).setText(listBean.getAuthor());
                ((TextView) baseViewHolder.getView(R.id.textView59)).setText(listBean.getCreate_time());
                ((TextView) baseViewHolder.getView(R.id.textView162)).setText(listBean.getTitle());
                // Article type 1 hides imageView24; any other type shows it.
                if (listBean.getType() == 1) {
                    baseViewHolder.getView(R.id.imageView24).setVisibility(View.GONE);
                } else {
                    baseViewHolder.getView(R.id.imageView24).setVisibility(View.VISIBLE);
                }
                ((TextView) baseViewHolder.getView(R.id.textView163)).setText(listBean.getCollect_count() + "人浏览");
                // An empty image URL hides the picture view; otherwise it is shown and Glide loads
                // the image into it.
                if (TextUtils.isEmpty(listBean.getImage())) {
                    baseViewHolder.getView(R.id.imageView23).setVisibility(View.GONE);
                } else {
                    baseViewHolder.getView(R.id.imageView23).setVisibility(View.VISIBLE);
                    Glide.with(MyCollectionActivity.this).load(listBean.getImage()).into(((ImageView) baseViewHolder.getView(R.id.imageView23)));
                }
                // With no head image the Glide request on the recycled view is cleared, so an
                // earlier row's picture is not left showing.
                if (!TextUtils.isEmpty(listBean.getHeadImg())) {
                    Glide.with(MyCollectionActivity.this).load(listBean.getHeadImg()).into(((ImageView) baseViewHolder.getView(R.id.imageView22)));
                } else {
                    Glide.clear(baseViewHolder.getView(R.id.imageView22));
                }


            }

            @Override
            public int getLayoutId(int i) {
                return R.layout.view_zx_item;
            }
        };
        // Only question rows react to item clicks; the tapped item's id goes to WTContentActivity
        // as refer_id.
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent it = new Intent(MyCollectionActivity.this, WTContentActivity.class);
                it.putExtra("refer_id", mdata.get(position).getId());
                MyCollectionActivity.this.startActivity(it);

            }
        });
        // Runs only from initView, which is reached once, so the scroll pager is added once and
        // only after the first page has arrived.
        loadMore();
        myCollectionRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // An empty first page gets an error header with an empty-list message instead of the
        // footer, and the article list follows the same rule. Example: 0 questions and 4 articles
        // give the question adapter the header and the article adapter the footer.
        if (mdata.size() == 0) {
            error_head = LayoutInflater.from(this).inflate(R.layout.view_item_error, myCollectionRecyclerview, false);
            adapter.addHeaderView(error_head);
            ((TextView) error_head.findViewById(R.id.text_view_error)).setText("尚未收藏任何问答");

        } else {
            adapter.addFootView(footerview);
        }
        if (mdata_zx.size() == 0) {
            error_head = LayoutInflater.from(this).inflate(R.layout.view_item_error, myCollectionRecyclerview, false);
            adapter_zx.addHeaderView(error_head);
            ((TextView) error_head.findViewById(R.id.text_view_error)).setText("尚未收藏任何资讯");

        } else {
            adapter_zx.addFootView(footerview);
        }
        // type may have changed while the first request was pending, so the first adapter shown
        // follows the radio group's current choice.
        if (type == 1) {
            myCollectionRecyclerview.setAdapter(adapter);
        } else if (type == 2) {
            myCollectionRecyclerview.setAdapter(adapter_zx);
        }


    }

    private void loadMore() {
        myCollectionRecyclerview.addOnScrollListener(new MyOnScroll() {
            @Override
            public void scrollBottom() {
                super.scrollBottom();
                // Ignores bottom hits while a page is still loading.
                if (loadingPage) {
                    return;
                }
                loadingPage = true;
                footerview.setVisibility(View.VISIBLE);

                requsetMyCollection();
            }
        });

    }

    /**
     * Binds a question row, with the same listener order and checkbox visibility rule as the
     * article rows.
     */
    private void initItem(final int position, BaseAdapter<MyCollectionBean.DataBean.ReferBean>.BaseViewHolder baseViewHolder, final MyCollectionBean.DataBean.ReferBean referBean) {
        ((CheckBox) baseViewHolder.getView(R.id.checkBox3)).setOnCheckedChangeListener(null);
        ((CheckBox) baseViewHolder.getView(R.id.checkBox3)).setChecked(referBean.getIsChoose());
        if (referBean.getIsShowCheckBod() == 0) {
            ((CheckBox) baseViewHolder.getView(R.id.checkBox3)).setVisibility(View.VISIBLE);
        } else {
            ((CheckBox) baseViewHolder.getView(R.id.checkBox3)).setVisibility(View.GONE);
        }
        ((CheckBox) baseViewHolder.getView(R.id.checkBox3)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mdata.get(position).setIsChoose(true);
                    // Ids are kept as strings, so remove(Object) finds them by equals on the same
                    // text.
                    refer_id.add(referBean.getId() + "");
                } else {
                    mdata.get(position).setIsChoose(false);
                    refer_id.remove(referBean.getId() + "");
                }
            }
        });
        ((TextView) baseViewHolder.getView(R.id.textView63)).setText(referBean.getTitle());
        ((TextView) baseViewHolder.getView(R.id.textView64)).setText(referBean.getCollect_count() + "收藏");
        ((TextView) baseViewHolder.getView(R.id.textView65)).setText(referBean.getReply() + "回答");
        ((TextView) baseViewHolder.getView(R.id.textView66)).setText(referBean.getCreate_time());

    }


    /**
     * toString joins the ids, each followed by a comma, e.g. ids 3 and 7 give "3,7," and an empty
     * list gives ""; this string is what requestDelWD sends as refer_id.
     */
    ArrayList<String> refer_id = new ArrayList<String>() {
        @Override
        public String toString() {
            String name = "";
            for (String info : this) {
                name += info + ",";
            }
            return name;
        }
    };
    /**
     * Same join for the article ids, sent by requestCancleCollection as article_id.
     */
    ArrayList<String> refer_id_zx = new ArrayList<String>() {
        @Override
        public String toString() {
            String name = "";
            for (String info : this) {
                name += info + ",";
            }
            return name;
        }
    };

    @OnClick({R.id.my_collection_bsfh, R.id.my_collection_bj, R.id.my_collection_qx, R.id.my_collection_sc})
    public void onViewClicked(View view) {
        // Back, edit, select-all and delete all arrive here and are told apart by view id.
        switch (view.getId()) {
            case R.id.my_collection_bsfh:
                finish();
                break;
            case R.id.my_collection_bj:
                try {
                    // Edit mode is held only in this label's text: with the starting label the
                    // button switches label, shows the bottom bar and sets every item's flag to 0
                    // so the checkboxes appear; any other label leaves edit mode.
                    if (((TextView) view).getText().toString().trim().equals("编辑")) {
                        ((TextView) view).setText("取消");
                        myCollectionLl.setVisibility(View.VISIBLE);
                        for (int i = 0; i < mdata.size(); i++) {
                            mdata.get(i).setIsShowCheckBod(0);
                        }
                        for (int i = 0; i < mdata_zx.size(); i++) {
                            mdata_zx.get(i).setIsShowCheckBod(0);

                        }
                    } else {
                        // Leaving edit mode gives each adapter a callback that returns true and
                        // hides the checkboxes, but the chosen flags and collected ids are kept.
                        myCollectionRecyclerview.setClickable(true);
                        adapter.isClickable(new BaseAdapter.IsClickable() {
                            @Override
                            public boolean isClickable() {
                                return true;
                            }
                        });
                        adapter_zx.isClickable(new BaseAdapter.IsClickable() {
                            @Override
                            public boolean isClickable() {
                                return true;
                            }
                        });

                        ((TextView) view).setText("编辑");
                        myCollectionLl.setVisibility(View.GONE);
                        for (int i = 0; i < mdata.size(); i++) {
                            mdata.get(i).setIsShowCheckBod(View.GONE);
                        }
                        for (int i = 0; i < mdata_zx.size(); i++) {
                            mdata_zx.get(i).setIsShowCheckBod(View.GONE);
                        }

                    }
                    // Both adapters are refreshed, so the list not on screen is also current when
                    // the radio group switches.
                    adapter.notifyDataSetChanged();
                    adapter_zx.notifyDataSetChanged();
                } catch (Exception e) {
                }
                break;


            case R.id.my_collection_qx:
                try {
                    // The choose flags and refer_id and refer_id_zx are all set here for every
                    // item, shown or not.
                    refer_id.clear();
                    refer_id_zx.clear();
                    // With the select-all label every item is chosen, every id is collected and
                    // the label switches; otherwise every item is unchosen and the id lists stay
                    // empty from the clear above.
                    if (((TextView) view).getText().toString().trim().equals("全选")) {
                        ((TextView) view).setText("全不选");
                        for (int i = 0; i < mdata.size(); i++) {
                            mdata.get(i).setIsChoose(true);
                            refer_id.add(mdata.get(i).getId() + "");
                        }
                        for (int i = 0; i < mdata_zx.size(); i++) {
                            mdata_zx.get(i).setChoose(true);
                            refer_id_zx.add(mdata_zx.get(i).getId() + "");
                        }
                    } else {
                        ((TextView) view).setText("全选");
                        for (int i = 0; i < mdata.size(); i++) {
                            mdata.get(i).setIsChoose(false);
                        }
                        for (int i = 0; i < mdata_zx.size(); i++) {
                            mdata_zx.get(i).setChoose(false);
                        }
                    }
                    adapter_zx.notifyDataSetChanged();
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
                break;
            case R.id.my_collection_sc:
                // Delete acts only on the list of the current tab: type 1 sends refer_id, any
                // other value sends refer_id_zx.
                if (type == 1) {
                    requestDelWD();
                } else {
                    requestCancleCollection();
                }
                break;
        }
    }

    /**
     * 取消对文章的收藏
     */
    private void requestCancleCollection() {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("id", SampleApplicationLike.getUserloginInstance().getId()+"");
        // The joined article ids, e.g. "12,15,", go to the server in one field.
        map.put("article_id", refer_id_zx.toString());

        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, SCBean.class, "https://api.example/api/Article/article_collect",
                map, new Response.Listener() {
                    @Override
                    public void onResponse(Object o) {
                        SCBean rZBean = (SCBean) o;
                        // On result 1 the screen starts a new copy of itself and finishes, so both
                        // lists reload from page 1 with nothing selected.
                        if (rZBean.getResult() == 1) {
                            MyCollectionActivity.this.startActivity(new Intent(MyCollectionActivity.this, MyCollectionActivity.class));
                            finish();
                        } else {
                            Toasts.show(MyCollectionActivity.this, "没得数据呀", Toast.LENGTH_SHORT);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                });

    }

    /**
     * 删除收藏的问题
     */
    private void requestDelWD() {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("id", SampleApplicationLike.getUserloginInstance().getId()+"");
        // The joined question ids go to the server in one field.
        map.put("refer_id", refer_id.toString());

        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, RzBean.class, "https://api.example/api/User/cancel_refer_coll",
                map, new Response.Listener() {
                    @Override
                    public void onResponse(Object o) {
                        RzBean rZBean = (RzBean) o;
                        // Same relaunch as the article delete, so the question list reloads from
                        // page 1.
                        if (rZBean.getResult() == 1) {
                            MyCollectionActivity.this.startActivity(new Intent(MyCollectionActivity.this, MyCollectionActivity.class));
                            finish();
                        } else {
                            Toasts.show(MyCollectionActivity.this, "没得数据呀", Toast.LENGTH_SHORT);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                });

    }

}
