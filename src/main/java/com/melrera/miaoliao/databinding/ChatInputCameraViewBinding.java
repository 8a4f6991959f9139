/*
 * Holds typed references into a chat_input_camera_view layout with a FrameLayout root. The root's
 * children are a CaptureLayout, a FoucsView, two ImageViews and a VideoView. Both inflate
 * overloads create the tree and hand it to bind. bind checks the five children in a fixed order
 * and either returns the holder or throws for the first one it cannot find. The references are
 * final, so each holder serves one view tree.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.txmodule.CaptureLayout;
import com.melrera.miaoliao.txmodule.FoucsView;

public final class ChatInputCameraViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Taken from R.id.capture_layout.
     */
    @NonNull
    public final CaptureLayout captureLayout;

    /**
     * Taken from R.id.fouce_view; the field keeps that spelling rather than the type's name.
     */
    @NonNull
    public final FoucsView fouceView;

    @NonNull
    public final ImageView imagePhoto;

    /**
     * Taken from R.id.image_switch; imagePhoto comes from R.id.image_photo.
     */
    @NonNull
    public final ImageView imageSwitch;

    @NonNull
    public final VideoView videoPreview;

    private ChatInputCameraViewBinding(
            @NonNull FrameLayout rootView,
            @NonNull CaptureLayout captureLayout,
            @NonNull FoucsView fouceView,
            @NonNull ImageView imagePhoto,
            @NonNull ImageView imageSwitch,
            @NonNull VideoView videoPreview) {
        this.rootView = rootView;
        this.captureLayout = captureLayout;
        this.fouceView = fouceView;
        this.imagePhoto = imagePhoto;
        this.imageSwitch = imageSwitch;
        this.videoPreview = videoPreview;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatInputCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatInputCameraViewBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; when attachToParent is true, addView below
        // attaches the root before it is bound.
        View root = inflater.inflate(R.layout.chat_input_camera_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatInputCameraViewBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below with its ID.
        int id;
        // Order is capture_layout, fouce_view, image_photo, image_switch, video_preview. id is set
        // before each lookup, so if image_photo and video_preview are both missing, the error
        // names image_photo.
        missingId: {
            id = R.id.capture_layout;
            CaptureLayout captureLayout = ViewBindings.findChildViewById(rootView, id);
            if (captureLayout == null) {
                break missingId;
            }
            id = R.id.fouce_view;
            FoucsView fouceView = ViewBindings.findChildViewById(rootView, id);
            if (fouceView == null) {
                break missingId;
            }
            id = R.id.image_photo;
            ImageView imagePhoto = ViewBindings.findChildViewById(rootView, id);
            if (imagePhoto == null) {
                break missingId;
            }
            id = R.id.image_switch;
            ImageView imageSwitch = ViewBindings.findChildViewById(rootView, id);
            if (imageSwitch == null) {
                break missingId;
            }
            id = R.id.video_preview;
            VideoView videoPreview = ViewBindings.findChildViewById(rootView, id);
            if (videoPreview == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root; anything else throws ClassCastException here.
            return new ChatInputCameraViewBinding((FrameLayout) rootView, captureLayout, fouceView,
                    imagePhoto, imageSwitch, videoPreview);
        }
        // Turns the numeric ID into its package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
