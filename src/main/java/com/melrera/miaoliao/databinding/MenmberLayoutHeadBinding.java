/*
 * Binds menmber_layout_head, a LinearLayout root with one ImageView, imgHead: inflate builds the
 * views, and bind finds imgHead under the root and throws naming it if it is missing.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class MenmberLayoutHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null once built, since bind throws rather than returning a binding without it.
   */
  @NonNull
  public final ImageView imgHead;

  private MenmberLayoutHeadBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgHead) {
    this.rootView = rootView;
    this.imgHead = imgHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenmberLayoutHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenmberLayoutHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so parent only provides layout params; addView below needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.menmber_layout_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenmberLayoutHeadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imgHead;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root.
      return new MenmberLayoutHeadBinding((LinearLayout) rootView, imgHead);
    }
    // With imgHead absent, id still holds R.id.imgHead, so the message ends in id/imgHead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
