/*
 * Holds typed references to the views of the dialog_custom_white layout under a LinearLayout root:
 * a title and two message TextViews, a plain View, and three Buttons. The inflate overloads create
 * the tree and pass it to bind, and bind can also wrap a tree inflated elsewhere. bind resolves
 * the seven ids in a fixed order and constructs the binding only once all of them exist. Otherwise
 * it throws, naming the first absent id.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class DialogCustomWhiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  /**
   * Bound to id message2, not to an id matching this field's name.
   */
  @NonNull
  public final TextView secondaryMessage;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button oneButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView title;

  /**
   * Typed as a plain View, so the element with id title_on_message may be any widget class in the
   * layout.
   */
  @NonNull
  public final View titleOnMessage;

  private DialogCustomWhiteBinding(@NonNull LinearLayout rootView, @NonNull TextView message,
      @NonNull TextView secondaryMessage, @NonNull Button negativeButton, @NonNull Button oneButton,
      @NonNull Button positiveButton, @NonNull TextView title, @NonNull View titleOnMessage) {
    this.rootView = rootView;
    this.message = message;
    this.secondaryMessage = secondaryMessage;
    this.negativeButton = negativeButton;
    this.oneButton = oneButton;
    this.positiveButton = positiveButton;
    this.title = title;
    this.titleOnMessage = titleOnMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here; attaching happens in the next
    // step.
    View root = inflater.inflate(R.layout.dialog_custom_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomWhiteBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its last value survives a break and can be
    // reported after the block.
    int id;
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message2;
      TextView secondaryMessage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryMessage == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.one_button;
      Button oneButton = ViewBindings.findChildViewById(rootView, id);
      if (oneButton == null) {
        break missingId;
      }

      // The id is spelled positive_Button with an upper-case B; R field names match the resource
      // name exactly, so this must stay in step with the layout id.
      id = R.id.positive_Button;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_on_message;
      View titleOnMessage = ViewBindings.findChildViewById(rootView, id);
      if (titleOnMessage == null) {
        break missingId;
      }

      return new DialogCustomWhiteBinding((LinearLayout) rootView, message, secondaryMessage,
          negativeButton, oneButton, positiveButton, title, titleOnMessage);
    }
    // Reached only through a break; the name of the id that failed becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
