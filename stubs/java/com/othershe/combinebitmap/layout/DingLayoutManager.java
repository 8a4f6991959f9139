// Stand-in for CombineBitmap (com.othershe.combinebitmap): the DingTalk-style arrangement of up to four images in a
// square: one fills it, two split it into halves, three are a left half and two right quarters, four a 2x2 grid.
package com.othershe.combinebitmap.layout;

import android.graphics.Rect;

public class DingLayoutManager {
    /** The cell of each of count images (at most 4) in a size x size square with gap pixels between cells. */
    public Rect[] cells(int count, int size, int gap) {
        int half = (size - gap) / 2, far = size - half;
        Rect left = new Rect(0, 0, half, size), right = new Rect(far, 0, size, size);
        Rect tl = new Rect(0, 0, half, half), tr = new Rect(far, 0, size, half);
        Rect bl = new Rect(0, far, half, size), br = new Rect(far, far, size, size);
        switch (Math.min(count, 4)) {
            case 1: return new Rect[]{new Rect(0, 0, size, size)};
            case 2: return new Rect[]{left, right};
            case 3: return new Rect[]{left, tr, br};
            case 4: return new Rect[]{tl, tr, bl, br};
            default: return new Rect[0];
        }
    }
}
