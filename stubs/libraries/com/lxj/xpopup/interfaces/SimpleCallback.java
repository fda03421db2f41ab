// Stand-in for XPopup's SimpleCallback (library not served): told when a popup is shown and
// dismissed; both do nothing unless overridden.
package com.lxj.xpopup.interfaces;

public class SimpleCallback {
    public void onShow() {
    }

    public void onDismiss() {
    }
}
