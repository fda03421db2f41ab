package com.lorrinor.carpiles.news;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lorrinor.carpiles.AppTestBase;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.activitys.MainNewActivity;

/**
 * What the news, community and feedback tests share: the main screen on a tab, a list's row by
 * its text, and the comment dialog.
 */
public abstract class NewsTestBase extends AppTestBase {

    /** The main screen as the splash opens it, on the given tab. */
    static MainNewActivity mainOn(int tab) {
        MainNewActivity main = start(MainNewActivity.class);
        main.findViewById(tab).performClick();
        waitFor(() -> true);
        return main;
    }

    /** The view of the tab (a fragment of the main screen) of that class. */
    static View tab(AppCompatActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Waits until the list shows a row with that text, and gives the row. */
    static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps the add-comment bar, types the text into the dialog and taps send. */
    static DialogFragment comment(AppCompatActivity screen, String text) {
        screen.findViewById(R.id.tl_add_message).performClick();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("comment") != null);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("comment");
        waitFor(() -> dialog.getView() != null);
        ((EditText) dialog.getView().findViewById(R.id.et_comment)).setText(text);
        dialog.getView().findViewById(R.id.tv_send).performClick();
        waitFor(() -> true);
        return dialog;
    }

    static Intent article(int id, String title) {
        return new Intent().putExtra("id", id).putExtra("title", title).putExtra("subTitle", "")
                .putExtra("thumb", "http://files.evcharge.example/news/" + id + ".png");
    }
}
