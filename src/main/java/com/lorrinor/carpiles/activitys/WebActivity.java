/*
 * Shows a bundled HTML page from the app's assets, chosen by the int extra "type": 1 or a missing
 * extra gives the user agreement, and 2 gives the privacy policy. Any other value sets no title
 * and loads no page. JavaScript is switched on after the load call.
 */
package com.lorrinor.carpiles.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrinor.carpiles.R;

public class WebActivity extends AbsActivity{
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.textview)
    TextView textview;
    private int type;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_textview);
        ButterKnife.bind(this);
        // Defaults to 1 when the extra is absent.
        type=getIntent().getIntExtra("type",1);
        if(type==1){
            setTitle("用户协议");
            webView.loadUrl("file:///android_asset/xieyi.html");
        }
        else if(type==2){
            setTitle("隐私政策");
            webView.loadUrl("file:///android_asset/yinsi.html");
        }
        webView.getSettings().setJavaScriptEnabled(true);//支持js
    }
}
