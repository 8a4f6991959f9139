/*
 * Shows a privacy-consent dialog that cannot be cancelled. Its body text has two tappable
 * bracketed titles, and every choice is reported to an OnPrivacyPolicyClickListener given at
 * construction. The constructor prepares the window, onCreate (run on the first show) inflates the
 * layout, styles the text and wires the buttons, and show() sizes the window before displaying it.
 * Agreement is stored in SPUtil before the listener hears of it, while exit and the two title taps
 * are only forwarded.
 */
package com.melrera.miaoliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melrera.framework.util.SPUtil;
import com.melrera.miaoliao.R;

public class ActivitySercurityDialog extends Dialog {

    private View contentView;
    private Context context;
    private TextView policyText;
    private TextView positiveButton;
    private Button negativeButton;
    private OnPrivacyPolicyClickListener listener;

    /**
     * Each method is called from exactly one place: exit from positiveButton, agree from
     * negativeButton, service from the first bracketed title, and examine from the last one.
     */
    public interface OnPrivacyPolicyClickListener {

        void onPrivacyPolicyExitClick();

        void onPrivacyPolicyAgreeClick();

        void onPrivacyServiceAgreeClick();

        void onPrivacyPolicyExamineClick();
    }

    /**
     * Relies on contentView from onCreate, and policyText must be found before initPolicyText
     * styles it.
     */
    private void initViews() {
        positiveButton = contentView.findViewById(R.id.positive_button);
        negativeButton = contentView.findViewById(R.id.negative_button);
        policyText = contentView.findViewById(R.id.activity_sercurity_tv);
        initPolicyText();
    }

    private void bindListeners() {
        // positiveButton only forwards the exit choice; nothing is stored and the dialog is not
        // dismissed here.
        positiveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPrivacyPolicyExitClick();
                }
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The flag is written before the callback, so a listener that reads SPUtil
                    // already sees true; with a null listener nothing is saved.
                    SPUtil.putBoolean("has_agree_activity_sercurity", true);
                    listener.onPrivacyPolicyAgreeClick();
                }
            }
        });
    }

    /**
     * Swallows the back key, so with outside touches also disabled the dialog stays up until the
     * listener acts.
     */
    @Override
    public void onBackPressed() {
    }

    public ActivitySercurityDialog(Context context, OnPrivacyPolicyClickListener listener) {
        super(context);
        // requestWindowFeature must run before any content is set, so the window is prepared here
        // rather than in onCreate.
        initWindow();
        setCanceledOnTouchOutside(false);
        this.context = context;
        this.listener = listener;
    }

    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initPolicyText() {
        String value = "我们非常重视您得个人信息和隐私保护，为了更好地保障您的个人权益，在您使用我们产品前，请您务必审慎阅读、充分理解《用户协议》跟《隐私政策》各条款，并充分理解协议条款内容。" +
                "我们将严格按照您统一得各项条款使用您得个人信息，以便为您提供更好得服务。";
        policyText.setText(buildSpannable(value));
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans.
        policyText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private SpannableStringBuilder buildSpannable(String value) {
        SpannableStringBuilder serviceSpannable = new SpannableStringBuilder();
        serviceSpannable.append(value);
        // Recolours its range with product_color and turns the underline off. Each range gets its
        // own instance because setting one span object again would only move it.
        UnderlineSpan underlineSpan = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(context.getResources().getColor(R.color.product_color));
                ds.setUnderlineText(false);
            }
        };

        UnderlineSpan service = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(context.getResources().getColor(R.color.product_color));
                ds.setUnderlineText(false);
            }
        };

        // the first 《》 pair marks the service agreement, the last one the privacy policy
        int serviceStartIndex = value.indexOf("《");
        // Each range runs from the opening bracket to one past the closing one, so both brackets
        // are included: for "a《b》c《d》" the service range is 1 to 4 and the privacy range is 5 to
        // 8. The text must contain the brackets, or a -1 start reaches setSpan and it throws.
        int serviceEndIndex = value.indexOf("》") + 1;

        int privacyStartIndex = value.lastIndexOf("《");
        int privacyEndIndex = value.lastIndexOf("》") + 1;

        ClickableSpan serviceClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    listener.onPrivacyServiceAgreeClick();
                }
            }
        };

        ClickableSpan privacyClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    listener.onPrivacyPolicyExamineClick();
                }
            }
        };
        serviceSpannable.setSpan(privacyClick, (privacyStartIndex), privacyEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        serviceSpannable.setSpan(serviceClick, (serviceStartIndex), serviceEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        serviceSpannable.setSpan(underlineSpan, (privacyStartIndex), privacyEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        serviceSpannable.setSpan(service, (serviceStartIndex), serviceEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return serviceSpannable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the root's XML layout params are dropped; show() sizes the
        // window instead.
        contentView = LayoutInflater.from(context).inflate(R.layout.activity_sercurity_dialog_layout, null);
        setContentView(contentView);
        initViews();
        bindListeners();
    }

    @Override
    public void show() {
        Window win = getWindow();
        win.setGravity(Gravity.CENTER);
        // The 100-pixel side padding on the decor view insets the MATCH_PARENT width, leaving a
        // margin on each side.
        win.getDecorView().setPadding(100, 0, 100, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        win.setGravity(Gravity.CENTER);
        win.setWindowAnimations(R.style.bottomShowStyle);
        super.show();
    }
}
