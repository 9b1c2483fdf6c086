/*
 * Shows a form for one business, loads that form's field definitions from the server, lets the
 * user pick three choice values from popup lists and posts the filled form back. onCreate reads
 * the business id and counselor_id from the Intent and calls requestData, whose response fills
 * ywbdBean. The choice popups and submission both check that this bean is non-null before they
 * run. On submit, a logged-in user's entries are gathered by getInfo into info, with chosen titles
 * turned into their ids, and doSubmit sends them keyed by busField ids. A result of 1 opens
 * SuccessActivity; anything else shows the server's message.
 */
package com.example.administrator.szb.xzyw;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.LoginNewActivity;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.adapter.BaseAdapter;
import com.example.administrator.szb.bean.SQYWBean;
import com.example.administrator.szb.bean.YWBDBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.Toasts;

import java.util.ArrayList;
import java.util.HashMap;

public class SBZRActivity extends BaseActivity {

	@Bind(R.id.tjzl_edit_gpdm_sbzr)
	EditText tjzlEditGpdmSbzr;
	@Bind(R.id.tjzl_ll_gpdm_sbzr)
	LinearLayout tjzlLlGpdmSbzr;
	@Bind(R.id.tjzl_edit_crgs_sbzr)
	EditText tjzlEditCrgsSbzr;
	@Bind(R.id.tjzl_ll_crgs_sbzr)
	LinearLayout tjzlLlCrgsSbzr;
	@Bind(R.id.tjzl_edit_crjg_sbzr)
	EditText tjzlEditCrjgSbzr;
	@Bind(R.id.tjzl_ll_crjg_sbzr)
	LinearLayout tjzlLlCrjgSbzr;
	@Bind(R.id.textView73)
	TextView textView73;
	@Bind(R.id.tjzl_edit_pe_sbzr)
	EditText tjzlEditPeSbzr;
	@Bind(R.id.tjzl_ll_pe_sbzr)
	LinearLayout tjzlLlPeSbzr;
	@Bind(R.id.tjzl_text_zxcs_sbzr)
	TextView tjzlTextZxcsSbzr;
	@Bind(R.id.tjzl_ll_zxcs_sbzr)
	LinearLayout tjzlLlZxcsSbzr;
	@Bind(R.id.tjzl_text_ddlr_sbzr)
	TextView tjzlTextDdlrSbzr;
	@Bind(R.id.tjzl_ll_ddlr_sbzr)
	LinearLayout tjzlLlDdlrSbzr;
	@Bind(R.id.tjzl_text_scgh_sbzr)
	TextView tjzlTextScghSbzr;
	@Bind(R.id.tjzl_ll_scgh_sbzr)
	LinearLayout tjzlLlScghSbzr;
	@Bind(R.id.tjzl_edit_lxr_sbzr)
	EditText tjzlEditLxrSbzr;
	@Bind(R.id.tjzl_ll_lxr_sbzr)
	LinearLayout tjzlLlLxrSbzr;
	@Bind(R.id.tjzl_edit_lxfs_sbzr)
	EditText tjzlEditLxfsSbzr;
	@Bind(R.id.tjzl_ll_lxfs_sbzr)
	LinearLayout tjzlLlLxfsSbzr;
	@Bind(R.id.tjzl_edit_yq_sbzr)
	EditText tjzlEditYqSbzr;
	@Bind(R.id.tjzl_test_zs_sbzr)
	TextView tjzlTestZsSbzr;
	@Bind(R.id.tjzl_button_tj_sbzr)
	Button tjzlButtonTjSbzr;
	@Bind(R.id.tjzl_text_bmxy_sbzr)
	TextView tjzlTextBmxySbzr;

	/**
	 * Sent with both the load request and the submit request, and stays 0 when the Intent carries
	 * no counselor_id extra.
	 */
	private int counselor_id = 0;

