/*
 * Collects a short line of text in a dialog anchored to the bottom and hands the trimmed result to
 * an OnSendMsgClickListener. Setters store the title, hint, button text and prefill, and show()
 * applies them after super.show() has run onCreate and found the views. A TextWatcher caps the
 * length at maxLength and, when input is required, enables the send button only for non-blank
 * text. Every dismissal hides the keyboard and notifies onDismissClick; the keyboard is raised by
 * a task posted from show().
 */
package com.melrera.miaoliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melrera.framework.utils.PxToastUtils;
import com.melrera.framework.utils.STextUtils;
import com.melrera.miaoliao.R;

public class CommentInputDialog extends Dialog implements View.OnClickListener {

    private EditText inputEdit;
    private TextView titleView;
    private OnSendMsgClickListener listener;
    private Context context;
    /**
     * Character cap used by both the TextWatcher and onClick; it is 30 unless a constructor passes
     * another value.
     */
    private int maxLength = 30;

    private String title = "";
    private String hint = "";
    private String prefillText = "";
    private String sendText = "";
    private Button sendButton;
    private boolean requireInput = true;

    /**
     * Needs the edit text's window token, so it must run while the dialog is still attached;
     * dismiss calls it before super.dismiss().
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
    }

    private void initViews() {
        titleView = findViewById(R.id.popup_card_title);
        inputEdit = findViewById(R.id.dialog_live_chat_ipt);
        sendButton = findViewById(R.id.dialog_send_mag_bt);
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Editable editable = inputEdit.getText();
                // With maxLength 30, pasting up to 35 characters with the cursor at 35 cuts the
                // text to 30, clamps the cursor to 30 and shows a toast. The nested setText fires
                // this watcher again, but the text is then within the cap, so it goes no further.
                if (editable.length() > maxLength) {
                    int selectStart = Selection.getSelectionEnd(editable);
                    String newString = editable.toString().substring(0, maxLength);
                    inputEdit.setText(newString);
                    editable = inputEdit.getText();
                    if (selectStart > editable.length()) {
                        selectStart = editable.length();
                    }
                    Selection.setSelection(editable, selectStart);
                    PxToastUtils.showShortToast(context, "最多输入" + maxLength + "个字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Applies only in required-input mode; otherwise the button stays enabled from
                // initViews. Whitespace-only text counts as empty.
                if (requireInput) {
                    if (s.toString().trim().length() > 0) {
                        sendButton.setEnabled(true);
                    } else {
                        sendButton.setEnabled(false);
                    }
                }
            }
        });
        if (!requireInput) {
            sendButton.setEnabled(true);
        }
    }

    private void showKeyboard() {
        inputEdit.setFocusable(true);
        inputEdit.setFocusableInTouchMode(true);
        inputEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputEdit, 2);
        imm.toggleSoftInput(2, 1);
    }

    /**
     * onDismissClick fires on every dismissal, including the one that follows a send, so listeners
     * see it after onSendMsgClick.
     */
    @Override
    public void dismiss() {
        hideKeyboard();
        if (listener != null) {
            listener.onDismissClick();
        }
        super.dismiss();
    }

    /**
     * These setters ignore null or empty values, so an earlier value cannot be cleared; they take
     * effect at the next show().
     */
    public void setSendText(String sendText) {
        if (!TextUtils.isEmpty(sendText)) {
            this.sendText = sendText;
        }
    }

    public void setPrefillText(String prefillText) {
        if (!TextUtils.isEmpty(prefillText)) {
            this.prefillText = prefillText;
        }
    }

    public void setHint(String hint) {
        if (!TextUtils.isEmpty(hint)) {
            this.hint = hint;
        }
    }

    /**
     * Acts only once onCreate has created inputEdit, and only for a positive value. It replaces
     * the edit text's filters with a LengthFilter but leaves unchanged the maxLength field that
     * the watcher and onClick use.
     */
    public void setMaxLength(int maxLength) {
        if (inputEdit != null && maxLength > 0) {
            InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
            inputEdit.setFilters(filters);
        }
    }

    public interface OnSendMsgClickListener {

        void onDismissClick();

        void onSendMsgClick(String msg);
    }

    public void setListener(OnSendMsgClickListener listener) {
        this.listener = listener;
    }

    public CommentInputDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
    }

    public CommentInputDialog(Context context, int maxLength) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.maxLength = maxLength;
    }

    public CommentInputDialog(Context context, int maxLength, boolean requireInput) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.maxLength = maxLength;
        this.requireInput = requireInput;
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (R.id.dialog_send_mag_bt == viewId) {
            String value = inputEdit.getText().toString();
            // Input longer than maxLength is cut down to maxLength before trimming.
            if (value.length() > maxLength) {
                value = value.substring(0, maxLength);
            }
            // With maxLength 5, "ab   cd" becomes "ab   " and then "ab".
            value = value.trim();
            // When input is not required, the trimmed text is sent even if it is empty.
            if (!requireInput) {
                listener.onSendMsgClick(value);
                inputEdit.setText("");
                dismiss();
                return;
            }
            // In required mode, blank text only raises a toast, but the field is still cleared and
            // the dialog still closes.
            if (!TextUtils.isEmpty(value)) {
                if (listener != null) {
                    listener.onSendMsgClick(value);
                }
            } else {
                PxToastUtils.showShortToast(context, "内容不能为空！");
            }
            inputEdit.setText("");
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before initViews looks up views, and the send listener is attached
        // only once those views exist.
        setContentView(R.layout.dialog_user_comment_chat_input);
        initViews();
        setCanceledOnTouchOutside(true);
        sendButton.setOnClickListener(this);
    }

    @Override
    public void show() {
        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.bottomShowStyle);
        // super.show() triggers onCreate on the first show, so the views exist before the stored
        // strings are applied below.
        super.show();

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        if (!TextUtils.isEmpty(hint)) {
            inputEdit.setHint(hint);
        }

        if (!TextUtils.isEmpty(sendText)) {
            sendButton.setText(sendText);
        }

        if (!TextUtils.isEmpty(prefillText)) {
            // Prefill passes through the TextWatcher, so it is cut to maxLength and updates the
            // send button.
            inputEdit.setText(prefillText);
        }

        STextUtils.initEditText(inputEdit);
        // Posting defers the focus and keyboard request until the edit text's message queue runs
        // after the dialog is shown.
        inputEdit.post(showKeyboardTask);
    }

    private Runnable showKeyboardTask = new Runnable() {
        @Override
        public void run() {
            showKeyboard();
        }
    };

}
