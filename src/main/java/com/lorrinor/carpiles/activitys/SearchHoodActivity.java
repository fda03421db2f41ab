/*
 * Searches charging stations by a keyword typed in the header search box and shows the results as
 * pages in a pull-to-refresh list. The header's search text and a pull to refresh set currentPage
 * to 1, and load-more increments it. All three then call search(), which sends the same keyword as
 * both address and name together with the page and page size. On success, page 1 replaces the list
 * and later pages are appended, and load-more is switched on only while fewer items are shown than
 * the server's total. A failed request moves the page back by one.
 */
package com.lorrinor.carpiles.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.adapter.HoodListAdapter;
import com.lorrinor.carpiles.beans.StationListVo;
import com.lorrinor.carpiles.callback.DialogCallback;
import com.lorrinor.carpiles.utils.ToastUtil;
import com.lorrinor.carpiles.xlistview.XListView;

public class SearchHoodActivity extends AbsActivity implements TextView.OnEditorActionListener, XListView.IXListViewListener{

    EditText editText;
    @BindView(R.id.listview)
    XListView listview;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.iv_scanner)
    ImageView ivScanner;
    HoodListAdapter mAdapter;

    /**
     * currentPage is 1-based and shared by every path into search(). pageSize is sent unchanged
     * with each request.
     */
    private int pageSize = 10;
    private int currentPage = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_list_listview);
        ButterKnife.bind(this);
        showInputSearch();
        editText = getSearchInput();
        editText.setOnEditorActionListener(this);
        setThreeText("搜索");
        mAdapter = new HoodListAdapter(this, 0);
        mAdapter.initializedSetters(listview);
        listview.setXListViewListener(this);
        // Load-more stays off until a response shows that more results remain.
        listview.setPullLoadEnable(false);
        listview.setPullRefreshEnable(true);
    }

    @Override
    public void onThreeTextClick(View v) {
        // A new search starts at page 1, which clears the list when the response arrives.
        currentPage = 1;
        search();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard's search action only hides the keyboard; returning false leaves any default
        // editor handling in place.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return false;
    }

    void search() {
        String key = editText.getText().toString();
        // Empty input shows a toast and stops the refresh header and the load-more footer, which
        // would otherwise keep spinning after a pull that sends no request.
        if (TextUtils.isEmpty(key)) {
            ToastUtil.makeText(this, "请输入关键字");
            listview.stopRefresh();
            listview.stopLoadMore();
            return;
        }
        HttpParams params = new HttpParams();
        // type is always sent as 0, and the keyword goes into both the address and the name
        // parameters.
        params.put("type", 0);
        params.put("address", key);
        params.put("name", key);
        params.put("pageIndex", currentPage);
        params.put("pageSize", pageSize);
        OkGo.<StationListVo>get("http://api.example/api/station/app").
                tag(this).
                params(params).
                execute(new DialogCallback<StationListVo>(this) {
                    @Override
                    protected void onHandleSuccess(StationListVo responseBean) {
                        try {
                            // A refresh or a new search replaces the list, while load-more pages
                            // are appended to it.
                            if (currentPage == 1)
                                mAdapter.clear();
                            mAdapter.addHolders(responseBean.getContent());
                            mAdapter.notifyDataSetChanged();
                            // Example with pageSize 10 and totalElements 25: after page 1 the
                            // count is 10, so load-more is enabled; after page 3 the count is 25,
                            // so it is disabled.
                            if (mAdapter.getCount() >= responseBean.getTotalElements()) {
                                listview.setPullLoadEnable(false);
                            } else {
                                listview.setPullLoadEnable(true);
                            }

                            // Both are stopped because the request may have come from either a
                            // pull to refresh or a load-more.
                            listview.stopLoadMore();
                            listview.stopRefresh();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<StationListVo> response) {
                        super.onError(response);
                        // A failed page is asked for again by the next load-more.
                        if (currentPage > 1) currentPage--;
                        listview.stopLoadMore();
                        listview.stopRefresh();
                    }
                });
    }

    @Override
    public void onLoadMore() {
        // The increment happens before the request, and onError undoes it if the request fails.
        currentPage++;
        search();
    }

    @Override
    public void onRefresh() {
        // Resets to the first page, so the success handler clears the old results before adding
        // new ones.
        currentPage = 1;
        search();
    }

    @OnClick(R.id.iv_scanner)
    public void onClick() {
        startActivity(new Intent(this,ChargingScannerActivity.class));
    }
}
