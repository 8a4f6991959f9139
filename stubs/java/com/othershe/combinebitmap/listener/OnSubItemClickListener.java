// Stand-in for CombineBitmap (com.othershe.combinebitmap): a tap on one of the combined images.
package com.othershe.combinebitmap.listener;

public interface OnSubItemClickListener {
    void onSubItemClick(int index);
}
