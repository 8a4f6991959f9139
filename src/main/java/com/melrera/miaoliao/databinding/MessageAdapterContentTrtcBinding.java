/*
 * Binds the message_adapter_content_trtc layout, a LinearLayout root with two text views found by
 * the ids msg_tv_live_name and msg_tv_live_status. Inflate builds the views from the layout and
 * passes the root to bind. Bind checks the name view before the status view and fails with a
 * NullPointerException naming the first id it cannot find.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class MessageAdapterContentTrtcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the id msg_tv_live_name, and liveStatusTv below by msg_tv_live_status; the field
   * names are not the ids.
   */
  @NonNull
  public final TextView liveNameTv;

  @NonNull
  public final TextView liveStatusTv;

  private MessageAdapterContentTrtcBinding(@NonNull LinearLayout rootView,
      @NonNull TextView liveNameTv, @NonNull TextView liveStatusTv) {
    this.rootView = rootView;
    this.liveNameTv = liveNameTv;
    this.liveStatusTv = liveStatusTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterContentTrtcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterContentTrtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching happens below, and attachToParent true
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.message_adapter_content_trtc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterContentTrtcBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.msg_tv_live_name;
      TextView liveNameTv = ViewBindings.findChildViewById(rootView, id);
      if (liveNameTv == null) {
        break missingId;
      }

      id = R.id.msg_tv_live_status;
      TextView liveStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (liveStatusTv == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null. The LinearLayout cast throws
      // ClassCastException if the root has another type.
      return new MessageAdapterContentTrtcBinding((LinearLayout) rootView, liveNameTv,
          liveStatusTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
