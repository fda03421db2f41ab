/*
 * Robolectric tests for the news tab and article detail. The tab's pager is checked for its
 * channel count, a page title and the articles of the first channel. Tapping an article opens
 * either NewsDetailActivity with the article's id or a WebViewActivity with a share URL. Detail
 * tests check likes and comments when logged in, the redirect to login when not, and the handling
 * of an unknown id. Likes are always compared with the count read before the tap, so leftovers
 * from earlier runs do not matter.
 */
package com.lorrinor.carpiles.news;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.activitys.LoginActivity;
import com.lorrinor.carpiles.activitys.MainNewActivity;
import com.lorrinor.carpiles.activitys.NewsDetailActivity;
import com.lorrinor.carpiles.activitys.WebViewActivity;
import com.lorrinor.carpiles.adapter.ChannelPagerAdapter;
import com.lorrinor.carpiles.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsTest extends NewsTestBase {

    @Test
    public void newsTabShowsAChannelsArticlesAndOpensAnArticleOrItsWebPage() {
        MainNewActivity main = start(MainNewActivity.class);
        // The stored channel list is awaited before the news tab is opened; with the server down,
        // the next test expects the tab to come up with zero pages.
        waitFor(() -> PreferenceUtils.getInstance().getNewsItem() != null);
        main.findViewById(R.id.rb_news).performClick();
        waitFor(() -> main.findViewById(R.id.vp_content) != null);
        ViewPager pager = main.findViewById(R.id.vp_content);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("充电指南", pager.getAdapter().getPageTitle(1));
        // The first channel's fragment is taken from the pager's own adapter so that its list, and
        // not another page's, is read.
        RecyclerView list = ((ChannelPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.recyclerview);

        row(list, "社区充电桩共享试点").performClick();
        Intent detail = nextStarted(main);
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(9, detail.getIntExtra("id", 0));
        // The first channel's list must not contain an article that belongs to a different
        // channel.
        assertFalse("another channel's article", texts(list).contains("冬季用车：电池保温与充电小技巧"));

        // This article opens a web page instead of the detail screen, and the loaded URL carries
        // its id, 6.
        row(list, "高速服务区充电站开通").performClick();
        WebViewActivity web = follow(main, WebViewActivity.class);
        assertEquals("http://share.example/newsDetail?id=6", shadowOf((WebView) web.findViewById(R.id.wv_content)).getLastLoadedUrl());
    }

    @Test
    public void withNoChannelsStoredTheNewsTabOpensWithoutPages() throws Exception {
        serverDown(() -> {
            MainNewActivity main = start(MainNewActivity.class);
            main.findViewById(R.id.rb_news).performClick();
            waitFor(() -> main.findViewById(R.id.vp_content) != null);
            assertEquals(0, ((ViewPager) main.findViewById(R.id.vp_content)).getAdapter().getCount());
        });
    }

    @Test
    public void articleShowsItsCountsAndALikeAndACommentCount() {
        loginNewUser();
        NewsDetailActivity detail = start(NewsDetailActivity.class, article(5, "充电桩分时电价说明"));
        waitFor(() -> texts(detail).contains("充电桩分时电价说明"));
        TextView stars = detail.findViewById(R.id.tv_star_num);
        // With no likes the label shows a word instead of a number; that word is counted as 0, so
        // the test then expects "1".
        int likes = stars.getText().toString().equals("点赞") ? 0 : Integer.parseInt(stars.getText().toString());
        detail.findViewById(R.id.ll_star).performClick();
        waitFor(() -> stars.getText().toString().equals(String.valueOf(likes + 1)));

        // Two spaces count as empty: a toast must appear and the dialog must stay added, so the
        // same dialog is used for the real comment below.
        DialogFragment dialog = comment(detail, "  ");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertTrue("the empty comment closed the dialog", dialog.isAdded());
        String text = "谷时充电确实省钱 " + System.nanoTime();
        ((TextView) dialog.getView().findViewById(R.id.et_comment)).setText(text);
        dialog.getView().findViewById(R.id.tv_send).performClick();
        waitFor(() -> "发表成功,等待管理员审核".equals(ShadowToast.getTextOfLatestToast()));

        // Reopening the article must show the new comment and keep the like count at its raised
        // value.
        NewsDetailActivity again = start(NewsDetailActivity.class, article(5, "充电桩分时电价说明"));
        row(again.findViewById(R.id.recyclerview), text);
        TextView starsAgain = again.findViewById(R.id.tv_star_num);
        waitFor(() -> starsAgain.getText().toString().equals(String.valueOf(likes + 1)));
    }

    @Test
    public void loggedOutLikeAndCommentOpenLogin() {
        // No login happens here, so both the like and the comment bar must start LoginActivity.
        NewsDetailActivity detail = start(NewsDetailActivity.class, article(1, "快充网络再扩容，城区新增四十座充电站"));
        waitFor(() -> texts(detail).contains("快充网络再扩容，城区新增四十座充电站"));
        detail.findViewById(R.id.ll_star).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        detail.findViewById(R.id.tl_add_message).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
    }

    @Test
    public void unknownArticleShowsTheServersMessageAndClosesTheProgressDialog() {
        // Id 999 is one the server rejects; its message must reach a toast, and the progress
        // dialog must be closed afterwards.
        NewsDetailActivity detail = start(NewsDetailActivity.class, article(999, "?"));
        waitFor(() -> "文章不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("progress dialog left open", ShadowDialog.getLatestDialog().isShowing());
    }
}
