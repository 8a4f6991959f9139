/*
 * Wraps the conversation_forward_label_adapter layout so callers reach its views through typed
 * fields instead of repeated lookups. inflate builds the view tree and passes it to bind, which
 * finds the forward_label text view and stores it together with the root in a new instance. bind
 * can also be called on a tree that was inflated elsewhere. If the label is missing, bind throws,
 * so every instance holds non-null views.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class ConversationForwardLabelAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView forwardLabel;

  @NonNull
  public final RelativeLayout relativeLayout5;

  private ConversationForwardLabelAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView forwardLabel, @NonNull RelativeLayout relativeLayout5) {
    this.rootView = rootView;
    this.forwardLabel = forwardLabel;
    this.relativeLayout5 = relativeLayout5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationForwardLabelAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationForwardLabelAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params that suit it.
    // Attaching is done in the next step, so a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.conversation_forward_label_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationForwardLabelAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after the break it still names the view that was not
      // found.
      id = R.id.forward_label;
      TextView forwardLabel = ViewBindings.findChildViewById(rootView, id);
      if (forwardLabel == null) {
        break missingId;
      }

      // The root view itself serves as this layout.
      RelativeLayout relativeLayout5 = (RelativeLayout) rootView;

      return new ConversationForwardLabelAdapterBinding((RelativeLayout) rootView, forwardLabel,
          relativeLayout5);
    }
    // getResourceName turns the int id into the resource's full name, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
