/*
 * Shows one image, loaded from a URL through GlideUtils, in a full-screen dialog. A Builder stores
 * the URL, and create() hands the builder to the dialog, which reads it in onCreate. Tapping the
 * root layout or pressing any key dismisses the dialog.
 */
package com.melrera.framework.component;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melrera.framework.utils.GlideUtils;
import com.melrera.miaoliao.R;

public class ImageDialog extends Dialog {
    /**
     * The builder that created the dialog, shared rather than copied. Its URL is read when
     * onCreate runs.
     */
    private Builder builder;

    public ImageDialog(Context context, Builder builder) {
        super(context, R.style.image_dialog_sv);
        this.builder = builder;
    }

    /**
     * Helper class for creating an image dialog
     */
    public static class Builder {

        /**
         * The image URL set through setImgUrl. Null or empty hides the image view.
         */
        private String imgHead;

        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ImageDialog create() {
            return new ImageDialog(context, this);
        }


        public Builder setImgUrl(String imgHead) {
            this.imgHead = imgHead;
            return this;
        }


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image);
        ImageView imgHead = findViewById(R.id.imgHead);
        LinearLayout dialog_root = findViewById(R.id.dialog_root);
        // Any tap on the root layout closes the dialog. This is the only touch handler set up
        // here.
        dialog_root.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ImageDialog.this.dismiss();
            }
        });
        if (TextUtils.isEmpty(builder.imgHead)) {
            imgHead.setVisibility(View.GONE);
        } else {
            // Uses the dialog's context. Loading and error handling are left to GlideUtils.
            GlideUtils.loadUrlWithError(getContext(),builder.imgHead,imgHead);
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

            // Every key, including back, dismisses the dialog before default handling runs.
            dismiss();
            return super.onKeyDown(keyCode, event);

    }

    @Override
    public void show() {
        // Shown first so the window is attached, then resized with setAttributes to fill the
        // screen, centered.
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
    }

}
