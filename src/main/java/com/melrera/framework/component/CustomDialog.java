/*
 * Builds a white alert dialog from values collected by a fluent Builder. create() hands the
 * builder itself to the dialog, and onCreate reads its fields to fill a title, two message lines
 * and up to three buttons, hiding each view whose value is missing. Each button click goes through
 * ButtonUtils.isFastClickById before the caller's DialogInterface.OnClickListener is called with
 * this dialog. The builder's constraint flag blocks outside-touch cancel and the back key. show()
 * stretches the window to fill the screen after it appears.
 */
package com.melrera.framework.component;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.melrera.framework.utils.ButtonUtils;
import com.melrera.miaoliao.R;

public class CustomDialog extends Dialog {
    /**
     * The same builder instance create() was called on, not a copy. Its fields are read when
     * onCreate and onKeyDown run, so setter calls made on it after create() can still change what
     * is shown.
     */
    private Builder builder;

    public CustomDialog(Context context, Builder builder) {
        // Every dialog built here uses the custom_dialog_sv theme, whatever Context is passed.
        super(context, R.style.custom_dialog_sv);
        this.builder = builder;
    }

    /**
     * Helper class for creating a custom dialog
     */
    public static class Builder {
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private String negativeButtonText;

        /**
         * A third, single-button slot next to positive and negative. Its click is also reported as
         * BUTTON_POSITIVE.
         */
        private DialogInterface.OnClickListener oneButtonClickListener;
        private String oneButtonText;

        private String message;
        private String message2;
        private String title;
        private boolean isTablet;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private String positiveButtonText;
        private int dialogWidth;
        private Context context;
        /**
         * When true, onCreate turns off cancel-on-outside-touch and onKeyDown consumes the back
         * key, so only a listener or a dismiss() call can close the dialog.
         */
        private boolean isConstraint;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Passes this builder by reference, so one builder can back several dialogs that share the
         * same fields.
         */
        public CustomDialog create() {
            return new CustomDialog(context, this);
        }

        public Builder setConstraint(boolean isConstraint) {
            this.isConstraint = isConstraint;
            return this;
        }

        public Builder setDialogWidth(int dialogWidth) {
            this.dialogWidth = dialogWidth;
            return this;
        }

        public Builder setIsTablet(boolean isTablet) {
            this.isTablet = isTablet;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage2(String message2) {
            this.message2 = message2;
            return this;
        }

        /**
         * Set the Dialog negativeButton resource and click listener
         */
        public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
            // getText returns a CharSequence. The String cast assumes the resource is plain,
            // unstyled text; a styled string is not a String and the cast would throw
            // ClassCastException. The same holds for every int overload below.
            this.negativeButtonText = (String) context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Set the Dialog oneButton resource and click listener
         */
        public Builder setOneButton(int oneButtonText, DialogInterface.OnClickListener listener) {
            this.oneButtonText = (String) context.getText(oneButtonText);
            this.oneButtonClickListener = listener;
            return this;
        }

        /**
         * Set the Dialog positiveButton resource and click listener
         */
        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setMessage2(int message2) {
            this.message2 = (String) context.getText(message2);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Set the Dialog negativeButton text and click listener
         */
        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Set the Dialog oneButton text and click listener
         */
        public Builder setOneButton(String oneButtonText, DialogInterface.OnClickListener listener) {
            this.oneButtonText = oneButtonText;
            this.oneButtonClickListener = listener;
            return this;
        }

        /**
         * Set the Dialog positiveButton text and click listener
         */
        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }
    }


