/*
 * Binds the activity_about layout to typed fields. The inflate overloads create the view tree and
 * hand it to bind, and bind can also wrap a tree that already exists. bind looks up each required
 * child by id in a fixed order and stores it in a final public field, and it wraps the included
 * header in its own HeadTitleLayoutBinding. A binding is only constructed when every lookup
 * succeeds, so callers get either a fully populated object or an exception naming an absent id.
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

import com.melrera.framework.component.KeyValueView;
import com.melrera.miaoliao.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final HeadTitleLayoutBinding linTop;

  @NonNull
  public final KeyValueView toScore;

  @NonNull
  public final TextView txtCheckVerNum;

  @NonNull
  public final KeyValueView updateVersion;

  private ActivityAboutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgIcon,
      @NonNull HeadTitleLayoutBinding linTop, @NonNull KeyValueView toScore,
      @NonNull TextView txtCheckVerNum, @NonNull KeyValueView updateVersion) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.linTop = linTop;
    this.toScore = toScore;
    this.txtCheckVerNum = txtCheckVerNum;
    this.updateVersion = updateVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params for
    // parent without adding the view, and the add below happens only on request. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.lin_top;
      View linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }
      // The header view is wrapped in its nested binding as soon as it is found, before the
      // remaining lookups run.
      HeadTitleLayoutBinding binding_linTop = HeadTitleLayoutBinding.bind(linTop);

      id = R.id.to_score;
      KeyValueView toScore = ViewBindings.findChildViewById(rootView, id);
      if (toScore == null) {
        break missingId;
      }

      id = R.id.txtCheckVerNum;
      TextView txtCheckVerNum = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckVerNum == null) {
        break missingId;
      }

      id = R.id.update_version;
      KeyValueView updateVersion = ViewBindings.findChildViewById(rootView, id);
      if (updateVersion == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, because any other root type fails this cast with
      // ClassCastException even when every child was found.
      return new ActivityAboutBinding((RelativeLayout) rootView, imgIcon, binding_linTop, toScore,
          txtCheckVerNum, updateVersion);
    }
    // The resource name reads like "com.melrera.miaoliao:id/imgIcon". Only the first
    // missing id is named, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
