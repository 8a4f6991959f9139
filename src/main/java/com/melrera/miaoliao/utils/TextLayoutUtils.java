/*
 * Maps touch coordinates to views and to character offsets in a TextView's Layout, and converts dp
 * to pixels. Both offset methods read tv.getLayout() and return -1 while it is null.
 * getOffsetForTouch starts from the caller's current offset and keeps the result on that offset's
 * line unless the touch moves well away. It relies on isLineStart to detect offsets that begin a
 * wrapped line.
 */
package com.melrera.miaoliao.utils;

import android.content.Context;
import android.graphics.Rect;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class TextLayoutUtils {

    /**
     * Builds a rectangle from the view's window position and size, then tests the event's
     * getX/getY against it after truncating them to int. Rect.contains includes the left and top
     * edges but excludes the right and bottom edges.
     */
    public static boolean isTouchInside(View childView, MotionEvent event) {
        int[] location = new int[]{0, 0};
        childView.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int bottom = top + childView.getHeight();
        int right = left + childView.getWidth();

        float x = event.getX();
        float y = event.getY();

        Rect frame = new Rect(left, top, right, bottom);
        return frame.contains((int) x, (int) y);
    }

    /**
     * x and y are in the layout's coordinates, and offset is the caller's current offset, which
     * biases the result toward its line.
     */
    public static int getOffsetForTouch(TextView tv, int x, int y, int offset) {
        Layout layout = tv.getLayout();
        if (layout == null) {
            return -1;
        }

        int touchLine = layout.getLineForVertical(y);
        // If offset begins a line and x lies right of the midpoint between the previous character
        // and the line's right edge, offset steps back onto the previous line. The && keeps
        // offset-1 from being read when offset is 0.
        boolean isSkip = isLineStart(layout, offset) && x > (int) layout.getLineRight(touchLine) - ((int) layout.getLineRight(touchLine) - ((int) layout.getPrimaryHorizontal(offset - 1))) / 2;
        if (isSkip) {
            --offset;
        }
        int lineNo = layout.getLineForOffset(offset);
        int lineTop = layout.getLineTop(lineNo);
        int lineBottom = layout.getLineBottom(lineNo);
        int half = (lineBottom - lineTop) / 2;
        // Snaps the touch to offset's line when y strays into an adjacent line by less than half a
        // line height. For example, lineTop 100 and lineBottom 140 give half 20, so y 150 on the
        // next line stays on this line.
        if ((touchLine == lineNo + 1 && y - lineBottom < half) || (touchLine == lineNo - 1 && lineTop - y < half)) {
            touchLine = lineNo;
        }
        offset = layout.getOffsetForHorizontal(touchLine, (float) x);
        // Advances to the next offset when that offset starts a new line and x is past the
        // midpoint between this character and the line's right edge. The length bound keeps
        // offset+1 inside the text.
        if (offset < tv.getText().length() - 1
                && isLineStart(layout, offset + 1)
                && x > (int) layout.getLineRight(touchLine) - ((int) layout.getLineRight(touchLine) - ((int) layout.getPrimaryHorizontal(offset))) / 2) {
            ++offset;
        }
        // Caps the result at the text length.
        if (offset > tv.getText().length()) {
            offset = tv.getText().length();
        }
        return offset;
    }


    public static int getOffsetAtPoint(TextView tv, int x, int y) {
        Layout layout = tv.getLayout();
        if (layout != null) {
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, (float) x);
            // If the found character starts right of x, returns the offset to its left instead.
            if ((int) layout.getPrimaryHorizontal(offset) > x) {
                return layout.getOffsetToLeftOf(offset);
            } else {
                return offset;
            }
        }
        return -1;
    }

    private static boolean isLineStart(Layout layout, int o) {
        // Offset 0 is never treated as a line start; any other offset counts when it sits one line
        // below o-1.
        return o > 0 && layout.getLineForOffset(o) == layout.getLineForOffset(o - 1) + 1;
    }


    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 rounds non-negative results to the nearest pixel, so 10 dp at density 2.75
        // gives 27.5 + 0.5, which casts to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics localDisplayMetrics = context.getResources().getDisplayMetrics();
        int width = localDisplayMetrics.widthPixels;
        return width;
    }
}