    /**
     * The layout must contain the views title, message, message2, positive_Button, negativeButton,
     * one_button and title_on_message. Each is looked up by id here and cast without a null check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_white);
        // Only true changes behaviour. False leaves whatever outside-touch setting the theme
        // gives.
        if (builder.isConstraint) {
            setCanceledOnTouchOutside(false);
        }
        // isEmpty treats null and "" alike, so an empty title is hidden. The message checks
        // further down test only for null.
        if (TextUtils.isEmpty(builder.title)) {
            findViewById(R.id.title).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.title))
                    .setText(builder.title);
        }
        ((TextView) findViewById(R.id.message))
                .setText(builder.message);
        ((TextView) findViewById(R.id.message2))
                .setText(builder.message2);
        // set the confirm button
        if (builder.positiveButtonText != null) {
            ((Button) findViewById(R.id.positive_Button))
                    .setText(builder.positiveButtonText);
            // With text but no listener, the button is shown, but no click handler is attached
            // here. Nothing in this class dismisses the dialog on a button press, so a listener
            // that should close it must call dismiss() itself.
            if (builder.positiveButtonClickListener != null) {
                ((Button) findViewById(R.id.positive_Button))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // Drops the click when ButtonUtils reports a repeat too soon for
                                // this view id, so a double tap fires the listener once.
                                if (ButtonUtils.isFastClickById(v.getId())) {
                                    return;
                                }
                                // Receives this dialog as its DialogInterface, so the listener can
                                // dismiss it.
                                builder.positiveButtonClickListener.onClick(
                                        CustomDialog.this,
                                        DialogInterface.BUTTON_POSITIVE);
                            }
                        });
            }
        } else {
            // if no confirm button just set the visibility to GONE
            findViewById(R.id.positive_Button).setVisibility(
                    View.GONE);
        }
        // set the cancel button
        if (builder.negativeButtonText != null) {
            ((Button) findViewById(R.id.negativeButton))
                    .setText(builder.negativeButtonText);
            // Same rule as the positive button: text without a listener gives a visible button
            // with no handler attached.
            if (builder.negativeButtonClickListener != null) {
                ((Button) findViewById(R.id.negativeButton))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // Debounced by the negative button's own id, separate from the
                                // other buttons.
                                if (ButtonUtils.isFastClickById(v.getId())) {
                                    return;
                                }
                                builder.negativeButtonClickListener.onClick(
                                        CustomDialog.this,
                                        DialogInterface.BUTTON_NEGATIVE);
                            }
                        });
            }
        } else {
            // if no cancel button just set the visibility to GONE
            findViewById(R.id.negativeButton).setVisibility(
                    View.GONE);
        }
        // set the oneButton
        if (builder.oneButtonText != null) {
            ((Button) findViewById(R.id.one_button))
                    .setText(builder.oneButtonText);
            // The single button follows the same text and listener rules as the other two.
            if (builder.oneButtonClickListener != null) {
                ((Button) findViewById(R.id.one_button))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                if (ButtonUtils.isFastClickById(v.getId())) {
                                    return;
                                }
                                // Reports BUTTON_POSITIVE, so a listener shared with the positive
                                // button cannot tell the two apart by the which argument.
                                builder.oneButtonClickListener.onClick(
                                        CustomDialog.this,
                                        DialogInterface.BUTTON_POSITIVE);
                            }
                        });
            }
        } else {
            // if no single button just set the visibility to GONE
            findViewById(R.id.one_button).setVisibility(
                    View.GONE);
        }
        // set the content message
        if (builder.message != null) {
            ((TextView) findViewById(R.id.message)).setText(builder.message);
        } else {
            // The message text was already set above; this pass only matters for hiding. Only null
            // hides it, so an empty string leaves an empty but visible view. For example,
            // setMessage("") keeps the view visible while setMessage((String) null) hides it.
            findViewById(R.id.message).setVisibility(View.GONE);
        }
        // set the content message2
        if (builder.message2 != null) {
            ((TextView) findViewById(R.id.message2)).setText(builder.message2);
        } else {
            // Same rule as message: only null hides message2.
            findViewById(R.id.message2).setVisibility(View.GONE);
        }
        // set the title
        if (builder.title != null) {
            ((TextView) findViewById(R.id.title)).setText(builder.title);
        } else if (builder.title != null
                && builder.message == null) {
            findViewById(R.id.title).setVisibility(View.GONE);
            findViewById(R.id.title_on_message).setVisibility(
                    View.VISIBLE);
        }
    }

    /**
     * Governs every key event that reaches the dialog, not just the back key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (builder.isConstraint) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Returning true consumes the back key, so the default cancel never runs and
                    // the dialog stays open.
                    return true;
                default:
                    return super.onKeyDown(keyCode, event);
            }
        } else {
            // Without the constraint, any key press, not only back, dismisses the dialog before
            // default handling runs.
            dismiss();
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void show() {
        // Called first because the first show runs onCreate and attaches the window. setAttributes
        // below then updates that live window.
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // MATCH_PARENT on both axes makes the window cover the screen, so the layout itself
        // decides where the visible box sits.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
    }

}
