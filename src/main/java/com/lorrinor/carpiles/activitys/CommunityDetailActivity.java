/*
 * Shows one community post and its comments. onCreate reads the post id from the intent, builds
 * the header view, and fetches the comment list once. onResume, and each successful comment
 * submission, re-fetch the post detail that fills the header. The header views are created by
 * getHeaderView before any detail request can run, because the detail and like callbacks write
 * straight into them. Tapping the like area or the add-comment bar sends a user with no stored
 * user info to login; otherwise it sends the like request or opens the comment dialog.
 */
package com.lorrinor.carpiles.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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
import com.lorrinor.carpiles.beans.CommunityDetail;
import com.lorrinor.carpiles.beans.UpdateUser;
import com.lorrinor.carpiles.callback.Convert;
import com.lorrinor.carpiles.callback.JsonCallback;
import com.lorrinor.carpiles.utils.GlideUtils;
import com.lorrinor.carpiles.utils.IntentUtils;
import com.lorrinor.carpiles.utils.PreferenceUtils;
import com.lorrinor.carpiles.utils.ToastUtil;
import com.lorrinor.carpiles.view.CircleImageView;
import com.lorrinor.carpiles.view.CommentDialog;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class CommunityDetailActivity extends AbsActivity {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_write)
    ImageView ivWrite;
    @BindView(R.id.tl_add_message)
    RelativeLayout tlAddMessage;
    @BindView(R.id.iv_message_num)
    ImageView ivMessageNum;
    @BindView(R.id.rl_message_num)
    RelativeLayout rlMessageNum;
    private String title;
    private String content;
    private CommentAdapter mAdapter;
    /**
     * Backing list for the adapter. It is cleared on every comment response and refilled only when
     * the response is non-empty. Its size decides whether tapping the message-count area scrolls.
     */
    private List<Comment> listComment = new ArrayList<>();
    /**
     * Header views, assigned in getHeaderView; each is null until that method has run.
     */
    private TextView tv_name;
    private TextView tv_time;
    private TextView tv_content;
    private TextView tv_star_num;
    private LinearLayout ll_star;
    /**
     * Post id from the intent extra "id", 0 when the extra is absent. It is appended to both GET
     * URLs and sent as the parent id of new comments and as the "id" parameter of the like
     * request.
     */
    private int id;
    private CircleImageView circleImageView;
    private ImageView iv_star;
    /**
     * Created on the first detail response with a count other than "0", and reused afterwards.
     */
    private QBadgeView badgeView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_detail);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        id = getIntent().getIntExtra("id", 0);
        setTitle("社区详情");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        mAdapter = new CommentAdapter(this);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        recyclerview.setAdapter(mAdapter);
        // The header is added before any comments arrive, so it sits at adapter position 0 and the
        // first comment at position 1.
        mAdapter.addHeaderView(getHeaderView());
        loadData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and again on each return to this screen, for example after the login
        // screen opened by IntentUtils.toLogin, so the like state and counts are refetched with
        // the current token.
        loadDetail();
    }

    @OnClick({R.id.tl_add_message, R.id.rl_message_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tl_add_message:
                // Only a user with stored user info may comment; anyone else is sent to login and
                // the dialog is not shown.
                if (PreferenceUtils.getInstance().getUserInfo() == null) {
                    IntentUtils.toLogin(this);
                    return;
                }
                showCommentDialog();
                break;
            case R.id.rl_message_num:
                if (listComment.size() != 0) {
                    // Position 1 is the first comment, because the header view occupies position
                    // 0. Nothing scrolls while no comments are loaded.
                    recyclerview.smoothScrollToPosition(1);
                }
                break;
        }
    }

    /**
     * Requests the post's comments with type 1. The token header is added only when the stored
     * token is non-empty.
     */
    private void loadData() {
        HttpParams params = new HttpParams();
        params.put("type", 1);
        HttpHeaders headers = new HttpHeaders();
        if (!TextUtils.isEmpty(PreferenceUtils.getInstance().getToken())) {
            headers.put("token", PreferenceUtils.getInstance().getToken());
        }
        OkGo.<String>get("http://api.example/api/comment/" + id)
                .tag(this)
                .headers(headers)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Gson parses the raw body as a JSON array of Comment. An empty array
                        // shows the footer and leaves the adapter's data as it was.
                        List<Comment> tempList = new Gson().fromJson(response.body(), new TypeToken<List<Comment>>() {
                        }.getType());
                        listComment.clear();
                        if (tempList.size() == 0) {
                            // loadData is called only from onCreate, so this footer is added at
                            // most once per activity instance.
                            mAdapter.addFooterView(getFooterView());
                        } else {
                            listComment.addAll(tempList);
                            mAdapter.setNewData(listComment);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * The dialog's send callback passes the typed text straight to submitMessage; the dialog is
     * shown under the tag "comment".
     */
    private void showCommentDialog() {
        CommentDialog commentDialog = new CommentDialog("写评论...", new CommentDialog.SendListener() {
            @Override
            public void sendComment(String inputText) {
                submitMessage(inputText);
            }
        });
        commentDialog.show(getSupportFragmentManager(), "comment");
    }

    /**
     * Posts the comment as JSON, with the post id as parent and type 1, the same type value
     * loadData queries with. On success it shows a toast saying the comment awaits admin review
     * and reloads only the detail header, not the comment list.
     */
    private void submitMessage(String inputText) {
        AddComment addComment = new AddComment();
        addComment.setContent(inputText);
        addComment.setParentId(id);
        addComment.setType(1);
        OkGo.<UpdateUser>post("http://api.example/api/comment")
                .headers("token", PreferenceUtils.getInstance().getToken())
                .upJson(Convert.toJson(addComment))
                .tag(this)
                .execute(new JsonCallback<UpdateUser>(this) {
                    @Override
                    protected void onHandleSuccess(UpdateUser user) {
                        ToastUtil.makeText(CommunityDetailActivity.this, "发表成功,等待管理员审核");
                        loadDetail();
                    }

                    @Override
                    public void onError(Response<UpdateUser> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Fetches the post together with its like state and comment count, then redraws the header.
     * Each call assigns a new click listener to the like area, replacing the previous one.
     */
    private void loadDetail() {
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        if (!TextUtils.isEmpty(PreferenceUtils.getInstance().getToken())) {
            headers.put("token", PreferenceUtils.getInstance().getToken());
        }
        OkGo.<CommunityDetail>get("http://api.example/api/comment/content/" + id)
                .tag(this)
                .headers(headers)
                .params(params)
                .execute(new JsonCallback<CommunityDetail>(this) {
                    @Override
                    protected void onHandleSuccess(CommunityDetail detail) {
                        tv_name.setText(detail.getComment().getNickName());
                        tv_content.setText(detail.getComment().getContent());
                        tv_time.setText(detail.getComment().getCreateTime());
                        GlideUtils.loadHeader(CommunityDetailActivity.this, "http://file.example/" + detail.getComment().getHeadImage(), circleImageView);
                        // A null like count shows the placeholder label 点赞 instead of a number.
                        if (detail.getComment().getLikeCount() == null) {
                            tv_star_num.setText("点赞");
                        } else {
                            tv_star_num.setText(detail.getComment().getLikeCount());
                        }
                        // isLikeOrNot picks either the starred or the unstarred background, icon
                        // and text colour; starOrNot applies the same three changes.
                        if (detail.isLikeOrNot()) {
                            ll_star.setBackgroundResource(R.drawable.shape_star);
                            iv_star.setImageDrawable(getResources().getDrawable(R.mipmap.iv_star));
                            tv_star_num.setTextColor(getResources().getColor(R.color.color_star));
                        } else {
                            ll_star.setBackgroundResource(R.drawable.shape_unstar);
                            iv_star.setImageDrawable(getResources().getDrawable(R.mipmap.iv_unstar));
                            tv_star_num.setTextColor(getResources().getColor(R.color.color_text666));
                        }
                        // The count arrives as a string. For "0" no badge is set up; any other
                        // value is parsed with Integer.parseInt, so "12" gives a badge of 12 at
                        // the bottom end of rlMessageNum.
                        if (!detail.getCommentCount().equals("0")) {
                            // One badge serves every load, so a reload doesn't stack another.
                            if (badgeView == null) badgeView = new QBadgeView(CommunityDetailActivity.this);
                            badgeView.bindTarget(rlMessageNum).setGravityOffset(1, true).setBadgeGravity(Gravity.END | Gravity.BOTTOM).setBadgeBackgroundColor(getResources().getColor(R.color.red)).setBadgeNumber(Integer.parseInt(detail.getCommentCount()));
                        }
                        ll_star.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (PreferenceUtils.getInstance().getUserInfo() == null) {
                                    IntentUtils.toLogin(CommunityDetailActivity.this);
                                    return;
                                }
                                starOrNot();
                            }
                        });

                    }

                    @Override
                    public void onError(Response<CommunityDetail> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Inflates the header with a null parent and caches its child views in fields. onCreate calls
     * it before onResume can start loadDetail, whose response writes into these fields.
     */
    private View getHeaderView() {
        View view = View.inflate(this, R.layout.header_community_detail, null);
        circleImageView = (CircleImageView) view.findViewById(R.id.circleImageview);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_star_num = (TextView) view.findViewById(R.id.tv_star_num);
        ll_star = (LinearLayout) view.findViewById(R.id.ll_star);
        iv_star = (ImageView) view.findViewById(R.id.iv_star);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        return view;
    }

    /**
     * Footer shown when the comment request returns an empty array.
     */
    private View getFooterView() {
        return View.inflate(this, R.layout.footer_news_detail, null);
    }

    /**
     * Sends a PUT with the post id to the like endpoint and redraws the like area from the
     * returned detail, without reloading it. Unlike loadDetail, a null count here leaves the
     * current text unchanged, and a count of "0" shows the placeholder label.
     */
    private void starOrNot() {
        HttpParams params = new HttpParams();
        params.put("id", id);
        OkGo.<CommunityDetail>put("http://api.example/api/comment/likeOrNot")
                .tag(this)
                .headers("token", PreferenceUtils.getInstance().getToken())
                .params(params)
                .execute(new JsonCallback<CommunityDetail>(this) {
                    @Override
                    protected void onHandleSuccess(CommunityDetail detail) {
                        if (detail.getComment().getLikeCount() != null) {
                            if (detail.getComment().getLikeCount().equals("0")) {
                                tv_star_num.setText("点赞");
                            } else {
                                tv_star_num.setText(detail.getComment().getLikeCount());
                            }
                        }
                        if (detail.isLikeOrNot()) {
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
