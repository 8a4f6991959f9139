/*
 * Binds the view_settings_checkbox layout: a RelativeLayout root with a plain View, an ImageView
 * and a TextView. Either inflate overload inflates the layout and delegates to bind. bind resolves
 * the three children by ID in order and constructs the binding only if all are present. Otherwise
 * it throws naming the first missing ID.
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

public final class ViewSettingsCheckboxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any widget with the bot_dp_link ID satisfies the lookup.
   */
  @NonNull
  public final View botDpLink;

  @NonNull
  public final ImageView settingsCustomCombinationCheckboxKeyIv;

  @NonNull
  public final TextView settingsCustomCombinationCheckboxKeyTv;

  /**
   * Called only from bind once all three lookups are non-null.
   */
  private ViewSettingsCheckboxBinding(@NonNull RelativeLayout rootView, @NonNull View botDpLink,
      @NonNull ImageView settingsCustomCombinationCheckboxKeyIv,
      @NonNull TextView settingsCustomCombinationCheckboxKeyTv) {
    this.rootView = rootView;
    this.botDpLink = botDpLink;
    this.settingsCustomCombinationCheckboxKeyIv = settingsCustomCombinationCheckboxKeyIv;
    this.settingsCustomCombinationCheckboxKeyTv = settingsCustomCombinationCheckboxKeyTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingsCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a given parent only supplies layout params, and attaching by hand below
    // needs that parent to be non-null.
    View root = inflater.inflate(R.layout.view_settings_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingsCheckboxBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out here, with id naming the view that was not found.
    missingId: {
      id = R.id.bot_dp_link;
      View botDpLink = ViewBindings.findChildViewById(rootView, id);
      if (botDpLink == null) {
        break missingId;
      }

      id = R.id.settings_custom_combination_checkbox_key_iv;
      // Looked up before the TextView, so if both are missing, only this ID is reported.
      ImageView settingsCustomCombinationCheckboxKeyIv = ViewBindings.findChildViewById(rootView, id);
      if (settingsCustomCombinationCheckboxKeyIv == null) {
        break missingId;
      }

      id = R.id.settings_custom_combination_checkbox_key_tv;
      TextView settingsCustomCombinationCheckboxKeyTv = ViewBindings.findChildViewById(rootView, id);
      if (settingsCustomCombinationCheckboxKeyTv == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout.
      return new ViewSettingsCheckboxBinding((RelativeLayout) rootView, botDpLink,
          settingsCustomCombinationCheckboxKeyIv, settingsCustomCombinationCheckboxKeyTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, e.g. one ending in id/bot_dp_link when that view is
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