	/**
	 * Form definition from the load request. It is null until that response arrives and stays null
	 * if the load fails.
	 */
	YWBDBean ywbdBean;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sbzr_activity);
		ButterKnife.bind(this);
		SampleApplicationLike.getActivitiesInstance().add(this);
		initToolbar(R.id.sbzr_toolbar_include, "三板转让");
		// Must run before requestData, because the load request reads counselor_id.
		hasIntent();
		// An Intent without an id extra sends business_id as -1. doSubmit reads the same extra
		// again instead of keeping it.
		requestData(getIntent().getIntExtra("id",-1));
		editListenter(tjzlEditYqSbzr, tjzlTestZsSbzr);
	}



	private void hasIntent() {
		counselor_id = getIntent().getIntExtra("counselor_id", 0);
	}

	private void requestData(int id) {
		HashMap<String, String> map = new HashMap<>();
		map.put("code", HttpUtil.getParam());
		map.put("business_id", id + "");
		map.put("counselor_id", counselor_id + "");
		// The request is asynchronous, so onCreate returns before ywbdBean is set, and clicks made
		// in the meantime find it null.
		HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST, YWBDBean.class, "https://www.app.example/api/base/busform", map,
				new Response.Listener<YWBDBean>() {
					@Override
					public void onResponse(YWBDBean response) {
						ywbdBean = response;
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						error.toString();
						// ywbdBean stays null after this, so the choice rows open no popup and
						// submit only shows the still-loading notice.
						Toasts.show(SBZRActivity.this, "表单加载失败，请稍后重试", 0);
					}
				});
	}

	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	@OnClick({R.id.tjzl_ll_zxcs_sbzr, R.id.tjzl_ll_ddlr_sbzr, R.id.tjzl_ll_scgh_sbzr, R.id.tjzl_button_tj_sbzr, R.id.tjzl_text_bmxy_sbzr})
	public void onViewClicked(View view) {
		// The three rows map to busField indexes 1, 2 and 3. These are the same indexes getInfo
		// reads when it turns the chosen titles back into ids.
		switch (view.getId()) {
			case R.id.tjzl_ll_zxcs_sbzr:
				yw_ci_show(1);
				break;
			case R.id.tjzl_ll_ddlr_sbzr:
				yw_ci_show(2);
				break;
			case R.id.tjzl_ll_scgh_sbzr:
				yw_ci_show(3);
				break;
			//提交
			case R.id.tjzl_button_tj_sbzr:
				// An id above 0 counts as logged in. Otherwise the login screen opens and nothing
				// is sent, so the user has to press submit again after logging in.
				if (SampleApplicationLike.getUserloginInstance().getId() > 0) {
					requestSubmitData();
				} else {
					startActivity(new Intent(this, LoginNewActivity.class));
				}
				break;
			default:
				break;
		}
	}

	private void requestSubmitData() {
		// Guards getInfo and doSubmit, which both dereference ywbdBean.
		if (ywbdBean == null) {
			Toasts.show(SBZRActivity.this, "数据加载中，请稍后再试", 0);
			return;
		}
		boolean flag = checkInfo();
		if (flag) {
			doSubmit();
		}
	}

	private void doSubmit() {
		HashMap<String, String> map = new HashMap<>();
		map.put("code", HttpUtil.getParam());
		map.put("business_id", getIntent().getIntExtra("id",-1) + "");
		map.put("counselor_id", counselor_id + "");
		map.put("users_id", SampleApplicationLike.getUserloginInstance().getId() + "");
		// The last three entries of info are always the tjzlEditLxrSbzr, tjzlEditLxfsSbzr and
		// tjzlEditYqSbzr texts, because getInfo appends those three last. With the usual ten
		// entries they sit at indexes 7, 8 and 9.
		map.put("namelink", info.get(info.size() - 3) + "");
		map.put("tel", info.get(info.size() - 2) + "");
		map.put("content", info.get(info.size() - 1) + "");
		// Pairs busField entry i with info entry i, so the order in which getInfo appends must
		// match busField order. info needs at least as many entries as busField, or get(i) throws
		// IndexOutOfBoundsException.
		for (int i = 0; i < ywbdBean.getData().getBusField().size(); i++) {
			map.put(ywbdBean.getData().getBusField().get(i).getId() + "", info.get(i));
		}
		HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST, SQYWBean.class, "https://www.app.example/api/base/submitbusform", map,
				new Response.Listener<SQYWBean>() {
					@Override
					public void onResponse(SQYWBean response) {
						// Any result other than 1 shows err_msg. Appending the empty string turns
						// a null message into the text null rather than failing.
						if (response.getResult() != 1) {
							Toasts.show(SBZRActivity.this,response.getErr_msg() + "", 0);
						} else {
							startActivity(new Intent(SBZRActivity.this, SuccessActivity.class));
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Toasts.show(SBZRActivity.this, "提交失败，请重试", 0);
					}
				});
	}

	private boolean checkInfo() {
		// Rebuilds info from the current screen values, so doSubmit always sends what is shown at
		// the moment of submitting.
		getInfo();
		return true;
	}

	ArrayList<String> info = new ArrayList<>();

	// index in busField of the first choice field
	int position = 1;

	/**
	 * Choice fields are sent as ids, not titles. The shown title is looked up among the trimmed
	 * titles of the buschoices of busField[position], and an empty text adds "" instead.
	 */
	private void getInfo() {
		// Both info and position are reset on every call, so a repeated submit starts again from
		// busField index 1 instead of where the last call stopped.
		info.clear();
		position = 1;
		info.add(tjzlEditGpdmSbzr.getText().toString().trim());
		if (TextUtils.isEmpty(tjzlTextZxcsSbzr.getText().toString().trim())) {
			info.add("");
		} else {
			// Titles are compared with both sides trimmed. When no buschoice matches, nothing is
			// added, and info ends up one entry shorter.
			for (int i = 0; i < ywbdBean.getData().getBusField().get(position).getBuschoices().size(); i++) {
				if (ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getTitle().trim().equals(tjzlTextZxcsSbzr.getText().toString().trim())) {
					info.add(ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getId() + "");
					break;
				}
			}
		}
		// Moves on to busField index 2 for the second choice row; the third row then reads index
		// 3.
		position++;

		if (TextUtils.isEmpty(tjzlTextDdlrSbzr.getText().toString().trim())) {
			info.add("");
		} else {
			for (int i = 0; i < ywbdBean.getData().getBusField().get(position).getBuschoices().size(); i++) {
				if (ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getTitle().trim().equals(tjzlTextDdlrSbzr.getText().toString().trim())) {
					info.add(ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getId() + "");
					break;
				}
			}
		}
		position++;
		if (TextUtils.isEmpty(tjzlTextScghSbzr.getText().toString().trim())) {
			info.add("");
		} else {
			for (int i = 0; i < ywbdBean.getData().getBusField().get(position).getBuschoices().size(); i++) {
				if (ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getTitle().trim().equals(tjzlTextScghSbzr.getText().toString().trim())) {
					info.add(ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getId() + "");
					break;
				}
			}
		}

		// These six edit texts follow the three choices. When every choice resolves this gives ten
		// entries: the first edit text, three choice ids, then these six.
		info.add(tjzlEditCrgsSbzr.getText().toString().trim());
		info.add(tjzlEditCrjgSbzr.getText().toString().trim());
		info.add(tjzlEditPeSbzr.getText().toString().trim());
		info.add(tjzlEditLxrSbzr.getText().toString().trim());
		info.add(tjzlEditLxfsSbzr.getText().toString().trim());
		info.add(tjzlEditYqSbzr.getText().toString().trim());
	}


	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	private void yw_ci_show(final int fieldIndex) {
		// Without the loaded form there is nothing to list, so the click does nothing.
		if (ywbdBean != null) {
			// Lists the buschoices of busField[fieldIndex], showing each choice's title in the
			// item layout.
			BaseAdapter adapter = new BaseAdapter<YWBDBean.DataBean.BusFieldBean.BuschoicesBean>(this, ywbdBean.getData().getBusField().get(fieldIndex).getBuschoices()) {
				@Override
				public void convert(int position, BaseViewHolder holder, YWBDBean.DataBean.BusFieldBean.BuschoicesBean bean) {

					((TextView) holder.getView(R.id.base_tjzl_popuwindow_text_item)).setText(bean.getTitle());
				}

				@Override
				public int getLayoutId(int viewType) {
					return R.layout.view_popuwindow_base_tjzl_item;
				}
			};
			showPopupwindow(R.layout.view_popuwindow_base_tjzl, R.layout.ggpz_activity, adapter);
			adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					// The popup closes first. The tapped row's text is read back from its TextView
					// and trimmed, and getInfo later matches this shown text against the trimmed
					// buschoice titles.
					popWindow.dissmiss();
					String info = ((TextView) view.findViewById(R.id.base_tjzl_popuwindow_text_item)).getText().toString().trim();
					// fieldIndex selects which choice row gets the text, using the same 1 to 3
					// numbering as onViewClicked. Any other index leaves all three rows unchanged.
					switch (fieldIndex) {
						case 1:
							tjzlTextZxcsSbzr.setText(info + "");
							break;
						case 2:
							tjzlTextDdlrSbzr.setText(info + "");
							break;
						case 3:
							tjzlTextScghSbzr.setText(info + "");
							break;
						default:
							break;
					}
				}
			});
		}
	}
}
