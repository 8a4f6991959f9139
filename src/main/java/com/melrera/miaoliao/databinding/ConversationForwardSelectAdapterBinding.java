/*
 * Binds the conversation_forward_select_adapter layout: an arrow image, a title text and the root
 * layout itself, exposed as fields. inflate creates the tree and always finishes in bind. bind
 * looks up the two child views in a fixed order, throws naming the first one that is absent, and
 * otherwise builds the instance through the private constructor.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class ConversationForwardSelectAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView forwardArrow;

  @NonNull
  public final RelativeLayout forwardLayout;

  @NonNull
  public final TextView forwardTitle;

  private ConversationForwardSelectAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView forwardArrow, @NonNull RelativeLayout forwardLayout,
      @NonNull TextView forwardTitle) {
    this.rootView = rootView;
    this.forwardArrow = forwardArrow;
    this.forwardLayout = forwardLayout;
    this.forwardTitle = forwardTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationForwardSelectAdapterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationForwardSelectAdapterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here. When attachToParent is true, the root is added to
    // the parent afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.conversation_forward_select_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationForwardSelectAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.forward_arrow;
      ImageView forwardArrow = ViewBindings.findChildViewById(rootView, id);
      if (forwardArrow == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the layout referred to as forwardLayout
      // is taken from the root itself. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout forwardLayout = (RelativeLayout) rootView;

      // If the arrow was found but the title is missing, id now holds forward_title, and the error
      // message reports that view.
      id = R.id.forward_title;
      TextView forwardTitle = ViewBindings.findChildViewById(rootView, id);
      if (forwardTitle == null) {
        break missingId;
      }

      return new ConversationForwardSelectAdapterBinding((RelativeLayout) rootView, forwardArrow,
          forwardLayout, forwardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
