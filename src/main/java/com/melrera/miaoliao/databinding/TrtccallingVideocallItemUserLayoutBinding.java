/*
 * Gives typed access to five views (two image views, a progress bar, a TXCloudVideoView and a text
 * view) that are inflated directly into a caller-supplied parent. inflate attaches the new content
 * to that parent and then binds against the parent itself, so the parent becomes the binding's
 * root. bind can also be called on any view that already contains the five ids. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.txmodule.RoundCornerImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Objects;

public final class TrtccallingVideocallItemUserLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView audioInputImage;

  @NonNull
  public final RoundCornerImageView avatarImage;

  @NonNull
  public final ProgressBar audioProgressBar;

  @NonNull
  public final TXCloudVideoView cloudVideoView;

  @NonNull
  public final TextView userNameText;

  private TrtccallingVideocallItemUserLayoutBinding(@NonNull View rootView,
      @NonNull ImageView audioInputImage, @NonNull RoundCornerImageView avatarImage,
      @NonNull ProgressBar audioProgressBar, @NonNull TXCloudVideoView cloudVideoView,
      @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.audioInputImage = audioInputImage;
    this.avatarImage = avatarImage;
    this.audioProgressBar = audioProgressBar;
    this.cloudVideoView = cloudVideoView;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TrtccallingVideocallItemUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory here, and a null one fails at once with the message "parent" before
    // any inflation happens.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent, so no addView follows and bind is given the
    // parent. Lookups therefore search everything under the parent, not only the views just added.
    inflater.inflate(R.layout.trtccalling_videocall_item_user_layout, parent);
    return bind(parent);
  }

  /**
   * The root is kept as a plain View and never cast, so a parent of any container type can be
   * bound.
   */
  @NonNull
  public static TrtccallingVideocallItemUserLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first of the five ids that was
    // not found.
    missingId: {
      id = R.id.iv_audio_input;
      ImageView audioInputImage = ViewBindings.findChildViewById(rootView, id);
      if (audioInputImage == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundCornerImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.progress_bar_audio;
      ProgressBar audioProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (audioProgressBar == null) {
        break missingId;
      }

      id = R.id.trtc_tc_cloud_view;
      TXCloudVideoView cloudVideoView = ViewBindings.findChildViewById(rootView, id);
      if (cloudVideoView == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      return new TrtccallingVideocallItemUserLayoutBinding(rootView, audioInputImage, avatarImage,
          audioProgressBar, cloudVideoView, userNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
