/*
 * Shows the logged-in user's name, verification state, plate, head picture and balance, plus the
 * cache size, and sends each row either to its screen or to login. showUser runs on every resume
 * and whenever the fragment is shown again. It reads the saved user from PreferenceUtils and
 * fetches the balance over the network; with no saved user it blanks the fields instead. A head
 * change goes from the gallery pick to the crop screen, and the returned url is saved into the
 * stored user. The cache row measures and empties the activity's cache directory with two
 * recursive helpers.
 */
package com.lorrinor.carpiles.fragments.newf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.activitys.ChangeUserIconActivity;
import com.lorrinor.carpiles.activitys.IDCardVerifyActivity;
import com.lorrinor.carpiles.activitys.IncomeActivity;
import com.lorrinor.carpiles.activitys.LicenseNumActivity;
import com.lorrinor.carpiles.activitys.ModifyPasswordActivity;
import com.lorrinor.carpiles.activitys.MyAccountActivity;
import com.lorrinor.carpiles.activitys.MyCharingActivity;
import com.lorrinor.carpiles.activitys.MyFeedbackActivity;
import com.lorrinor.carpiles.activitys.WebActivity;
import com.lorrinor.carpiles.base.BaseFragment;
import com.lorrinor.carpiles.beans.Account;
import com.lorrinor.carpiles.beans.UserInfo;
import com.lorrinor.carpiles.callback.JsonCallback;
import com.lorrinor.carpiles.utils.GlideUtils;
import com.lorrinor.carpiles.utils.ImageTools;
import com.lorrinor.carpiles.utils.IntentUtils;
import com.lorrinor.carpiles.utils.PreferenceUtils;
import com.lorrinor.carpiles.utils.StringUtils;
import com.lorrinor.carpiles.utils.SystemUtils;
import com.lorrinor.carpiles.view.CircleImageView;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.util.Locale;

/**
 * The mine tab: the user, the balance and a row for each of the user's screens.
 */
public class MineFragment extends BaseFragment {

    ImageView ivBgMine;
    CircleImageView circleImageview;
    TextView tvName;
    ImageView ivTag0;
    TextView tvTag0;
    TextView tvBalance;
    RelativeLayout rlBalance;
    ImageView ivTag6;
    TextView tvMycharingCard;
    RelativeLayout rlMycharing;
    ImageView ivTag1;
    RelativeLayout rlIncomming;
    ImageView ivIdentifyIcon;
    TextView tvIdentifyState;
    ImageView ivIdentify;
    RelativeLayout rlIdentify;
    ImageView ivMyFeedback;
    ImageView ivMyFeedbackForward;
    RelativeLayout rlMyFeedback;
    ImageView ivTag2;
    TextView tvCacheSize;
    RelativeLayout rlClearCache;
    ImageView ivTag3;
    RelativeLayout rlModifyPassword;
    ImageView ivTag4;
    RelativeLayout rlProtocal;
    ImageView ivTag5;
    RelativeLayout rlAbout;
    ImageView ivLicenseNum;
    TextView tvLicenseNum;
    ImageView ivIvLicenseNumNext;
    RelativeLayout rlLicenseNum;
    ImageView ivYinsi;
    RelativeLayout rlYinsi;

    /**
     * Request codes that tell onActivityResult which step has returned: the gallery pick or the
     * crop screen.
     */
    private static final int PICK_IMAGE = 2;
    private static final int CLIP_IMAGE = 3;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void initListener() {
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a logged-out user is sent to login; once logged in, a tap on the name does
                // nothing.
                if (PreferenceUtils.getInstance().getUserInfo() == null) IntentUtils.toLogin(getActivity());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment switched back into view by show/hide gets no onResume, so the user is
        // refreshed here as well.
        if (!hidden) showUser();
    }

