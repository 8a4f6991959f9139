/*
 * Binds message_adapter_content_audio, a RelativeLayout root holding a LinearLayout, two
 * ImageViews and a TextView. inflate creates the views and passes the root to bind, which looks
 * the four ids up in a fixed order and throws for the first missing one. Every field is non-null
 * in a built binding, so callers need no null checks on them.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class MessageAdapterContentAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout audioContentLl;

  @NonNull
  public final ImageView audioPlayLeftIv;

  @NonNull
  public final ImageView audioPlayRightIv;

  @NonNull
  public final TextView audioTimeTv;

  private MessageAdapterContentAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout audioContentLl, @NonNull ImageView audioPlayLeftIv,
      @NonNull ImageView audioPlayRightIv, @NonNull TextView audioTimeTv) {
    this.rootView = rootView;
    this.audioContentLl = audioContentLl;
    this.audioPlayLeftIv = audioPlayLeftIv;
    this.audioPlayRightIv = audioPlayRightIv;
    this.audioTimeTv = audioTimeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterContentAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterContentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the add is separate, and attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.message_adapter_content_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterContentAudioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Setting id before every lookup keeps it pointing at the view being searched for when the
      // block breaks.
      id = R.id.audio_content_ll;
      LinearLayout audioContentLl = ViewBindings.findChildViewById(rootView, id);
      if (audioContentLl == null) {
        break missingId;
      }

      id = R.id.audio_play_left_iv;
      ImageView audioPlayLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayLeftIv == null) {
        break missingId;
      }

      id = R.id.audio_play_right_iv;
      ImageView audioPlayRightIv = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayRightIv == null) {
        break missingId;
      }

      id = R.id.audio_time_tv;
      TextView audioTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (audioTimeTv == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, matching the return type of getRoot.
      return new MessageAdapterContentAudioBinding((RelativeLayout) rootView, audioContentLl,
          audioPlayLeftIv, audioPlayRightIv, audioTimeTv);
    }
    // For example, with audio_content_ll and both play ImageViews present but audio_time_tv
    // absent, the message ends in id/audio_time_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
