package com.android.common.interfaces;

/**
 * Reports a choice back to the caller: a text (empty when there is none) and a position.
 */
public interface CommonCallback {
    void result(String msg, int position);
}