    private void showUser() {
        // Bytes divided by 1048576 give mebibytes to two decimals, e.g. 3,145,728 bytes shows as
        // 3.00M; Locale.US keeps the dot as the decimal sign.
        tvCacheSize.setText(String.format(Locale.US, "%.2fM", size(getActivity().getCacheDir()) / 1048576f));
        UserInfo user = PreferenceUtils.getInstance().getUserInfo();
        // Logged out: placeholders replace any values left from an earlier user, and no balance
        // request is made.
        if (user == null) {
            tvName.setText("点击登录");
            tvIdentifyState.setText("");
            tvLicenseNum.setText("");
            tvBalance.setText("");
            circleImageview.setImageResource(R.drawable.account_icon);
            return;
        }
        // The mobile number stands in when no name is set; an empty or null id card counts as
        // unverified.
        tvName.setText(TextUtils.isEmpty(user.getName()) ? user.getMobile() : user.getName());
        tvIdentifyState.setText(TextUtils.isEmpty(user.getIdcard()) ? "未认证" : "已认证");
        tvLicenseNum.setText(user.getCarNo() == null ? "" : user.getCarNo());
        GlideUtils.loadHeader(getActivity(), user.getPicture(), circleImageview);
        // The request carries the saved token and is tagged with this fragment, so OkGo can cancel
        // it by that tag; only a successful result touches the balance text.
        OkGo.<Account>get("https://charging-api.example/api/user/account")
                .tag(this)
                .headers("token", PreferenceUtils.getInstance().getToken())
                .execute(new JsonCallback<Account>(getActivity()) {
                    @Override
                    protected void onHandleSuccess(Account account) {
                        tvBalance.setText(StringUtils.float2last2(account.getUseableBalance()) + "元");
                    }
                });
    }

    /** Opens the screen when a user is logged in, else the login. */
    private void open(Class<?> screen) {
        if (PreferenceUtils.getInstance().getUserInfo() == null) {
            IntentUtils.toLogin(getActivity());
        } else {
            startActivity(new Intent(getActivity(), screen));
        }
    }

    void personal() {
        // When logged in, the gallery opens for any image type, and its result comes back to
        // onActivityResult under PICK_IMAGE.
        if (PreferenceUtils.getInstance().getUserInfo() == null) IntentUtils.toLogin(getActivity());
        else startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_IMAGE);
    }

    /** A picked image goes to the crop screen; the cropped head's url is kept in the saved user. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For either request, a cancelled screen or one that returns no data ends here.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        if (requestCode == PICK_IMAGE && data.getData() != null) {
            // The picked image is first copied to a local file by ImageTools.saveUri, and that
            // path is handed to the crop screen; the path is null if the copy fails.
            startActivityForResult(new Intent(getActivity(), ChangeUserIconActivity.class)
                    .putExtra("path", ImageTools.saveUri(getActivity(), data.getData())), CLIP_IMAGE);
        } else if (requestCode == CLIP_IMAGE) {
            // The crop screen returns the new head's url under headurl; once stored, the next
            // showUser loads it.
            UserInfo user = PreferenceUtils.getInstance().getUserInfo();
            user.setPicture(data.getStringExtra("headurl"));
            PreferenceUtils.getInstance().saveUserInfo(user);
        }
    }

    void toBalance() {
        open(MyAccountActivity.class);
    }

    void mycharing() {
        open(MyCharingActivity.class);
    }

    void rl_incomming() {
        open(IncomeActivity.class);
    }

    void identify() {
        open(IDCardVerifyActivity.class);
    }

    void feedback() {
        open(MyFeedbackActivity.class);
    }

    void clearcache() {
        // The cache directory itself is kept and only its contents go; showUser then measures the
        // size again.
        delete(getActivity().getCacheDir());
        showUser();
    }

    void modifyPassword() {
        open(ModifyPasswordActivity.class);
    }

    void protocal() {
        // WebActivity picks its page by type: 1 for this row, 2 for the yinsi row.
        startActivity(new Intent(getActivity(), WebActivity.class).putExtra("type", 1));
    }

    void about() {
        // The title and button text are fixed; the message joins the app name and the version name
        // from SystemUtils.
        new AlertDialog.Builder(getActivity()).setTitle("关于我们")
                .setMessage(getString(R.string.app_name) + " " + SystemUtils.getVerName(getActivity()))
                .setPositiveButton("确定", null).show();
    }

    void license() {
        open(LicenseNumActivity.class);
    }

    void yinsi() {
        startActivity(new Intent(getActivity(), WebActivity.class).putExtra("type", 2));
    }

    /**
     * A file counts its length, and a directory adds up its children recursively; an unreadable
     * directory (listFiles null) counts as 0. Example: a folder holding files of 100 and 200 bytes
     * plus an empty subfolder gives 300.
     */
    private static long size(File file) {
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) for (File child : children) size += size(child);
        return size;
    }

    /**
     * Depth first: each child's contents go before the child, since File.delete fails on a
     * non-empty directory. Failed deletes are ignored, and dir itself is kept.
     */
    private static void delete(File dir) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            delete(child);
            child.delete();
        }
    }
}
