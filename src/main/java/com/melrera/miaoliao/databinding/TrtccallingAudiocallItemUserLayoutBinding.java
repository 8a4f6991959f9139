/*
 * Binds the audio call user item, a merge layout with no root element of its own. inflate adds its
 * views into a caller-supplied parent, and bind then finds the shade frame, head image, audio
 * input icon and name text among that parent's descendants.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.txmodule.RoundCornerImageView;

import java.util.Objects;

public final class TrtccallingAudiocallItemUserLayoutBinding implements ViewBinding {
  /**
   * Typed only as View because a merge layout has no root; after inflate this is the parent
   * container itself, which may hold other children too.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flShade;

  @NonNull
  public final RoundCornerImageView imgHead;

  @NonNull
  public final ImageView ivAudioInput;

  @NonNull
  public final TextView tvName;

  private TrtccallingAudiocallItemUserLayoutBinding(@NonNull View rootView,
      @NonNull FrameLayout flShade, @NonNull RoundCornerImageView imgHead,
      @NonNull ImageView ivAudioInput, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.flShade = flShade;
    this.imgHead = imgHead;
    this.ivAudioInput = ivAudioInput;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TrtccallingAudiocallItemUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout cannot be inflated without a parent, so a null parent fails early with a
    // NullPointerException whose message is parent.
    Objects.requireNonNull(parent, "parent");
    // The layout is a merge layout, so it is inflated straight into the parent.
    inflater.inflate(R.layout.trtccalling_audiocall_item_user_layout, parent);
    // Binds the parent rather than an inflated root; if the parent already holds views with these
    // ids, the lookups may return those instead.
    return bind(parent);
  }

  @NonNull
  public static TrtccallingAudiocallItemUserLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_shade;
      FrameLayout flShade = ViewBindings.findChildViewById(rootView, id);
      if (flShade == null) {
        break missingId;
      }

      id = R.id.img_head;
      RoundCornerImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.iv_audio_input;
      ImageView ivAudioInput = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioInput == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // There is no cast here, unlike bindings with a typed root, so any View with these four
      // descendants can serve as the root.
      return new TrtccallingAudiocallItemUserLayoutBinding(rootView, flShade, imgHead,
          ivAudioInput, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
