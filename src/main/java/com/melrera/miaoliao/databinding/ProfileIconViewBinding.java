/*
 * Binds the profile icon layout, a RelativeLayout root holding one required synthesized image
 * view. inflate creates the view from its resource and passes it to bind. bind finds profile_icon
 * by ID, reuses the root as container, and throws with the ID's resource name if the icon is
 * absent.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.txmodule.SynthesizedImageView;

public final class ProfileIconViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SynthesizedImageView profileIcon;

  /**
   * Holds the same object as rootView, so changes made through either field act on the one root
   * layout.
   */
  @NonNull
  public final RelativeLayout container;

  private ProfileIconViewBinding(@NonNull RelativeLayout rootView,
      @NonNull SynthesizedImageView profileIcon, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.profileIcon = profileIcon;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileIconViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileIconViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is this layout rather than the parent. It is
    // attached afterwards only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_icon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileIconViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.profile_icon;
      SynthesizedImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      // No lookup is needed for container. The cast means a root of any other type fails here with
      // ClassCastException before the binding is built.
      RelativeLayout container = (RelativeLayout) rootView;

      return new ProfileIconViewBinding((RelativeLayout) rootView, profileIcon, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
