// Stand-in for XPopup's PopupPosition (library not served): where an attached popup opens
// relative to its anchor view. Only Bottom (below the anchor) is used by the app.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Bottom
}
