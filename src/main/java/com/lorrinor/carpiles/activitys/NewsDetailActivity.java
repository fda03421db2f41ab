/*
 * Shows one news article together with its comments. A header view on a RecyclerView holds the
 * title, a time/source/author line, a like button and a WebView with the article body, and the
 * comments are listed below it. onCreate reads the article id and share data from the intent,
 * builds the list and header, and fetches comments once, while onResume refetches the article
 * detail every time. Posting a comment or toggling a like needs a logged-in user. Both send the
 * token header and redraw from the server's answer. The header's view fields are set in
 * getHeaderView and written by the network callbacks, so the header must exist before any callback
 * arrives.
 */
package com.lorrinor.carpiles.activitys;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.adapter.CommentAdapter;
import com.lorrinor.carpiles.beans.AddComment;
import com.lorrinor.carpiles.beans.Comment;
import com.lorrinor.carpiles.beans.NewsDetail;
import com.lorrinor.carpiles.beans.UpdateUser;
import com.lorrinor.carpiles.callback.Convert;
import com.lorrinor.carpiles.callback.JsonCallback;
import com.lorrinor.carpiles.utils.IntentUtils;
import com.lorrinor.carpiles.utils.PreferenceUtils;
import com.lorrinor.carpiles.utils.ToastUtil;
import com.lorrinor.carpiles.view.CommentDialog;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import q.rorbin.badgeview.QBadgeView;

