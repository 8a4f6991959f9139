/*
 * Binds the indexbar_title_item layout, a FrameLayout root holding the tv_index TextView, so
 * callers reach the text view through a field; bind throws a NullPointerException naming tv_index
 * when the inflated tree lacks it.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class IndexbarTitleItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvIndex;

  private IndexbarTitleItemBinding(@NonNull FrameLayout rootView, @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexbarTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexbarTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards gives bind the layout root rather than
    // the parent, which an attached inflate would return.
    View root = inflater.inflate(R.layout.indexbar_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexbarTitleItemBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id set to the missing view.
    int id;
    missingId: {
      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      // With only one lookup, reaching here means tv_index was found; the root must be a
      // FrameLayout for this cast to succeed.
      return new IndexbarTitleItemBinding((FrameLayout) rootView, tvIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
