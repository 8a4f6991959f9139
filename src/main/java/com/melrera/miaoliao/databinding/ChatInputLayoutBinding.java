/*
 * Holds typed references into a chat_input_layout tree with a LinearLayout root. The children are
 * a TIMMentionEditText, two Buttons, four ImageViews, a RelativeLayout group and a
 * ReplyPreviewBar. The inflate overloads build the tree and pass it to bind. bind resolves all
 * nine children in a fixed order and builds the holder only if every lookup succeeds. A failed
 * lookup ends bind with a NullPointerException naming the first ID that was not found. The
 * holder's fields are final, so they always point into the tree it was bound from.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.txmodule.ReplyPreviewBar;
import com.melrera.miaoliao.txmodule.TIMMentionEditText;

public final class ChatInputLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Taken from R.id.chat_message_input.
     */
    @NonNull
    public final TIMMentionEditText chatMessageInput;

    /**
     * Taken from R.id.chat_voice_input; the other Button, sendBtn, comes from R.id.send_btn.
     */
    @NonNull
    public final Button chatVoiceInput;

    @NonNull
    public final ImageView faceBtn;

    /**
     * Taken from R.id.imgAT, the one ID here that uses the field's own spelling.
     */
    @NonNull
    public final ImageView imgAT;

    @NonNull
    public final ImageView moreBtn;

    /**
     * Taken from R.id.more_groups; unlike the other children it is a RelativeLayout container.
     */
    @NonNull
    public final RelativeLayout moreGroups;

    /**
     * Taken from R.id.reply_preview_bar.
     */
    @NonNull
    public final ReplyPreviewBar replyPreviewBar;

    @NonNull
    public final Button sendBtn;

    @NonNull
    public final ImageView voiceInputSwitch;

    /**
     * Private so that instances come only from bind, after all nine children have been found.
     */
    private ChatInputLayoutBinding(
            @NonNull LinearLayout rootView,
            @NonNull TIMMentionEditText chatMessageInput,
            @NonNull Button chatVoiceInput,
            @NonNull ImageView faceBtn,
            @NonNull ImageView imgAT,
            @NonNull ImageView moreBtn,
            @NonNull RelativeLayout moreGroups,
            @NonNull ReplyPreviewBar replyPreviewBar,
            @NonNull Button sendBtn,
            @NonNull ImageView voiceInputSwitch) {
        this.rootView = rootView;
        this.chatMessageInput = chatMessageInput;
        this.chatVoiceInput = chatVoiceInput;
        this.faceBtn = faceBtn;
        this.imgAT = imgAT;
        this.moreBtn = moreBtn;
        this.moreGroups = moreGroups;
        this.replyPreviewBar = replyPreviewBar;
        this.sendBtn = sendBtn;
        this.voiceInputSwitch = voiceInputSwitch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for the root's layout params; addView below attaches when asked, and
        // bind runs after that.
        View root = inflater.inflate(R.layout.chat_input_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatInputLayoutBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below with its ID.
        int id;
        // Lookups go chat_message_input, chat_voice_input, face_btn, imgAT, more_btn, more_groups,
        // reply_preview_bar, send_btn, voice_input_switch. For example, if only more_btn and
        // send_btn are missing, bind stops at more_btn, reports it and never tries send_btn.
        missingId: {
            id = R.id.chat_message_input;
            TIMMentionEditText chatMessageInput = ViewBindings.findChildViewById(rootView, id);
            if (chatMessageInput == null) {
                break missingId;
            }
            id = R.id.chat_voice_input;
            Button chatVoiceInput = ViewBindings.findChildViewById(rootView, id);
            if (chatVoiceInput == null) {
                break missingId;
            }
            id = R.id.face_btn;
            ImageView faceBtn = ViewBindings.findChildViewById(rootView, id);
            if (faceBtn == null) {
                break missingId;
            }
            id = R.id.imgAT;
            ImageView imgAT = ViewBindings.findChildViewById(rootView, id);
            if (imgAT == null) {
                break missingId;
            }
            id = R.id.more_btn;
            ImageView moreBtn = ViewBindings.findChildViewById(rootView, id);
            if (moreBtn == null) {
                break missingId;
            }
            id = R.id.more_groups;
            RelativeLayout moreGroups = ViewBindings.findChildViewById(rootView, id);
            if (moreGroups == null) {
                break missingId;
            }
            id = R.id.reply_preview_bar;
            ReplyPreviewBar replyPreviewBar = ViewBindings.findChildViewById(rootView, id);
            if (replyPreviewBar == null) {
                break missingId;
            }
            id = R.id.send_btn;
            Button sendBtn = ViewBindings.findChildViewById(rootView, id);
            if (sendBtn == null) {
                break missingId;
            }
            id = R.id.voice_input_switch;
            ImageView voiceInputSwitch = ViewBindings.findChildViewById(rootView, id);
            if (voiceInputSwitch == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other type throws ClassCastException
            // before a holder exists.
            return new ChatInputLayoutBinding((LinearLayout) rootView, chatMessageInput, chatVoiceInput,
                    faceBtn, imgAT, moreBtn, moreGroups, replyPreviewBar, sendBtn, voiceInputSwitch);
        }
        // The name comes back in package:type/entry form, for example
        // com.melrera.miaoliao:id/more_btn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
