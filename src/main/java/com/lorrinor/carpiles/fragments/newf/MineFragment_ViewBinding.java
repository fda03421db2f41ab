/*
 * Binds the views of MineFragment's inflated layout onto its fields and routes taps on twelve of
 * those views to methods on the fragment, then releases all of it. The constructor looks up each
 * view by id in the source view, casts it to the declared widget type and stores it on the target.
 * Each clickable view is also kept in a private field here and gets a debounced click listener
 * that calls one fragment method. unbind() must come after the constructor and only once: it nulls
 * every target field, then detaches and drops the twelve listeners.
 */
package com.lorrinor.carpiles.fragments.newf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.view.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Fragment the fields are written into; it is set back to null by unbind(), and that null is
     * what marks the bindings as cleared.
     */
    private MineFragment target;
    /**
     * The clickable views are held here as well as on the target because unbind() nulls the
     * target's fields before it removes listeners, so these are the only handles left to detach
     * them through.
     */
    private View circleImageviewView;
    private View rlBalanceView;
    private View rlMycharingView;
    private View rlIncommingView;
    private View rlIdentifyView;
    private View rlMyFeedbackView;
    private View rlClearCacheView;
    private View rlModifyPasswordView;
    private View rlProtocalView;
    private View rlAboutView;
    private View rlLicenseNumView;
    private View rlYinsiView;

    /**
     * Must run on the UI thread. Each required lookup throws IllegalStateException, with the
     * quoted description in the message, if the id is absent from source; a cast to the wrong
     * widget class also fails. So the layout must contain every id bound below.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        target.ivBgMine = Utils.findRequiredViewAsType(source, R.id.iv_bg_mine, "field 'ivBgMine'", ImageView.class);
        // Reused for each clickable view: it is looked up once, cast onto the target field,
        // remembered in a private field and given its listener.
        View view;
        // The description names both the field and the click method, so a missing view reports
        // which binding needed it.
        view = Utils.findRequiredView(source, R.id.circleImageview, "field 'circleImageview' and method 'personal'");
        target.circleImageview = Utils.castView(view, R.id.circleImageview, "field 'circleImageview'", CircleImageView.class);
        circleImageviewView = view;
        // The debouncing listener drops further clicks until the main thread has run its next
        // posted task, so a fast double tap calls personal() once. The enabled flag is shared by
        // all such listeners, which makes a tap on one row briefly block taps on the others too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Captures the final constructor parameter, so the listener keeps the fragment
                // reachable for as long as the view holds it.
                target.personal();
            }
        });
        // Display-only views, such as this name label, get a field and no listener, and they are
        // not kept here for unbind().
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivTag0 = Utils.findRequiredViewAsType(source, R.id.iv_tag0, "field 'ivTag0'", ImageView.class);
        target.tvTag0 = Utils.findRequiredViewAsType(source, R.id.tv_tag0, "field 'tvTag0'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_balance, "field 'rlBalance' and method 'toBalance'");
        target.rlBalance = Utils.castView(view, R.id.rl_balance, "field 'rlBalance'", RelativeLayout.class);
        rlBalanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toBalance();
            }
        });
        target.ivTag6 = Utils.findRequiredViewAsType(source, R.id.iv_tag6, "field 'ivTag6'", ImageView.class);
        target.tvMycharingCard = Utils.findRequiredViewAsType(source, R.id.tv_mycharing_card, "field 'tvMycharingCard'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_mycharing, "field 'rlMycharing' and method 'mycharing'");
        target.rlMycharing = Utils.castView(view, R.id.rl_mycharing, "field 'rlMycharing'", RelativeLayout.class);
        rlMycharingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mycharing();
            }
        });
        target.ivTag1 = Utils.findRequiredViewAsType(source, R.id.iv_tag1, "field 'ivTag1'", ImageView.class);
        // The handler is the fragment method named rl_incomming, which is a different member from
        // the rlIncomming field.
        view = Utils.findRequiredView(source, R.id.rl_incomming, "field 'rlIncomming' and method 'rl_incomming'");
        target.rlIncomming = Utils.castView(view, R.id.rl_incomming, "field 'rlIncomming'", RelativeLayout.class);
        rlIncommingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rl_incomming();
            }
        });
        target.ivIdentifyIcon = Utils.findRequiredViewAsType(source, R.id.iv_identify_icon, "field 'ivIdentifyIcon'", ImageView.class);
        target.tvIdentifyState = Utils.findRequiredViewAsType(source, R.id.tv_identify_state, "field 'tvIdentifyState'", TextView.class);
        target.ivIdentify = Utils.findRequiredViewAsType(source, R.id.iv_identify, "field 'ivIdentify'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_identify, "field 'rlIdentify' and method 'identify'");
        target.rlIdentify = Utils.castView(view, R.id.rl_identify, "field 'rlIdentify'", RelativeLayout.class);
        rlIdentifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.identify();
            }
        });
        target.ivMyFeedback = Utils.findRequiredViewAsType(source, R.id.iv_my_feedback, "field 'ivMyFeedback'", ImageView.class);
        target.ivMyFeedbackForward = Utils.findRequiredViewAsType(source, R.id.iv_my_feedback_forward, "field 'ivMyFeedbackForward'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_my_feedback, "field 'rlMyFeedback' and method 'feedback'");
        target.rlMyFeedback = Utils.castView(view, R.id.rl_my_feedback, "field 'rlMyFeedback'", RelativeLayout.class);
        rlMyFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.feedback();
            }
        });
        target.ivTag2 = Utils.findRequiredViewAsType(source, R.id.iv_tag2, "field 'ivTag2'", ImageView.class);
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_clear_cache, "field 'rlClearCache' and method 'clearcache'");
        target.rlClearCache = Utils.castView(view, R.id.rl_clear_cache, "field 'rlClearCache'", RelativeLayout.class);
        rlClearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearcache();
            }
        });
        target.ivTag3 = Utils.findRequiredViewAsType(source, R.id.iv_tag3, "field 'ivTag3'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_modify_password, "field 'rlModifyPassword' and method 'modifyPassword'");
        target.rlModifyPassword = Utils.castView(view, R.id.rl_modify_password, "field 'rlModifyPassword'", RelativeLayout.class);
        rlModifyPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.modifyPassword();
            }
        });
        target.ivTag4 = Utils.findRequiredViewAsType(source, R.id.iv_tag4, "field 'ivTag4'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_protocal, "field 'rlProtocal' and method 'protocal'");
        target.rlProtocal = Utils.castView(view, R.id.rl_protocal, "field 'rlProtocal'", RelativeLayout.class);
        rlProtocalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.protocal();
            }
        });
        target.ivTag5 = Utils.findRequiredViewAsType(source, R.id.iv_tag5, "field 'ivTag5'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'about'");
        target.rlAbout = Utils.castView(view, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
        rlAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.about();
            }
        });
        target.ivLicenseNum = Utils.findRequiredViewAsType(source, R.id.iv_license_num, "field 'ivLicenseNum'", ImageView.class);
        target.tvLicenseNum = Utils.findRequiredViewAsType(source, R.id.tv_license_num, "field 'tvLicenseNum'", TextView.class);
        // The field name ivIvLicenseNumNext is bound exactly as declared on the fragment, with the
        // doubled prefix kept.
        target.ivIvLicenseNumNext = Utils.findRequiredViewAsType(source, R.id.iv_iv_license_num_next, "field 'ivIvLicenseNumNext'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_license_num, "field 'rlLicenseNum' and method 'license'");
        target.rlLicenseNum = Utils.castView(view, R.id.rl_license_num, "field 'rlLicenseNum'", RelativeLayout.class);
        rlLicenseNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.license();
            }
        });
        target.ivYinsi = Utils.findRequiredViewAsType(source, R.id.iv_yinsi, "field 'ivYinsi'", ImageView.class);
        // The last of the twelve clickable views. Any clickable view added to this constructor
        // also needs its own private field and a matching detach in unbind().
        view = Utils.findRequiredView(source, R.id.rl_yinsi, "field 'rlYinsi' and method 'yinsi'");
        target.rlYinsi = Utils.castView(view, R.id.rl_yinsi, "field 'rlYinsi'", RelativeLayout.class);
        rlYinsiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.yinsi();
            }
        });
    }

    /**
     * Subclasses that override unbind() must call this implementation, because it alone clears the
     * fields and listeners set by the constructor.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local before the field is nulled, so the clearing below still
        // has the fragment to write to.
        MineFragment target = this.target;
        // A second call finds target already null and throws instead of running the listener
        // cleanup against views that are gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that, from here on, this binding counts as unbound even if a later step
        // fails.
        this.target = null;

        // Every field the constructor assigned is nulled, 34 in all, so the fragment no longer
        // refers to views of a destroyed layout. A field added to the constructor must be added
        // here too.
        target.ivBgMine = null;
        target.circleImageview = null;
        target.tvName = null;
        target.ivTag0 = null;
        target.tvTag0 = null;
        target.tvBalance = null;
        target.rlBalance = null;
        target.ivTag6 = null;
        target.tvMycharingCard = null;
        target.rlMycharing = null;
        target.ivTag1 = null;
        target.rlIncomming = null;
        target.ivIdentifyIcon = null;
        target.tvIdentifyState = null;
        target.ivIdentify = null;
        target.rlIdentify = null;
        target.ivMyFeedback = null;
        target.ivMyFeedbackForward = null;
        target.rlMyFeedback = null;
        target.ivTag2 = null;
        target.tvCacheSize = null;
        target.rlClearCache = null;
        target.ivTag3 = null;
        target.rlModifyPassword = null;
        target.ivTag4 = null;
        target.rlProtocal = null;
        target.ivTag5 = null;
        target.rlAbout = null;
        target.ivLicenseNum = null;
        target.tvLicenseNum = null;
        target.ivIvLicenseNumNext = null;
        target.rlLicenseNum = null;
        target.ivYinsi = null;
        target.rlYinsi = null;

        // Each listener captures the fragment, so it is removed from its view before the reference
        // is dropped. This stops a view that outlives the fragment from keeping the fragment
        // alive, and from calling into it after unbinding.
        circleImageviewView.setOnClickListener(null);
        circleImageviewView = null;
        rlBalanceView.setOnClickListener(null);
        rlBalanceView = null;
        rlMycharingView.setOnClickListener(null);
        rlMycharingView = null;
        rlIncommingView.setOnClickListener(null);
        rlIncommingView = null;
        rlIdentifyView.setOnClickListener(null);
        rlIdentifyView = null;
        rlMyFeedbackView.setOnClickListener(null);
        rlMyFeedbackView = null;
        rlClearCacheView.setOnClickListener(null);
        rlClearCacheView = null;
        rlModifyPasswordView.setOnClickListener(null);
        rlModifyPasswordView = null;
        rlProtocalView.setOnClickListener(null);
        rlProtocalView = null;
        rlAboutView.setOnClickListener(null);
        rlAboutView = null;
        rlLicenseNumView.setOnClickListener(null);
        rlLicenseNumView = null;
        rlYinsiView.setOnClickListener(null);
        rlYinsiView = null;
    }
}
