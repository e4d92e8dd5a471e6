/*
 * Receives clicks on the title bar's left and right buttons.
 */
package com.android.qmui.interfaces;

public interface TitleViewCallback {
    void onLeftClick();

    void onRightClick();
}
