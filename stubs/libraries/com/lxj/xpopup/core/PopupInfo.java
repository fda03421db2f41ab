// Stand-in for XPopup's popup settings (library not served): what XPopup.Builder collected for
// one popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupInfo {
    public View atView;
    public PopupPosition popupPosition = PopupPosition.Bottom;
    public SimpleCallback callback;
    public boolean autoOpenSoftInput;
}
