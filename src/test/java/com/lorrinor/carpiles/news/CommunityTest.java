/*
 * Robolectric tests for the community screens: the tab's post list, a post's detail, the user's
 * own posts and the add-post screen. Each test taps views as a user would and then checks the text
 * shown, the intent started or the latest toast. Posts and comments written by a test carry a
 * System.nanoTime() suffix, so the row found afterwards belongs to this run and not to an earlier
 * one. One test writes its posts directly through call and hides them in finally, so other tests
 * that list posts do not see them.
 */
package com.lorrinor.carpiles.news;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.activitys.AddCommunityActivity;
import com.lorrinor.carpiles.activitys.CommunityDetailActivity;
import com.lorrinor.carpiles.activitys.LoginActivity;
import com.lorrinor.carpiles.activitys.MainNewActivity;
import com.lorrinor.carpiles.activitys.MyCommunityActivity;
import com.lorrinor.carpiles.fragments.newf.CommunityFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Accounts;
import standin.Community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class CommunityTest extends NewsTestBase {

    /**
     * The post these tests look for in the list and the detail; its id is asserted to be 2 when
     * the row is opened, and the detail test opens id 2 directly.
     */
    private static final String POST = "冬天续航掉得厉害，大家都是怎么保温的？";

    @Test
    public void communityTabLikesAPostAndOpensIt() {
        loginNewUser();
        MainNewActivity main = mainOn(R.id.rb_community);
        RecyclerView list = tab(main, CommunityFragment.class).findViewById(R.id.recyclerview);
        TextView star = row(list, POST).findViewById(R.id.tv_star);
        // The count is read before the tap, so the expectation is relative and holds whatever
        // likes earlier runs left: a row showing 7 must come to show 8.
        int likes = Integer.parseInt(star.getText().toString());
        star.performClick();
        // The new count is waited for rather than asserted at once, because it may change only
        // after the like request completes.
        waitFor(() -> star.getText().toString().equals(String.valueOf(likes + 1)));

        // The row is looked up again instead of reusing the earlier view, since the list may have
        // rebound its children after the like.
        row(list, POST).performClick();
        Intent detail = nextStarted(main);
        assertEquals(CommunityDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The default of 0 makes a missing "id" extra fail this assertion instead of throwing.
        assertEquals(2, detail.getIntExtra("id", 0));
    }

    @Test
    public void loggedOutTheAddAndMineIconsOpenLogin() {
        // No user is logged in here, so both icons must start LoginActivity instead of their own
        // screens.
        MainNewActivity main = mainOn(R.id.rb_community);
        View community = tab(main, CommunityFragment.class);
        community.findViewById(R.id.iv__community_add).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        community.findViewById(R.id.iv_my_community).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void postDetailShowsItsCommentsAndTakesALikeAndAComment() {
        loginNewUser();
        CommunityDetailActivity detail = start(CommunityDetailActivity.class, new Intent().putExtra("id", 2));
        waitFor(() -> texts(detail).contains(POST));
        // The returned row is not used; the call only checks that this existing comment eventually
        // shows in the detail's list.
        row(detail.findViewById(R.id.recyclerview), "出门前先预热电池，能好不少。");
        TextView stars = detail.findViewById(R.id.tv_star_num);
        int likes = Integer.parseInt(stars.getText().toString());
        detail.findViewById(R.id.ll_star).performClick();
        waitFor(() -> stars.getText().toString().equals(String.valueOf(likes + 1)));

        String text = "车库里充电也能保温 " + System.nanoTime();
        comment(detail, text);
        waitFor(() -> "发表成功,等待管理员审核".equals(ShadowToast.getTextOfLatestToast()));
        // A second detail activity loads the post afresh, and the comment just sent must be among
        // its rows.
        CommunityDetailActivity again = start(CommunityDetailActivity.class, new Intent().putExtra("id", 2));
        row(again.findViewById(R.id.recyclerview), text);
    }

    @Test
    public void myPostsAskAgainForAPageThatFailedToLoad() throws Exception {
        // The user is kept so that finally hides exactly this account's posts.
        Accounts.User user = loginNewUser();
        try {
            // Writes posts numbered 0 to 11; the test then waits for number 11 and hands the total
            // of 12 to failedPageComesNextTime.
            for (int i = 0; i < 12; i++) {
                call("POST", "comment", "{\"content\":\"充电记录 " + i + "\"}");
            }
            MyCommunityActivity mine = start(MyCommunityActivity.class);
            RecyclerView rows = mine.findViewById(R.id.recyclerview);
            View refresh = mine.findViewById(R.id.refreshLayout);
            row(rows, "充电记录 11");
            failedPageComesNextTime(refresh, rows, 12);
        } finally {
            // Runs even when an assertion fails, so the twelve posts never reach later tests.
            Community.hide(user.id);
        }
    }

    @Test
    public void aNewPostShowsInMyPostsAndAnEmptyOneIsRefused() {
        loginNewUser();
        MainNewActivity main = mainOn(R.id.rb_community);
        View community = tab(main, CommunityFragment.class);
        community.findViewById(R.id.iv__community_add).performClick();
        AddCommunityActivity add = follow(main, AddCommunityActivity.class);
        // Sending with an empty message must be refused with a toast while the screen stays open.
        add.findViewById(R.id.tv_three).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        String text = "今天第一次用扫码充电 " + System.nanoTime();
        ((EditText) add.findViewById(R.id.et_message)).setText(text);
        add.findViewById(R.id.tv_three).performClick();
        // The add screen finishing is what shows the post was accepted.
        waitFor(add::isFinishing);

        community.findViewById(R.id.iv_my_community).performClick();
        MyCommunityActivity mine = follow(main, MyCommunityActivity.class);
        row(mine.findViewById(R.id.recyclerview), text);
        assertEquals(View.GONE, mine.findViewById(R.id.ll_empty).getVisibility());
        // The shared post belongs to another account, so it must not appear among this user's
        // posts.
        assertFalse("only the user's own posts", texts(mine).contains(POST));
    }
}
