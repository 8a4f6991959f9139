/*
 * Binds the views of the dialog_show_hint layout, whose root is a LinearLayout, to typed fields.
 * inflate builds the tree and hands it to bind, and bind also works on a tree inflated elsewhere.
 * bind finds the title and txtAgreen text views by id and throws, naming the first id it cannot
 * find.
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

public final class DialogShowHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same view as rootView, because bind takes it from the root itself rather than by an
   * id lookup.
   */
  @NonNull
  public final LinearLayout hintLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtAgreen;

  private DialogShowHintBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout hintLayout,
      @NonNull TextView tvTitle, @NonNull TextView txtAgreen) {
    this.rootView = rootView;
    this.hintLayout = hintLayout;
    this.tvTitle = tvTitle;
    this.txtAgreen = txtAgreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_show_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowHintBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the last id looked up as missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any id is checked.
      LinearLayout hintLayout = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txtAgreen;
      TextView txtAgreen = ViewBindings.findChildViewById(rootView, id);
      if (txtAgreen == null) {
        break missingId;
      }

      return new DialogShowHintBinding((LinearLayout) rootView, hintLayout, tvTitle, txtAgreen);
    }
    // id names the first lookup that failed: tv_title if that view is absent, otherwise txtAgreen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
