/*
 * Single callback for a popup menu item, given an index and a data object.
 */
package com.melrera.miaoliao.txmodule;

public interface PopActionClickListener {
    void onActionClick(int index, Object data);
}
