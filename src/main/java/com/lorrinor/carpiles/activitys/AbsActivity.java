/*
 * Gives every screen a shared shell. setContentView puts the subclass layout inside activity_base,
 * looks up the header views and makes this activity their click listener. onClick then closes the
 * screen or calls the overridable onThreeTextClick / onThreeImageClick hooks. The header setters
 * such as setTitle, setThreeText and hideBackButton work on fields that stay null until
 * setContentView has run, so subclasses call it first. The class also holds a progress dialog,
 * built the first time it is needed, and a helper that shares a web page to WeChat.
 */
package com.lorrinor.carpiles.activitys;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.base.Constant;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Base of every screen: the screen's layout goes under a shared header with a back button, a
 * title, a right-hand text and a right-hand image.
 */
public class AbsActivity extends AppCompatActivity implements View.OnClickListener {

    protected View rl_header;
    protected View back_button;
    protected TextView activity_title;
    protected TextView right_image_menu;
    private TextView tvThree;
    private EditText etSearch;
    private ProgressDialog progressDialog;

    @Override
    public void setContentView(int layoutResID) {
        // The base layout goes in first so that base_content exists; the subclass layout is then
        // inflated straight into it (attachToRoot true).
        super.setContentView(R.layout.activity_base);
        getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.base_content), true);
        rl_header = findViewById(R.id.rl_header);
        back_button = findViewById(R.id.back_button);
        activity_title = findViewById(R.id.activity_title);
        right_image_menu = findViewById(R.id.right_image_menu);
        tvThree = findViewById(R.id.tv_three);
        etSearch = findViewById(R.id.et_search);
        // One listener serves all three views; onClick tells them apart by comparing references.
        back_button.setOnClickListener(this);
        tvThree.setOnClickListener(this);
        right_image_menu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == back_button) {
            finish();
        } else if (v == tvThree) {
            onThreeTextClick(v);
        } else if (v == right_image_menu) {
            onThreeImageClick(v);
        }
    }

    /**
     * This overload takes a String and writes to the custom header. A call with an argument typed
     * only as CharSequence resolves to Activity.setTitle instead and leaves activity_title
     * unchanged.
     */
    public void setTitle(String title) {
        activity_title.setText(title);
    }

    /**
     * Each call replaces the text and makes the view visible; nothing here hides it again.
     */
    public void setThreeText(String text) {
        tvThree.setText(text);
        tvThree.setVisibility(View.VISIBLE);
    }

    /**
     * Empty hook; screens that show a right-hand text override it to handle the tap.
     */
    public void onThreeTextClick(View v) {
    }

    /** Shows the right-hand image with its word, the string named as the image. */
    public void setThreeImage(int resId) {
        // The drawable goes in the top slot (second argument), so the word sits below the icon.
        right_image_menu.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
        // Precondition: a string resource must share the drawable's entry name, e.g. drawable
        // "share" needs R.string.share. If none exists, getIdentifier returns 0 and setText(0)
        // throws Resources.NotFoundException.
        right_image_menu.setText(getResources().getIdentifier(getResources().getResourceEntryName(resId), "string", getPackageName()));
        right_image_menu.setVisibility(View.VISIBLE);
    }

    public void onThreeImageClick(View v) {
    }

    public void hideBackButton() {
        back_button.setVisibility(View.GONE);
    }

    public void showInputSearch() {
        activity_title.setVisibility(View.GONE);
        etSearch.setVisibility(View.VISIBLE);
    }

    public EditText getSearchInput() {
        return etSearch;
    }

    /**
     * The dialog is created on the first call and reused after that; a touch outside does not
     * close it.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("请稍候...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    /**
     * Does nothing if the dialog was never created or is already hidden, so error paths can call
     * it without checking.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Shares an article's link to WeChat; without a link, the article's share page. */
    public void share(int id, String title, String thumb, String subTitle, String url) {
        WXWebpageObject page = new WXWebpageObject();
        // A null or empty url falls back to BASE_SHARE_URL followed by the id, e.g. id 42 gives
        // BASE_SHARE_URL + "42".
        page.webpageUrl = TextUtils.isEmpty(url) ? Constant.BASE_SHARE_URL + id : url;
        WXMediaMessage msg = new WXMediaMessage(page);
        msg.title = title;
        msg.description = subTitle;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A timestamp suffix gives each request its own transaction string.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession sends the page to a chat.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID, true);
        api.registerApp(Constant.WX_APP_ID);
        api.sendReq(req);
    }
}
