/*
 * Highlights part of a chat message's TextView with one background span and shows an action popup
 * centred above it. The helper is built once around an action view. showSelectView binds it to a
 * TextView and message, and hideSelectView, or any dismissal, removes the highlight.
 * getSelectedText and copySelectedText read the range stored by the last showSelectView, so they
 * only return text after it has run.
 */
package com.melrera.miaoliao.widget.selectabletext;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melrera.framework.utils.DensityUtil;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.txmodule.TUIMessageBean;

/**
 * Text selection on a chat message: highlights start..end of the message's TextView and shows the
 * action popup (the given view, with the arrow drawable under it) above the text. Each action
 * with an id is passed to the listener together with the message.
 */
public class SelectableTextHelper {
    private final View operateView;
    private final PopupWindow popup;
    /**
     * One shared span instance: setting it again moves the highlight rather than adding a second
     * one, and removing it clears the highlight wherever it is.
     */
    private final BackgroundColorSpan selectionSpan = new BackgroundColorSpan(0x663399FF);
    private SelectableTextOnClickListener listener;
    private TextView textView;
    private TUIMessageBean message;
    /**
     * Selection bounds clamped to the current text, with start never above end.
     */
    private int start, end;

    public SelectableTextHelper(View operateView, int arrowResId) {
        this.operateView = operateView;
        Context context = operateView.getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.addView(operateView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView arrow = new ImageView(context);
        arrow.setImageResource(arrowResId);
        // the arrow is a small pointer above the text, not its image's full size over the row above
        arrow.setScaleType(ImageView.ScaleType.FIT_XY);
        content.addView(arrow, new LinearLayout.LayoutParams(DensityUtil.dpToPx(12), DensityUtil.dpToPx(6)));
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        // Any dismissal, including a tap outside, also removes the highlight.
        popup.setOnDismissListener(this::clearSelection);
        // Only direct children with an id become actions. The handler reads message at tap time,
        // so it reports the message of the latest showSelectView.
        if (operateView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) operateView;
            for (int i = 0; i < group.getChildCount(); i++) {
                View action = group.getChildAt(i);
                if (action.getId() != View.NO_ID) {
                    action.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onTextOnClick(v, message);
                        }
                    });
                }
            }
        }
    }

    public void setOnTextClickListener(SelectableTextOnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Selects start..end (the whole text when the range is empty). The forward action is shown
     * only when canForward is true.
     */
    public void showSelectView(TextView textView, int start, int end, TUIMessageBean message, boolean canForward) {
        // Hiding first clears the highlight from the previous TextView before the fields switch to
        // the new one.
        hideSelectView();
        this.textView = textView;
        this.message = message;
        int length = textView.getText().length();
        // With 20 characters, start -3 and end 50 become 0..20. Start 12 and end 4 become 12..12,
        // which is empty and so widens to 0..20, as does 5..5.
        this.start = Math.max(0, Math.min(start, length));
        this.end = Math.max(this.start, Math.min(end, length));
        if (this.start == this.end) {
            this.start = 0;
            this.end = length;
        }
        // Re-setting the text as SPANNABLE makes getText return a Spannable, which the cast on the
        // next line needs.
        textView.setText(textView.getText(), TextView.BufferType.SPANNABLE);
        ((Spannable) textView.getText()).setSpan(selectionSpan, this.start, this.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only applies when the action view has an it_forward child.
        View forward = operateView.findViewById(R.id.it_forward);
        if (forward != null) {
            forward.setVisibility(canForward ? View.VISIBLE : View.GONE);
        }
        View content = popup.getContentView();
        // The content is measured unconstrained so its size is known before showing. The popup is
        // centred on the text with its bottom meeting the text's top: text at (100, 500), 600
        // wide, with a 400 by 120 popup gives (200, 380). Negative values clamp to 0 at the window
        // edge.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        textView.getLocationInWindow(location);
        popup.showAtLocation(textView, Gravity.NO_GRAVITY,
                Math.max(0, location[0] + (textView.getWidth() - content.getMeasuredWidth()) / 2),
                Math.max(0, location[1] - content.getMeasuredHeight()));
    }

    public String getSelectedText() {
        // Empty before any selection; afterwards the stored range stays readable even once the
        // popup is hidden.
        return textView == null ? "" : textView.getText().subSequence(start, end).toString();
    }

    public int getTextLength() {
        return textView == null ? 0 : textView.getText().length();
    }

    public void copySelectedText() {
        if (textView == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) textView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", getSelectedText()));
    }

    public void hideSelectView() {
        if (popup.isShowing()) {
            popup.dismiss();
        }
        clearSelection();
    }

    private void clearSelection() {
        // There is nothing to remove before the first selection, or when the text is not a
        // Spannable.
        if (textView != null && textView.getText() instanceof Spannable) {
            ((Spannable) textView.getText()).removeSpan(selectionSpan);
        }
    }
}