public class NewsDetailActivity extends AbsActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_write)
    ImageView ivWrite;
    @BindView(R.id.tl_add_message)
    RelativeLayout tlAddMessage;
    @BindView(R.id.iv_message_num)
    ImageView ivMessageNum;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.rl_message_num)
    RelativeLayout rlMessageNum;
    private CommentAdapter mAdapter;
    private QBadgeView badge;
    /**
     * Holds the comments currently shown; the same list object is passed to the adapter, so its
     * size tells whether any comment rows exist.
     */
    private List<Comment> listComment = new ArrayList<>();
    private String title;
    private String subTitle;
    private String thumb;
    /**
     * Article id from the intent, 0 if the extra is missing; it is used in every request URL and
     * as the parent of a new comment.
     */
    private int id;
    /**
     * These header views are assigned only in getHeaderView and are read by the loadDetail and
     * starOrNot callbacks.
     */
    private TextView tv_title;
    private TextView tv_time;
    private TextView tv_star_num;
    private LinearLayout ll_star;
    private ImageView iv_star;
    private WebView webview_showpage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        // Binds the annotated fields and the click handler below; it must follow setContentView so
        // the views can be found.
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        subTitle = getIntent().getStringExtra("subTitle");
        thumb = getIntent().getStringExtra("thumb");
        id = getIntent().getIntExtra("id", 0);
        setTitle("新闻详情");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        mAdapter = new CommentAdapter(this);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        recyclerview.setAdapter(mAdapter);
        // The header is added in onCreate, before onResume triggers loadDetail, so tv_title and
        // the other header fields are non-null when its callback writes them.
        mAdapter.addHeaderView(getHeaderView());
        loadData();
        setThreeImage(R.mipmap.iv_news_share);
        // Shares the article with its id, title, thumbnail and subtitle taken from the intent
        // extras, and an empty last argument.
        right_image_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share(id,title,thumb,subTitle,"");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the like state, counts and badge are
        // refetched with whatever token is stored at that moment.
        loadDetail();
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.tl_add_message, R.id.rl_message_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tl_add_message:
                //添加评论
                if (PreferenceUtils.getInstance().getUserInfo() == null) {
                    IntentUtils.toLogin(NewsDetailActivity.this);
                } else {
                    showCommentDialog();
                }
                break;
            case R.id.rl_message_num:
                //切换到评论
                if (listComment.size() != 0) {
                    // Position 0 is the header row, so position 1 is the first comment.
                    recyclerview.smoothScrollToPosition(1);
                }
                break;
        }
    }

    private void showCommentDialog() {
        CommentDialog dialog = new CommentDialog("写评论...", new CommentDialog.SendListener() {
            @Override
            public void sendComment(String content) {
                submitMessage(content);
            }
        });
        dialog.show(getSupportFragmentManager(), "comment");
    }

    /**
     * 添加留言
     */
    private void submitMessage(String inputComment) {
        AddComment addComment = new AddComment();
        addComment.setContent(inputComment);
        addComment.setParentId(id);
        // Type 2 is the same value the comment query in loadData sends.
        addComment.setType(2);
        OkGo.<UpdateUser>post("http://server.example/api/comment")
                .headers("token", PreferenceUtils.getInstance().getToken())
                .upJson(Convert.toJson(addComment))
                .tag(NewsDetailActivity.this)
                .execute(new JsonCallback<UpdateUser>(NewsDetailActivity.this) {
                    @Override
                    protected void onHandleSuccess(UpdateUser updateUser) {
                        ToastUtil.makeText(NewsDetailActivity.this, "发表成功,等待管理员审核");
                        // Refetches the article detail, which carries the comment count shown in
                        // the badge.
                        loadDetail();
                    }

                    @Override
                    public void onError(Response<UpdateUser> response) {
                        super.onError(response);
                    }
                });
    }

    private void loadData() {
        HttpParams params = new HttpParams();
        params.put("type", 2);
        HttpHeaders headers = new HttpHeaders();
        if (!TextUtils.isEmpty(PreferenceUtils.getInstance().getToken())) {
            headers.put("token", PreferenceUtils.getInstance().getToken());
        }
        OkGo.<String>get("http://server.example/api/comment/" + id)
                .tag(this)
                .headers(headers)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Expects the body to be a JSON array of comments; the parsed list
                        // replaces the current contents.
                        List<Comment> listComment1 = new Gson().fromJson(response.body(), new TypeToken<List<Comment>>() {
                        }.getType());
                        listComment.clear();
                        // With no comments a footer view is shown instead of rows; loadData runs
                        // only from onCreate, so the footer is added once per screen.
                        if (listComment1.size() == 0) {
                            mAdapter.addFooterView(getFooterView());
                        } else {
                            listComment.addAll(listComment1);
                            mAdapter.setNewData(listComment);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    private void loadDetail() {
        // The progress dialog is closed in both the success and the error callback.
        showProgressDialog();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        if (!TextUtils.isEmpty(PreferenceUtils.getInstance().getToken())) {
            headers.put("token", PreferenceUtils.getInstance().getToken());
        }
        OkGo.<NewsDetail>get("http://server.example/api/news/article/" + id)
                .tag(this)
                .headers(headers)
                .params(params)
                .execute(new JsonCallback<NewsDetail>(this) {
                    @Override
                    protected void onHandleSuccess(NewsDetail newsDetail) {
                        dismissProgressDialog();
                        tv_title.setText(newsDetail.getNewsArticle().getTitle());
                        tv_time.setText(newsDetail.getNewsArticle().getCreateTime() + "  来源:" + newsDetail.getNewsArticle().getSource() + "  作者:" + newsDetail.getNewsArticle().getWriter());
                        // The like count arrives as a string. "0" shows the label text instead of
                        // a number, so "0" shows 点赞 and "12" shows 12.
                        if (newsDetail.getNewsArticle().getLikeCount().equals("0")) {
                            tv_star_num.setText("点赞");
                        } else {
                            tv_star_num.setText(newsDetail.getNewsArticle().getLikeCount());
                        }
                        // Whether the current user has liked the article picks the highlighted or
                        // the plain style for the button, icon and text color.
                        if (newsDetail.isLikeOrNot()) {
                            ll_star.setBackgroundResource(R.drawable.shape_star);
                            iv_star.setImageDrawable(getResources().getDrawable(R.mipmap.iv_star));
                            tv_star_num.setTextColor(getResources().getColor(R.color.color_star));
                        } else {
                            ll_star.setBackgroundResource(R.drawable.shape_unstar);
                            iv_star.setImageDrawable(getResources().getDrawable(R.mipmap.iv_unstar));
                            tv_star_num.setTextColor(getResources().getColor(R.color.color_text666));
                        }
                        setWebView(webview_showpage, getHtmlData(newsDetail.getNewsArticle().getContent()));
                        // The badge is shown only for a count other than "0". For example, a count
                        // of "3" is parsed and shown as 3.
                        if (!newsDetail.getNewsArticle().getCommentCount().equals("0")) {
                            // One badge serves every load, so a reload doesn't stack another.
                            if (badge == null) badge = new QBadgeView(NewsDetailActivity.this);
                            badge.bindTarget(rlMessageNum).setGravityOffset(1, true).setBadgeGravity(Gravity.END | Gravity.BOTTOM).setBadgeBackgroundColor(getResources().getColor(R.color.red)).setBadgeNumber(Integer.parseInt(newsDetail.getNewsArticle().getCommentCount()));
                        }
                        //点赞或取消点赞
                        ll_star.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //判断是否登录
                                if (PreferenceUtils.getInstance().getUserInfo() == null) {
                                    IntentUtils.toLogin(NewsDetailActivity.this);
                                } else {
                                    starOrNot();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Response<NewsDetail> response) {
                        super.onError(response);
                        dismissProgressDialog();
                    }
                });
    }

    private View getHeaderView() {
        // Inflated with no parent because the adapter attaches it as the header row.
        View headerView = View.inflate(this, R.layout.header_news_detail, null);
        tv_title = headerView.findViewById(R.id.tv_title);
        tv_time = headerView.findViewById(R.id.tv_time);
        tv_star_num = headerView.findViewById(R.id.tv_star_num);
        webview_showpage = headerView.findViewById(R.id.webView);
        ll_star = headerView.findViewById(R.id.ll_star);
        iv_star = headerView.findViewById(R.id.iv_star);
        // Single-column layout reflows text to the view's width.
        webview_showpage.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //支持js
        webview_showpage.getSettings().setJavaScriptEnabled(true);
        //关闭缩放功能
        webview_showpage.getSettings().setBuiltInZoomControls(false);
        //禁止显示缩放控件
        webview_showpage.getSettings().setDisplayZoomControls(false);
// 在当前浏览器打开页面
        webview_showpage.setWebChromeClient(new WebChromeClient());
        webview_showpage.setWebViewClient(new WebViewClient());
        webview_showpage.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // 加载编码
        webview_showpage.getSettings().setDefaultTextEncodingName("UTF-8");
        // 允许加载网络图片
        webview_showpage.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview_showpage.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        return headerView;
    }

    private String getHtmlData(String bodyHTML) {
        // The viewport meta fits the page to the device width and disables user scaling, and the
        // CSS caps every image at the page width while keeping its aspect ratio.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
        return head + "<body>" + bodyHTML + "</body></html>";
    }

    private View getFooterView() {
        return View.inflate(this, R.layout.footer_news_detail, null);
    }

    /**
     * 通过WebView 加载网页
     *
     * @param webView 设置webview
     * @param htmlStr 内容
     */
    private void setWebView(WebView webView, String htmlStr) {
        // The HTML is passed through getNewContent first; a null base URL means relative links
        // resolve against no page.
        webView.loadDataWithBaseURL(null, getNewContent(htmlStr), "text/html", "UTF-8", null);
    }

    // 将html里面带class的图片宽度设为100%
    private String getNewContent(String content) {
        // Jsoup keeps the html, head and body that getHtmlData already built, and doc.toString
        // writes the whole document back out.
        Document doc = Jsoup.parse(content);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            // Only images that carry a class attribute are changed: class="a" src="x.jpg" gains
            // width="100%" height="auto", while an img without a class is left to the max-width
            // rule in the head.
            if (element.className() != null && element.className().length() > 0) {
                element.attr("width", "100%").attr("height", "auto");
            }
        }
        return doc.toString();
    }

    /**
     * 点赞或取消点赞
     */
    private void starOrNot() {
        HttpParams params = new HttpParams();
        params.put("id", id);
        // The server performs the toggle; the new count and liked state come from its response
        // rather than from flipping the button locally.
        OkGo.<NewsDetail>put("http://server.example/api/news/likeOrNot")
                .tag(this)
                .headers("token", PreferenceUtils.getInstance().getToken())
                .params(params)
                .execute(new JsonCallback<NewsDetail>(this) {
                    @Override
                    protected void onHandleSuccess(NewsDetail newsDetail) {
                        //成功之后重新设置页面内容
                        if (newsDetail.getNewsArticle().getLikeCount().equals("0")) {
                            tv_star_num.setText("点赞");
                        } else {
                            tv_star_num.setText(newsDetail.getNewsArticle().getLikeCount());
                        }
                        if (newsDetail.isLikeOrNot()) {
                            ll_star.setBackgroundResource(R.drawable.shape_star);
                            iv_star.setImageDrawable(getResources().getDrawable(R.mipmap.iv_star));
                            tv_star_num.setTextColor(getResources().getColor(R.color.color_star));
                        } else {
                            ll_star.setBackgroundResource(R.drawable.shape_unstar);
                            iv_star.setImageDrawable(getResources().getDrawable(R.mipmap.iv_unstar));
                            tv_star_num.setTextColor(getResources().getColor(R.color.color_text666));
                        }
                    }
                });
    }
}
