/*
 * Shows a news article in a WebView using the url, id, title, thumb, subTitle and type extras from
 * the intent. The url is loaded only if it is http or https. loadDetail then fetches the article
 * by id and replaces title, thumb and subTitle, which the share button passes to share. The header
 * back button and the back key both open MainNewActivity when type is 1, and otherwise they close
 * the screen. A progress bar follows each page load.
 */
package com.lorrinor.carpiles.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrinor.carpiles.base.Constant;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.beans.NewsDetail;
import com.lorrinor.carpiles.callback.JsonCallback;
import com.lorrinor.carpiles.utils.PreferenceUtils;

public class WebViewActivity extends AbsActivity {


    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;
    @BindView(R.id.wv_content)
    WebView mWvContent;
    /**
     * Public so that callers, for example SplashActivity, use the same key when putting the url
     * extra.
     */
    public static final String URL = "url";
    private String url;
    private String title;
    private int id;
    private String thumb;
    private String subTitle;
    private int type;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        // A missing extra leaves the string fields null, and leaves id and type at 0.
        url = getIntent().getStringExtra(URL);
        id = getIntent().getIntExtra("id", 0);
        title = getIntent().getStringExtra("title");
        thumb = getIntent().getStringExtra("thumb");
        subTitle = getIntent().getStringExtra("subTitle");
        type = getIntent().getIntExtra("type", 0);
        // A null, empty or non-http(s) url leaves the WebView blank, but the detail request below
        // is still sent.
        if (isWebUrl(url))
            mWvContent.loadUrl(url);
        setTitle("新闻详情");
        initView();
        setThreeImage(R.mipmap.iv_news_share);
        right_image_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the field values at the time of the click, so once loadDetail has succeeded
                // it shares the title, image and subtitle from the server.
                share(id, title, thumb, subTitle, url);
            }
        });
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 1)
                    intentMain();
                else finish();
            }
        });
        loadDetail();
    }

    private void loadDetail() {
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        // The token header is added only when a token is stored; otherwise the request goes out
        // without it.
        if (!TextUtils.isEmpty(PreferenceUtils.getInstance().getToken()))
            headers.put("token", PreferenceUtils.getInstance().getToken());
        // The id is appended to the path; if the extra was missing, the request asks for article
        // 0.
        OkGo.<NewsDetail>get("http://api.example/api/news/article/" + id).
                tag(this).
                headers(headers).
                params(params).
                execute(new JsonCallback<NewsDetail>(this) {
                    @Override
                    protected void onHandleSuccess(NewsDetail responseBean) {
                        // Only the share fields are updated; the page shown in the WebView does
                        // not change.
                        title = responseBean.getNewsArticle().getTitle();
                        thumb = Constant.BASE_IMG_URL + responseBean.getNewsArticle().getImage();
                        subTitle = responseBean.getNewsArticle().getSubTitle();
                    }

                    @Override
                    public void onError(Response<NewsDetail> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * 监听返回键：type为1时回到首页，否则关闭当前页面
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consumes the back key-up and applies the same type rule as the header back button.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (type == 1)
                intentMain();
            else finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void intentMain() {
        startActivity(new Intent(this, MainNewActivity.class));
        finish();
    }

    private static boolean isWebUrl(String link) {
        if (TextUtils.isEmpty(link))
            return false;
        String scheme = Uri.parse(link).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initView() {
        //支持javascript
        WebSettings webSettings = mWvContent.getSettings();
        webSettings.setJavaScriptEnabled(true);

        mWvContent.setWebViewClient(new WebViewClient() {
            /**
             *  在开始加载网页时会回调
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Shown at the start of every page load, including pages reached by links inside
                // the WebView.
                mPbLoading.setVisibility(View.VISIBLE);
            }

            /**
             *  加载完成时会回调
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                mPbLoading.setVisibility(View.GONE);
            }
        });

        //监听进度条
        mWvContent.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100 and drives the bar while the page loads.
                mPbLoading.setProgress(newProgress);
            }
        });
        //设置返回键事件
        mWvContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back steps through the page history first and falls through only when there is
                // no earlier page. It acts on key up, which the screen's onKeyUp would otherwise
                // take to close the screen.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mWvContent.canGoBack()) {
                        mWvContent.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed and then the WebView is destroyed to release its resources once
        // the screen ends.
        mWvContent.removeAllViews();
        mWvContent.destroy();
    }

    private String getHtmlData(String bodyHTML) {
        // Wraps a body fragment in a full page whose viewport matches the device width with zoom
        // turned off, and whose style limits images to the width of their container.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, " +
                "initial-scale=1.0, " +
                "user-scalable=no\"> <style>img{max-width: 100%; width:auto; " +
                "height:auto;}</style></head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }
}
