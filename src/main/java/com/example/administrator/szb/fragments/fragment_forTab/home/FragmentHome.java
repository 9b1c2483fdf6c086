/*
 * Builds the home tab and fills it from data that HomePresenter returns through the HomeView
 * callbacks. The screen has a banner carousel, a paged grid of business entries, a news ticker, a
 * horizontal scaling carousel and three lists. initData asks the presenter for local data and then
 * starts a network load with the refresh spinner showing. Each non-null IndexBean passed to
 * onSuccess rebuilds the banner and the grid, and the institution list is rebuilt only when the
 * bean came from the network. The separate show* callbacks fill the ticker, the carousel and the
 * other two lists. The scroll offset is kept in h so that onResume can return to it. The top bar
 * fades in over the banner height, and taps open other activities or switch the host's tab.
 */
package com.example.administrator.szb.fragments.fragment_forTab.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSON;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.AllJGActivity;
import com.example.administrator.szb.activity.BGZRSearch_new;
import com.example.administrator.szb.activity.BannerActivity;
import com.example.administrator.szb.activity.FastZXActivity;
import com.example.administrator.szb.activity.FeedBackActivity;
import com.example.administrator.szb.activity.HomeActivity;
import com.example.administrator.szb.activity.JGXQActivity;
import com.example.administrator.szb.activity.LoginNewActivity_two;
import com.example.administrator.szb.activity.MessageActivity;
import com.example.administrator.szb.activity.SearchActivity;
import com.example.administrator.szb.activity.SearchYWActivity_new;
import com.example.administrator.szb.activity.WecomeActivity;
import com.example.administrator.szb.activity.luyan.LuYanDeatilActivity;
import com.example.administrator.szb.activity.normalproject.NewProActivity;
import com.example.administrator.szb.activity.normalproject.SelectBusinessActivity;
import com.example.administrator.szb.activity.supei.SuPeiActivity;
import com.example.administrator.szb.activity.supei.SuPeiDeatilActivity;
import com.example.administrator.szb.activity.teseservice.TeseActivity;
import com.example.administrator.szb.activity.teseservice.TeseDeatils;
import com.example.administrator.szb.adapter.ImageViewHodler;
import com.example.administrator.szb.bean.IndexBean;
import com.example.administrator.szb.bean.TmpZxBean;
import com.example.administrator.szb.fragments.base.MVPBaseFragment;
import com.example.administrator.szb.fragments.fragment_forTab.home.adapter.GalleryAdapter;
import com.example.administrator.szb.fragments.fragment_forTab.home.adapter.JGadapter;
import com.example.administrator.szb.fragments.fragment_forTab.home.adapter.LuYanadapter;
import com.example.administrator.szb.fragments.fragment_forTab.home.adapter.ShopAdapter;
import com.example.administrator.szb.fragments.fragment_forTab.home.adapter.Teseadapter;
import com.example.administrator.szb.fragments.fragment_forTab.home.bean.LuYanList;
import com.example.administrator.szb.fragments.fragment_forTab.home.bean.SeriveList;
import com.example.administrator.szb.fragments.fragment_forTab.home.bean.Supeis;
import com.example.administrator.szb.fragments.fragment_forTab.home.presenter.HomePresenter;
import com.example.administrator.szb.fragments.fragment_forTab.home.view.HomeView;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.CheckInfoUtils;
import com.example.administrator.szb.util.Contants;
import com.example.administrator.szb.util.QTLog;
import com.example.administrator.szb.util.SPUtils;
import com.example.administrator.szb.util.ScreenUtils;
import com.example.administrator.szb.util.Toasts;
import com.example.administrator.szb.view.MyListView;
import com.example.administrator.szb.view.TranslucentScrollView;
import com.example.administrator.szb.view.VerticalSwipeRefreshLayout;
import com.example.administrator.szb.view.discretescrollview.DiscreteScrollView;
import com.example.administrator.szb.view.discretescrollview.InfiniteScrollAdapter;
import com.example.administrator.szb.view.discretescrollview.Orientation;
import com.example.administrator.szb.view.discretescrollview.transform.ScaleTransformer;
import com.kerchin.widget.GridItemClickListener;
import com.kerchin.widget.GridViewPager;
import com.kerchin.widget.Model;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentHome extends MVPBaseFragment<HomeView, HomePresenter> implements HomeView,
		View.OnClickListener, TranslucentScrollView.TranslucentChangedListener {

	/**
	 * Static flag, so it is shared by every instance of this class; onDestroy sets it back to
	 * false.
	 */
	public static boolean isLoad=false;

	/**
	 * Last vertical scroll offset reported by translucentScrollView; onResume scrolls back to it
	 * when it is greater than zero.
	 */
	private int h=0;
	/**
	 * Static flag read again from SPUtils.isShowMsg on each onResume; it chooses which message
	 * icon both toolbars show.
	 */
	public static boolean isHaveMessage=false;
	private DiscreteScrollView recyclerView;
	private LinearLayout error_ll;
	private Toolbar toolbar8,toolbar82;
	private VerticalSwipeRefreshLayout swiperefreshlayout;
	private ConvenientBanner home_viewpage;
	private LinearLayout bar,bar2;
	private View v_statusbar,v_statusbar2;
	private TextView bar_title;
	private MyListView lv_jigou;
	GalleryAdapter recyclerAdapter;
	
	private GridViewPager mGridViewPager;
	
	private ViewFlipper viewFlipper;
	private RelativeLayout rl_content;
	private Button home_fragment_button_djcs_error;
	private TextView tv_tese_more,tv_zx_more,tv_supei_more,tv_luyan_more,tv_jg_more;
	private ImageView homefragment_image_message,homefragment_image_search,bangwo;
	private ImageView homefragment_image_message2,homefragment_image_search2;
	private TranslucentScrollView translucentScrollView;
	private MyListView lv_tese;
	private MyListView lv_luyan;
	private ImageView take_feedback;
	/**
	 * Wraps shopAdapter so the carousel loops; it is created only on the first initSupeiView call,
	 * and both the item-changed listener and the item click use it to turn looped positions into
	 * list positions.
	 */
	InfiniteScrollAdapter infiniteAdapter;

	ShopAdapter shopAdapter;
	/**
	 * Latest non-null bean passed to onSuccess, whether local or network; clicks on the
	 * institution list read ids from it.
	 */
	private IndexBean indexBeans;
	/**
	 * Backing list shared with shopAdapter; initSupeiView refills it in place, so the existing
	 * adapter sees new items after notifyDataSetChanged.
	 */
	List lists=new ArrayList();
	@Override
	protected HomePresenter createPresenter() {
		// The presenter is stored in mPresenter as well as returned, so the view code can call it
		// directly.
		mPresenter = new HomePresenter(this);
		return mPresenter;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_home2, null);
		return view;
	}

	@Override
	protected void initView(View view) {
		take_feedback= (ImageView) view.findViewById(R.id.take_feedback);
		swiperefreshlayout = (VerticalSwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
		home_fragment_button_djcs_error = (Button) view.findViewById(R.id.home_fragment_button_djcs_error);
		rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
		translucentScrollView = (TranslucentScrollView) view.findViewById(R.id.translucentScrollView);
		home_viewpage = (ConvenientBanner) view.findViewById(R.id.home_viewpage);
		mGridViewPager = (GridViewPager) view.findViewById(R.id.mGridViewPager);
		bangwo = (ImageView) view.findViewById(R.id.bangwo);
		tv_zx_more = (TextView) view.findViewById(R.id.tv_zx_more);
		viewFlipper = (ViewFlipper) view.findViewById(R.id.viewFlipper);
		// A tap on the ticker goes to onClick and opens the same screen as tv_zx_more.
		viewFlipper.setOnClickListener(this);
		tv_supei_more = (TextView) view.findViewById(R.id.tv_supei_more);
		recyclerView = (DiscreteScrollView) view.findViewById(R.id.item_picker);
		// The carousel is configured here, but its adapter is attached later, on the first
		// initSupeiView call.
		initrecyclerView();

		tv_tese_more = (TextView) view.findViewById(R.id.tv_tese_more);
		lv_tese = (MyListView) view.findViewById(R.id.lv_tese);

		tv_luyan_more = (TextView) view.findViewById(R.id.tv_luyan_more);
		lv_luyan = (MyListView) view.findViewById(R.id.lv_luyan);

		tv_jg_more = (TextView) view.findViewById(R.id.tv_jg_more);
		lv_jigou = (MyListView) view.findViewById(R.id.lv_jigou);
		bar = (LinearLayout) view.findViewById(R.id.bar);

		v_statusbar = view.findViewById(R.id.v_statusbar);
		toolbar8 = (Toolbar) view.findViewById(R.id.toolbar8);
		homefragment_image_search = (ImageView) view.findViewById(R.id.homefragment_image_search);

		bar_title = (TextView) view.findViewById(R.id.bar_title);
		homefragment_image_message = (ImageView) view.findViewById(R.id.homefragment_image_message);
		error_ll = (LinearLayout) view.findViewById(R.id.error_ll);

		bar2= (LinearLayout) view.findViewById(R.id.bar2);
		v_statusbar2 = view.findViewById(R.id.v_statusbar2);
		toolbar82 = (Toolbar) view.findViewById(R.id.toolbar82);
		homefragment_image_search2 = (ImageView) view.findViewById(R.id.homefragment_image_search2);
		homefragment_image_message2 = (ImageView) view.findViewById(R.id.homefragment_image_message2);

		ImageView imageView27= (ImageView) view.findViewById(R.id.imageView27);
		imageView27.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String appkey = "YOUR_MEIQIA_APP_KEY";
				// The SDK is initialised on every tap. Without the login info the client is named
				// "用户-未登录".
				MQConfig.init(getActivity(), appkey, new OnInitCallback() {
					@Override public void onSuccess(String clientId) {
						HashMap<String,String> clientInfo = new HashMap<String, String>();
						try {
							// Any exception while reading the login info falls into the catch and
							// gives the placeholder name; a null name would be sent as the text
							// "null" because of the string concatenation.
							String name= SampleApplicationLike.getUserloginInstance().getInfo().getName();
							clientInfo.put("name", name+"");

						} catch (Exception e) {
							clientInfo.put("name", "用户-未登录");
						}
						// The client id comes from the static WecomeActivity.mqManager; appending
						// "" turns a null id into the text "null".
						Intent intent = new MQIntentBuilder(getActivity()).setClientId(WecomeActivity.mqManager
								.getCurrentClientId()+"").setClientInfo(clientInfo).build();
						startActivity(intent);
					}

					@Override public void onFailure(int code, String message) {
						// When the SDK fails to start, only a short toast is shown and no chat
						// screen opens.
						Toasts.show(getActivity(),"int failure",Toast.LENGTH_SHORT);
					}
				});
			}
		});
	}

	@Override
	protected void initEvent() {

		// Each scroll event overwrites h with the new vertical offset, which onResume uses.
		translucentScrollView.setListeners(new TranslucentScrollView.OnScrollChangeListeners() {
			@Override
			public void onScrollChange(int l, int t) {
				h=t;
			}
		});

		lv_jigou.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent=new Intent(getActivity(),JGXQActivity.class);
				// The position indexes getHotCoun of indexBeans, which may be a local bean, while
				// the adapter is built only from network beans in initJGListView.
				intent.putExtra("id",indexBeans.getData().getHotCoun().get(position).getId());
				startActivity(intent);
			}
		});
		homefragment_image_search.setOnClickListener(this);
		homefragment_image_search2.setOnClickListener(this);
		homefragment_image_message.setOnClickListener(this);
		homefragment_image_message2.setOnClickListener(this);
		tv_tese_more.setOnClickListener(this);
		tv_zx_more.setOnClickListener(this);
		tv_supei_more.setOnClickListener(this);
		tv_luyan_more.setOnClickListener(this);
		home_fragment_button_djcs_error.setOnClickListener(this);
		bangwo.setOnClickListener(this);
		tv_jg_more.setOnClickListener(this);

		take_feedback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context, FeedBackActivity.class);
				startActivity(intent);
			}
		});


		// Both status-bar spacer views are set to the status bar height so that each toolbar sits
		// just below the status bar.
		ViewGroup.LayoutParams params = v_statusbar.getLayoutParams();
		params.height = ScreenUtils.getStatusBarHeight(context);
		v_statusbar.setLayoutParams(params);
		ViewGroup.LayoutParams params2 = v_statusbar2.getLayoutParams();
		params2.height = ScreenUtils.getStatusBarHeight(context);
		v_statusbar2.setLayoutParams(params2);




		// bar is the view whose colour fades toward basecolor as the page scrolls, and each alpha
		// change is reported to onTranslucentChanged.
		translucentScrollView.setTranslucentChangedListener(this);
		translucentScrollView.setTransView(bar);
		translucentScrollView.setTransColor(getResources().getColor(R.color.basecolor));

		// Posted so that the heights are read after layout; the fade distance is the banner height
		// minus the bar height, for example 600 - 150 = 450 px.
		home_viewpage.post(new Runnable() {
			@Override
			public void run() {
				int n=home_viewpage.getHeight();
				int n2=bar.getHeight();
				translucentScrollView.setMaxHeights(n-n2);
			}
		});


		swiperefreshlayout.setColorSchemeResources(R.color.zhutise);
		swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				mPresenter.getFromNet();//刷新重新请求网络
			}
		});
	}

	@Override
	protected void initData() {
		// Local data is requested first and then the network; both results arrive in onSuccess,
		// with islocal telling them apart.
		mPresenter.getLocal();
		getData();
	}

	private void getData() {
		// Posted so that setRefreshing runs once the layout is attached; onSuccess or onFail stops
		// the spinner again.
		swiperefreshlayout.post(new Runnable() {
			@Override
			public void run() {
				swiperefreshlayout.setRefreshing(true);
				mPresenter.getFromNet();
			}
		});
	}

	@Override
	public void onSuccess(IndexBean indexBean, boolean islocal) {
		// The whole bean is serialised to the log on every delivery, local or network.
		QTLog.e(JSON.toJSONString(indexBean));
		swiperefreshlayout.setRefreshing(false);
		// A null bean only stops the spinner, and the views keep whatever they showed before.
		if(indexBean!=null){
			indexBeans=indexBean;
			showContent();
			initViews(indexBean,islocal);
		}
	}

	@Override
	public void onFail(String message) {
		// A failure only stops the spinner and leaves the content and the error view unchanged.
		swiperefreshlayout.setRefreshing(false);
	}

	@Override
	public void showErrorNet() {
	}

	@Override
	public void hideErrorNet() {
		// showErrorNet is empty, so this fragment only ever hides error_ll and never shows it.
		error_ll.setVisibility(View.GONE);
	}

	@Override
	public void showContent() {
		// Called from onSuccess each time a non-null bean arrives; hideContent is empty, so the
		// content is never hidden again.
		rl_content.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideContent() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.home_fragment_button_djcs_error:
				// The retry button restarts the network load with the spinner showing.
				getData();
				break;
			case R.id.bangwo:
				// After CheckInfoUtils.check succeeds, the application's cached IndexBean must
				// also exist; without it a network toast is shown instead of the business picker.
				CheckInfoUtils.check(activity, iosDiaolog, bangwo, new CheckInfoUtils.OnSuccessLietener() {
					@Override
					public void onSuccess() {
						if(SampleApplicationLike.getIndexBeanInstance()==null){
							Toasts.show(context,"请检查网络是否连接");
						}else {
							startActivity(new Intent(getActivity(),SelectBusinessActivity.class));
						}
					}
				},true);
				break;

			case R.id.tv_zx_more:
			// The ticker and its "more" link share this case and both open FastZXActivity.
			case R.id.viewFlipper:
				Intent intents=new Intent(context, FastZXActivity.class);
				startActivity(intents);
				break;

			case R.id.tv_supei_more:
				startActivity(new Intent(getActivity(), SuPeiActivity.class));
				break;

			case R.id.tv_tese_more:
				startActivity(new Intent(getActivity(), TeseActivity.class));
				break;

			case R.id.tv_luyan_more:
				((HomeActivity)getActivity()).setSelecttool(1);
				break;
			case R.id.tv_jg_more:
				startActivity(new Intent(getActivity(), AllJGActivity.class));
				break;
			case R.id.homefragment_image_message2:
			case R.id.homefragment_image_message:
				// A login id of 0 counts as not logged in, so the login screen opens instead of
				// the messages.
				if(SampleApplicationLike.getUserloginInstance().getId()==0){
					startActivity(new Intent(getActivity(), LoginNewActivity_two.class));
				}else {
					startActivity(new Intent(getActivity(), MessageActivity.class));
				}
				break;
			case R.id.homefragment_image_search:
			case R.id.homefragment_image_search2:
				startActivity(new Intent(getActivity(), SearchActivity.class));
				break;
		}
	}

	@Override
	public void onTranslucentChanged(int alpha) {
		// The title appears only when alpha is above 100, for example 101 shows it and 100 hides
		// it.
		bar_title.setVisibility(alpha>100?View.VISIBLE:View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Returns to the last offset only when the page had been scrolled down.
		if(h>0){
			QTLog.e(h);
			translucentScrollView.smoothScrollTo(0,h);
		}
		isHaveMessage= SPUtils.isShowMsg();//判断是否有系统消息
		if(isHaveMessage) {
			homefragment_image_message.setImageResource(R.drawable.xxtz_yes);
			homefragment_image_message2.setImageResource(R.drawable.xxtz_yes);

		}else {
			homefragment_image_message.setImageResource(R.drawable.xxtz_no);
			homefragment_image_message2.setImageResource(R.drawable.xxtz_no);
		}

	}

	/**
	 * Sets both icons to the unread state without changing isHaveMessage or SPUtils, so the next
	 * onResume applies the stored flag again.
	 */
	public void showMsg(){
		homefragment_image_message.setImageResource(R.drawable.xxtz_yes);
		homefragment_image_message2.setImageResource(R.drawable.xxtz_yes);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		isLoad = false;
	}

	private void initViewPage(final IndexBean indexBean) {
		// Image URLs are added in banner order, so a clicked position maps back to
		// getBanner().get(position).
		List mList = new ArrayList();
		for (IndexBean.DataBean.BannerBean url_image : indexBean.getData().getBanner()) {
			mList.add(url_image.getImage());
		}
		home_viewpage.setPages(
				new CBViewHolderCreator<ImageViewHodler>() {
					@Override
					public ImageViewHodler createHolder() {
						return new ImageViewHodler();
					}
				}, mList)
				//设置两个点图片作为翻页指示器
				.setPageIndicator(new int[]{R.mipmap.top_unchoose_new, R.mipmap.top_choose})
				//设置指示器的方向
				.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);


		// Pages advance automatically every 3000 ms.
		home_viewpage.startTurning(3000);

		// This call comes after the centred alignment in the chain above, so right alignment is
		// the one set last.
		home_viewpage.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
		home_viewpage.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// A banner with a URL opens BannerActivity with that URL and title. Without a URL,
				// the classname picks the action: "speed" shows the host's popup, "ask" selects
				// tab 1, and any other value does nothing. A null classname throws
				// NullPointerException in the string switch.
				if(!TextUtils.isEmpty(indexBean.getData().getBanner().get(position).getUrl())) {
					Intent intent = new Intent(getActivity(), BannerActivity.class);
					intent.putExtra("url", indexBean.getData().getBanner().get(position).getUrl());
					intent.putExtra("title",indexBean.getData().getBanner().get(position).getTitle());
					startActivity(intent);
				}else{
					switch (indexBean.getData().getBanner().get(position).getClassname()){
						case "speed":
							((HomeActivity)getActivity()).showPopCnenter();
							break;
						case "ask":
							HomeActivity parentActivity = (HomeActivity) getActivity();
							parentActivity.chooseTab(1);
							break;
					}
				}
			}
		});
	}

	private void initmGridViewPager(final IndexBean indexBean) {
		// Eight entries per page.
		mGridViewPager.setPageSize(8)
				.setGridItemClickListener(new GridItemClickListener() {
					@Override
					public void click(int pos,final int position, final String title) {
						try {
							final List<IndexBean.DataBean.BusinessBean> businessBeen_list = indexBean.getData().getBusiness();

							if(businessBeen_list.get(position).getType()==2&&businessBeen_list.get(position).getGenre()==0){
								Intent intent = new Intent(getActivity(), SearchYWActivity_new.class);
								intent.putExtra("id",businessBeen_list.get(position).getId());
								intent.putExtra("title",title);
								startActivity(intent);

							}else if(businessBeen_list.get(position).getType()==1&&businessBeen_list.get(position).getGenre()==0){
								CheckInfoUtils.check(activity, iosDiaolog,bangwo, new CheckInfoUtils.OnSuccessLietener() {
									@Override
									public void onSuccess() {
										Intent intent=new Intent(activity, NewProActivity.class);
										intent.putExtra("id",businessBeen_list.get(position).getId());
										startActivity(intent);
									}
								},true);

							}else if(businessBeen_list.get(position).getGenre()==1){

								Intent intent=new Intent(getActivity(),BGZRSearch_new.class);
								intent.putExtra("id",businessBeen_list.get(position).getId());
								startActivity(intent);

							}
						} catch (Exception e) {
						}

					}
				}).init(
				initDatas(indexBean));
	}

	/**
	 * Builds one Model per business entry, from its title and image, in list order so that grid
	 * positions match the business list; if an exception occurs, the models built so far are
	 * returned.
	 */
	private List<Model> initDatas(IndexBean indexBean) {
		List<Model> mData = new ArrayList<>();
		try {
			for (int i = 0; i < indexBean.getData().getBusiness().size(); i++) {
				String imageId = indexBean.getData().getBusiness().get(i).getImg();
				String name = indexBean.getData().getBusiness().get(i).getTitle();
				mData.add(new Model(name, imageId));
			}
		} catch (Exception e) {
		}
		return mData;
	}



	private void initViews(IndexBean indexBean, boolean islocal) {
		initViewPage(indexBean);
		initmGridViewPager(indexBean);
		// The institution list is built only from network data, never from the local bean.
		if(!islocal) {
			initJGListView(indexBean);
		}
		// Every rebuild scrolls the page back to the top.
		translucentScrollView.smoothScrollTo(0,0);//初始化移动到顶部
	}



	@Override
	public void showSuPei(List list) {
		// The presenter hands over the matching items, which become the carousel contents.
		initSupeiView(list);
	}

	@Override
	public void showService(List list) {
		initTeseListView(list);
	}

	@Override
	public void showLuyan(List list) {
		initLuyanListView(list);
	}

	/**
	 * The listener keeps this list, and each clicked position is cast to LuYanList to read the id.
	 */
	private void initLuyanListView(final List list) {
		lv_luyan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent=new Intent(context, LuYanDeatilActivity.class);
				intent.putExtra("id",((LuYanList)list.get(position)).getId());
				startActivity(intent);
			}
		});
		lv_luyan.setAdapter(new LuYanadapter(context,list));
	}

	/**
	 * The same pattern as the roadshow list: clicked positions index this list, and each item is
	 * cast to SeriveList.
	 */
	private void initTeseListView(final List list) {
		lv_tese.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent=new Intent(context, TeseDeatils.class);
				intent.putExtra("id",((SeriveList)list.get(position)).getId());
				startActivity(intent);
			}
		});
		lv_tese.setAdapter(new Teseadapter(context,list));
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void initrecyclerView() {
		recyclerView.setOrientation(Orientation.HORIZONTAL);
		// Changing items takes 150 ms, and side items shrink to 0.8 of their full size.
		recyclerView.setItemTransitionTimeMillis(150);
		recyclerView.setItemTransformer(new ScaleTransformer.Builder()
				.setMinScale(0.8f)
				.build());
		ViewGroup parent= (ViewGroup) recyclerView.getParent();
		// 父布局的触摸事件转交给轮播列表处理
		parent.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return recyclerView.dispatchTouchEvent(event);
			}
		});

		recyclerView.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
			@Override
			public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
				// The looped adapter position is turned into the position in the data set and
				// logged.
				int positionInDataSet =infiniteAdapter.getRealPosition(adapterPosition);
				QTLog.e(positionInDataSet);
				// Changes that arrive while the carousel is scrolling or laying out are ignored;
				// after that check nothing further happens.
				if (recyclerView.getScrollState() != 0 || recyclerView.isComputingLayout()) return;
				if(shopAdapter!=null){
				}
			}
		});
	}

	private void initSupeiView(List listtmp) {
		// The shared list is cleared and refilled element by element, so the adapter created on
		// the first call keeps the same list object.
		lists.clear();
		for(int i=0;i<listtmp.size();i++){
			lists.add(listtmp.get(i));
		}
		if(recyclerView.getAdapter()==null){
			shopAdapter=new ShopAdapter(lists,context);
			shopAdapter.setOnItemClickListener(new ShopAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(final int pos) {
					// Only the centred item opens its detail screen, so a tap on a side item does
					// nothing here.
					if(infiniteAdapter.getRealCurrentPosition()==pos){
						Intent intent=new Intent(context, SuPeiDeatilActivity.class);
							intent.putExtra("id",((Supeis)lists.get(pos)).getId());
						startActivity(intent);
					}
				}
			});
			infiniteAdapter = InfiniteScrollAdapter.wrap(shopAdapter);
			recyclerView.setAdapter(infiniteAdapter);
		}else{
			// Later calls keep the existing adapters and only tell shopAdapter that lists has
			// changed.
			shopAdapter.notifyDataSetChanged();
		}
	}
	private void initJGListView(IndexBean indexBean) {
		// The adapter is built straight from the hot institution list of this bean.
		lv_jigou.setAdapter(new JGadapter(context,indexBean.getData().getHotCoun()));
	}


	@Override
	public void showZX(TmpZxBean zxBean) {
		// Old ticker rows are removed so that repeated calls do not stack rows.
		viewFlipper.removeAllViews();//先移除已有的视图，再重新添加
		List<TmpZxBean.ListBean> list = zxBean.getList();
		if(list.size()>=0){
			// A single item is added twice, so the flipper has two rows to alternate, for example
			// one headline becomes two identical views; this changes zxBean's own list.
			if(list.size()==1){
				list.add(list.get(0));
			}
			for(int i=0;i<list.size();i++ ){
				View view = View.inflate(context, R.layout.item_home_zx, null);
				TextView tv_times = (TextView) view.findViewById(R.id.tv_time);
				TextView tv_contents = (TextView) view.findViewById(R.id.tv_content);
				tv_contents.setText(list.get(i).getContent());
				// The raw time is formatted by Contants.getTimes before it is shown.
				String timeText = Contants.getTimes( list.get(i).getTime());
				tv_times.setText(timeText);
				viewFlipper.addView(view);
			}
		}
	}

}
