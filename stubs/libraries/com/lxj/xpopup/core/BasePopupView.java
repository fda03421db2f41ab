// Stand-in for XPopup's BasePopupView (library not served): a FrameLayout that show() adds over
// the activity's content view (android.R.id.content) on a dimmed shade, after inflating
// getImplLayoutId() into itself and calling onCreate() once. Tapping the shade or Back dismisses.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {

    /** Set by XPopup.Builder.asCustom. */
    public PopupInfo popupInfo = new PopupInfo();
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setFocusableInTouchMode(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** The layout shown in the popup; subclasses return theirs. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, after the layout is inflated into this view. */
    protected void onCreate() {
    }

    /** Where the inflated layout sits inside the popup. */
    protected int getContentGravity() {
        return Gravity.CENTER;
    }

    /** Where the popup starts, measured from the top of the activity's content view. */
    protected int getPopupTop(ViewGroup root) {
        return 0;
    }

    /**
     * Unlike the library, this stub plays no show animation: the popup appears at once and onShow
     * is called before show() returns, not after an animation ends.
     */
    public BasePopupView show() {
        if (showing) {
            return this;
        }
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                View impl = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
                LayoutParams lp = (LayoutParams) impl.getLayoutParams();
                lp.gravity = getContentGravity();
                impl.setClickable(true); // taps inside the popup do not reach the shade
                addView(impl, lp);
            }
            onCreate();
        }
        ViewGroup root = findActivity(getContext()).findViewById(android.R.id.content);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.topMargin = getPopupTop(root);
        root.addView(this, lp);
        showing = true;
        requestFocus();
        if (popupInfo.autoOpenSoftInput) {
            final EditText input = firstEditText(this);
            if (input != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        input.requestFocus();
                        inputMethods().showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
            }
        }
        if (popupInfo.callback != null) {
            popupInfo.callback.onShow();
        }
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        // The library plays a dismiss animation before taking the popup off screen and calling
        // onDismiss; this stub does both at once.
        showing = false;
        inputMethods().hideSoftInputFromWindow(getWindowToken(), 0);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (popupInfo.callback != null) {
            popupInfo.callback.onDismiss();
        }
    }

    public boolean isShow() {
        return showing;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private InputMethodManager inputMethods() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("A popup needs an Activity context");
    }
}
