/*
 * Lists the user's charging cards in a pull-to-refresh list and lets the user bind or unbind a
 * card. The query, bind and unbind requests each post the stored userId and token to the same base
 * address, each with its own action name. Bind is started from a reusable input dialog, and unbind
 * from the title bar's third text button, using the adapter's last clicked row. A successful bind
 * or unbind runs the query again, so the list always shows what the server returns. The query
 * hands the parsed cards to the adapter and stops the refresh indicator.
 */
package com.lorrinor.carpiles.activitys;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrinor.carpiles.ManagerApplication;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.adapter.MyCardIdAdapter;
import com.lorrinor.carpiles.beans.MyCardID;
import com.lorrinor.carpiles.beans.TheMyCardID;
import com.lorrinor.carpiles.utils.HttpUtils;
import com.lorrinor.carpiles.utils.ParseJsonUtils;
import com.lorrinor.carpiles.utils.PreferenceUtil;
import com.lorrinor.carpiles.utils.ToastUtil;
import com.lorrinor.carpiles.utils.Util;
import com.lorrinor.carpiles.xlistview.XListView;

import java.util.HashMap;

/**
 * Implements the list listener so pull-to-refresh can call back into onRefresh.
 */
public class MyCharingActivity extends AbsActivity implements
		XListView.IXListViewListener {

	@BindView(R.id.listview)
	XListView listview;
	@BindView(R.id.add_charingidcard)
	TextView addCharingidcard;
	/**
	 * Created in onCreate before the first query, so the query callback can rely on it.
	 */
	MyCardIdAdapter mAdapter;
	/**
	 * Built lazily on first use and then reused, so it keeps the text last typed into et_text.
	 */
	Dialog mInputDialog;

	// Dialog for entering a card number to bind
	void showInputDialog() {
		// Only the first call builds the dialog and its listeners, and later calls just show it
		// again.
		if (mInputDialog == null) {
			mInputDialog = new Dialog(this, R.style.main_menu_dialog);
			Window window = mInputDialog.getWindow();
			window.setWindowAnimations(R.style.main_menu_animstyle);
			WindowManager.LayoutParams wl = window.getAttributes();
			wl.gravity = Gravity.CENTER;
			mInputDialog.onWindowAttributesChanged(wl);
			mInputDialog.setCanceledOnTouchOutside(true);
			View rootView = getLayoutInflater().inflate(
					R.layout.addcard_dialog_layout, null);
			rootView.findViewById(R.id.tv_cancel).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							mInputDialog.dismiss();

						}
					});
			rootView.findViewById(R.id.tv_sure).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							String value = et_text.getText().toString();
							// Empty input keeps the dialog open and sends no request. Text made
							// only of spaces is not empty and is sent as it is.
							if (TextUtils.isEmpty(value)) {
								return;
							}
							mInputDialog.dismiss();
							bindCard(value);
						}
					});
			// Assigned after the click listeners are set, but before the dialog is shown, so
			// et_text is ready by the time the confirm listener can run.
			et_text = ((EditText) rootView.findViewById(R.id.et_text));
			// Width is the screen width minus Util.dp2px(32).
			// For example, 1080px minus 96px gives 984px.
			mInputDialog.setContentView(rootView, new LinearLayout.LayoutParams(
					getWindowManager().getDefaultDisplay().getWidth()
							- (int) Util.dp2px(getResources(), 32), LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		mInputDialog.show();
	}

	@OnClick(R.id.add_charingidcard)
	void addCard() {
		showInputDialog();
	}

	/**
	 * Set only on the dialog's first build and read only by its confirm listener.
	 */
	EditText et_text;

	@Override
	public void onThreeTextClick(View v) {
		// Only the upper bound is checked, so a stale position left after the list shrank does not
		// read past the adapter's items.
		if (mAdapter != null && mAdapter.getLastOnClickPosition() < mAdapter.getCount()) {
			unbindCard(((MyCardID) mAdapter.getItem(mAdapter.getLastOnClickPosition())).cardId);
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.my_charing);
		ButterKnife.bind(this);
		setThreeText("删除");
		setTitle("我的充电卡");
		mAdapter = new MyCardIdAdapter(this, 0);
		mAdapter.initializedSetters(listview);
		// Load-more is turned off, so only pull-to-refresh triggers callbacks, and onLoadMore is
		// left empty.
		listview.setPullLoadEnable(false);
		listview.setPullRefreshEnable(true);
		listview.setXListViewListener(this);
		// The first load happens at creation, and later loads come from refresh, bind or unbind.
		queryCard();
	}

	@Override
	public void onRefresh() {
		queryCard();
	}

	@Override
	public void onLoadMore() {

	}

	void bindCard(String cardId) {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String userId = ManagerApplication.getUserId(this);
		// With no stored token this is null, and the null still goes into the request map.
		String token = PreferenceUtil.getInstance(this).getString("token",
				null);
		hashMap.put("userId", userId);
		hashMap.put("token", token);
		hashMap.put("cardId", cardId);
		// On failure nothing is shown, and the dialog is already closed.
		HttpUtils.post(this, "https://charging-app.example/electric/app/user/", hashMap, "bindcard",
				new HttpUtils.OnSucess() {
					@Override
					public void onSucess(String result) {
						ToastUtil.makeText(MyCharingActivity.this, "绑定成功");
						// Querying again shows the newly bound card without a manual refresh.
						queryCard();
					}
				}, new HttpUtils.OnFailed() {
					@Override
					public void onFailed(int error) {
					}
				});
	}

	void unbindCard(String cardId) {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String userId = ManagerApplication.getUserId(this);
		String token = PreferenceUtil.getInstance(this).getString("token",
				null);
		hashMap.put("userId", userId);
		hashMap.put("token", token);
		hashMap.put("cardId", cardId);
		HttpUtils.post(this, "https://charging-app.example/electric/app/user/", hashMap, "unbindcard",
				new HttpUtils.OnSucess() {
					@Override
					public void onSucess(String result) {
						// Unlike bind, success here shows no toast and just reloads the list.
						queryCard();
					}
				}, new HttpUtils.OnFailed() {
					@Override
					public void onFailed(int error) {
					}
				});
	}

	void queryCard() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String userId = ManagerApplication.getUserId(this);
		String token = PreferenceUtil.getInstance(this).getString("token",
				null);
		hashMap.put("userId", userId);
		hashMap.put("token", token);
		HttpUtils.post(this, "https://charging-app.example/electric/app/user/", hashMap, "querycard",
				new HttpUtils.OnSucess() {
					@Override
					public void onSucess(String result) {
						try {
							TheMyCardID theMyCardID = ParseJsonUtils
									.parseByGson(result, TheMyCardID.class);
							mAdapter.addHolders(theMyCardID.data, true);
							mAdapter.notifyDataSetChanged();
							// The refresh indicator is stopped after a successful parse, and also
							// when the answer can't be parsed or the request fails.
							listview.stopRefresh();
							// Stopped only on success. The catch and failure paths stop the
							// refresh indicator only.
							listview.stopLoadMore();
						} catch (Exception e) {
							// A parse failure leaves the adapter's current items as they were.
							e.printStackTrace();
							listview.stopRefresh();
						}
					}
				}, new HttpUtils.OnFailed() {
					@Override
					public void onFailed(int error) {
						listview.stopRefresh();
					}
				});
	}
}
