/*
 * Robolectric tests for feedback: the answered list opened from the home tab, and the logged-in
 * user's own list together with the add-feedback screen. The second test keeps an
 * ActivityController for its list screen, so it can pause and resume that same instance after the
 * add screen finishes. It then checks that the new entry appears and that the empty view is
 * hidden.
 */
package com.lorrinor.carpiles.news;

import android.view.View;
import android.widget.EditText;

import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.activitys.AddFeedbackActivity;
import com.lorrinor.carpiles.activitys.FeedbackListActivity;
import com.lorrinor.carpiles.activitys.MainNewActivity;
import com.lorrinor.carpiles.activitys.MyFeedbackActivity;
import com.lorrinor.carpiles.fragments.newf.HomeFragment;
import com.lorrinor.carpiles.fragments.newf.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends NewsTestBase {

    @Test
    public void homeFeedbackListsAnsweredQuestions() {
        MainNewActivity main = mainOn(R.id.rb_home);
        tab(main, HomeFragment.class).findViewById(R.id.ll_feedback).performClick();
        FeedbackListActivity list = follow(main, FeedbackListActivity.class);
        row(list.findViewById(R.id.recyclerview), "余额可以提现吗？");
        // Both the question and its answer must be present in the list's rows.
        row(list.findViewById(R.id.recyclerview), "可以，在我的钱包中申请提现，一至三个工作日到账。");
    }

    @Test
    public void sentFeedbackShowsInMyFeedbackAndEmptyTextIsRefused() {
        loginNewUser();
        MainNewActivity main = mainOn(R.id.rb_mine);
        tab(main, MineFragment.class).findViewById(R.id.rl_my_feedback).performClick();
        // The started intent is built through a kept controller instead of follow, so this same
        // MyFeedbackActivity can be paused and resumed later.
        ActivityController<MyFeedbackActivity> controller = Robolectric.buildActivity(MyFeedbackActivity.class, nextStarted(main)).setup();
        MyFeedbackActivity mine = controller.get();
        // A freshly logged-in user has no feedback yet, so the empty view must show first.
        waitFor(() -> mine.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);

        mine.findViewById(R.id.right_image_menu).performClick();
        AddFeedbackActivity add = follow(mine, AddFeedbackActivity.class);
        // An empty message must produce a toast and keep the add screen open.
        add.findViewById(R.id.tv_three).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        String text = "希望增加预约充电功能 " + System.nanoTime();
        ((EditText) add.findViewById(R.id.et_message)).setText(text);
        add.findViewById(R.id.tv_three).performClick();
        waitFor(add::isFinishing);

        // Only a pause and resume of the same instance happens here, so the new entry must show
        // without restarting the screen.
        controller.pause().resume();
        row(mine.findViewById(R.id.recyclerview), text);
        assertEquals(View.GONE, mine.findViewById(R.id.ll_empty).getVisibility());
    }
}
