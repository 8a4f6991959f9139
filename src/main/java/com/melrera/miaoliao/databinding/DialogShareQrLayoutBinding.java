/*
 * Binds the views of the dialog_share_qr_layout layout to typed fields, so callers reach its six
 * text views without their own lookups. A caller either uses inflate, which builds the view tree
 * and passes it to bind, or calls bind on a tree that already exists. Both paths end in the
 * private constructor. bind checks each required id in a fixed order and throws when one is
 * absent, so every instance has all of its fields set.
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

public final class DialogShareQrLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtApp;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtCopyUrl;

  @NonNull
  public final TextView txtFriendCircle;

  @NonNull
  public final TextView txtWeChat;

  @NonNull
  public final TextView txtShare;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a view.
   */
  private DialogShareQrLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView txtApp,
      @NonNull TextView txtCancel, @NonNull TextView txtCopyUrl,
      @NonNull TextView txtFriendCircle, @NonNull TextView txtWeChat, @NonNull TextView txtShare) {
    this.rootView = rootView;
    this.txtApp = txtApp;
    this.txtCancel = txtCancel;
    this.txtCopyUrl = txtCopyUrl;
    this.txtFriendCircle = txtFriendCircle;
    this.txtWeChat = txtWeChat;
    this.txtShare = txtShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareQrLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareQrLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params for the root
    // from that parent without adding it; the add happens below only on request. With
    // attachToParent true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_share_qr_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareQrLayoutBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the last id looked up as missing.
    int id;
    missingId: {
      id = R.id.txtApp;
      TextView txtApp = ViewBindings.findChildViewById(rootView, id);
      if (txtApp == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txtCopyUrl;
      TextView txtCopyUrl = ViewBindings.findChildViewById(rootView, id);
      if (txtCopyUrl == null) {
        break missingId;
      }

      id = R.id.txtFriendCircle;
      TextView txtFriendCircle = ViewBindings.findChildViewById(rootView, id);
      if (txtFriendCircle == null) {
        break missingId;
      }

      id = R.id.txtWeChat;
      TextView txtWeChat = ViewBindings.findChildViewById(rootView, id);
      if (txtWeChat == null) {
        break missingId;
      }

      // The id used here is R.id.txtshare, in lower case, and the view found under it is stored in
      // the txtShare field.
      id = R.id.txtshare;
      TextView txtShare = ViewBindings.findChildViewById(rootView, id);
      if (txtShare == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout.
      return new DialogShareQrLayoutBinding((RelativeLayout) rootView, txtApp, txtCancel,
          txtCopyUrl, txtFriendCircle, txtWeChat, txtShare);
    }
    // Reached only through a break, so id holds the first id whose lookup failed; if txtApp and
    // txtCancel are both absent, the message names txtApp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
