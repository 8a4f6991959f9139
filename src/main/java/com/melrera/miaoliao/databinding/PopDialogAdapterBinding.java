/*
 * Binds the pop-dialog adapter layout, whose RelativeLayout root holds one required text view.
 * inflate builds the layout from its resource and passes the root to bind. bind looks up
 * pop_dialog_text and either returns the binding or throws with the missing ID's resource name.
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

public final class PopDialogAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogText;

  private PopDialogAdapterBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialogText) {
    this.rootView = rootView;
    this.dialogText = dialogText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDialogAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDialogAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the returned root is the layout itself, not the parent.
    // When attachToParent is true it is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_dialog_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDialogAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pop_dialog_text;
      TextView dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails with
      // ClassCastException.
      return new PopDialogAdapterBinding((RelativeLayout) rootView, dialogText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
