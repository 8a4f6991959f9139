/*
 * Binds the forward_msg_holder layout, a LinearLayout with a divider view and three text views for
 * title, content and message count. Bind wraps a given root and inflate creates one first; the
 * root is also exposed as the container field.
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

public final class ForwardMsgHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root returned by getRoot, exposed as a public field while the root field
   * itself stays private.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View mergeLine;

  @NonNull
  public final TextView msgForwardContent;

  @NonNull
  public final TextView msgForwardTitle;

  @NonNull
  public final TextView txtMsgCount;

  private ForwardMsgHolderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull View mergeLine,
      @NonNull TextView msgForwardContent, @NonNull TextView msgForwardTitle,
      @NonNull TextView txtMsgCount) {
    this.rootView = rootView;
    this.container = container;
    this.mergeLine = mergeLine;
    this.msgForwardContent = msgForwardContent;
    this.msgForwardTitle = msgForwardTitle;
    this.txtMsgCount = txtMsgCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForwardMsgHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForwardMsgHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forward_msg_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForwardMsgHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself rather than a child, so it needs no lookup or null check;
      // the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      // The four child lookups run in the order mergeLine, msg_forward_content, msg_forward_title,
      // txtMsgCount, and the first null decides which ID the exception reports.
      id = R.id.mergeLine;
      View mergeLine = ViewBindings.findChildViewById(rootView, id);
      if (mergeLine == null) {
        break missingId;
      }

      id = R.id.msg_forward_content;
      TextView msgForwardContent = ViewBindings.findChildViewById(rootView, id);
      if (msgForwardContent == null) {
        break missingId;
      }

      id = R.id.msg_forward_title;
      TextView msgForwardTitle = ViewBindings.findChildViewById(rootView, id);
      if (msgForwardTitle == null) {
        break missingId;
      }

      id = R.id.txtMsgCount;
      TextView txtMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgCount == null) {
        break missingId;
      }

      return new ForwardMsgHolderBinding((LinearLayout) rootView, container, mergeLine,
          msgForwardContent, msgForwardTitle, txtMsgCount);
    }
    // Builds the message from the resource name of the ID left in id by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
