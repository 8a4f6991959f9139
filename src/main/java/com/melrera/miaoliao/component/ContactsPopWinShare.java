/*
 * Shows a drop-down popup with two options, add friend and add group, and forwards the chosen one
 * to a listener set through setListener. The constructor inflates the layout, removes the
 * background, allows outside touches to close it and keeps it non-focusable. A click calls the
 * matching listener method and then dismisses the popup, and showOnAtLocation toggles between
 * showing and hiding.
 */
package com.melrera.miaoliao.component;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.melrera.framework.utils.ButtonUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.databinding.ViewContactsPopLayoutBinding;

public class ContactsPopWinShare extends PopupWindow implements View.OnClickListener {

    private ViewContactsPopLayoutBinding binding;
    private OnOptionsSelectedListener mListener;

    public ContactsPopWinShare(Activity context) {
        super(context);
        binding = ViewContactsPopLayoutBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setBackgroundDrawable(null);
        setOutsideTouchable(true);
        setFocusable(false);
        binding.mpopAddFriendTotal.setOnClickListener(this);
        binding.mpopAddGroupTotal.setOnClickListener(this);
        setAnimationStyle(R.style.AnimTools);
    }

    @Override
    public void onClick(View v) {
        // A rapid repeat click on the same view id is dropped only when a listener is set; the
        // null-listener case is handled by the next check.
        if (ButtonUtils.isFastClickById(v.getId())) {
            if (mListener != null) {
                return;
            }
        }
        // With no listener set, clicks do nothing and the popup stays open.
        if (mListener == null) {
            return;
        }

        if (v == binding.mpopAddFriendTotal) {
            mListener.onPopAddFriend();
        } else if (v == binding.mpopAddGroupTotal) {
            mListener.onPopAddGroup();
        }
        // Dismisses after either option has been forwarded to the listener.
        dismiss();
    }

    public interface OnOptionsSelectedListener {
        void onPopAddFriend();
        void onPopAddGroup();
    }


    public void setListener(OnOptionsSelectedListener listener) {
        this.mListener = listener;
    }

    public void showOnAtLocation(View anchorView){
       // Calling this while the popup is showing hides it, so the same call both opens and closes
       // it.
       if (!ContactsPopWinShare.this.isShowing()) {
            // Measuring first is required because the content has not been laid out yet, and
            // getMeasuredWidth would otherwise return 0.
            ContactsPopWinShare.this.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // The x offset is 80 minus the content width, so a 300-pixel-wide popup gets -220 and
            // its right edge sits 80 pixels right of the anchor's left edge, 10 pixels below the
            // anchor.
            ContactsPopWinShare.this.showAsDropDown(anchorView, 80 - ContactsPopWinShare.this.getContentView().getMeasuredWidth(), 10);
        } else {
            ContactsPopWinShare.this.dismiss();
        }
    }

}
