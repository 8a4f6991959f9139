/*
 * Binds message_adapter_content_file, a LinearLayout root holding an ImageView and three
 * TextViews. inflate creates the views from XML and passes the root to bind. bind looks the four
 * ids up in order and returns the binding only when all are found; otherwise it throws a
 * NullPointerException naming the first absent id, so a built binding never holds a null field.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class MessageAdapterContentFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fileIconIv;

  @NonNull
  public final TextView fileNameTv;

  @NonNull
  public final TextView fileSizeTv;

  @NonNull
  public final TextView fileStatusTv;

  private MessageAdapterContentFileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fileIconIv, @NonNull TextView fileNameTv, @NonNull TextView fileSizeTv,
      @NonNull TextView fileStatusTv) {
    this.rootView = rootView;
    this.fileIconIv = fileIconIv;
    this.fileNameTv = fileNameTv;
    this.fileSizeTv = fileSizeTv;
    this.fileStatusTv = fileStatusTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterContentFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds without a parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterContentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params since attachToRoot is false; the optional addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.message_adapter_content_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterContentFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in the order file_icon_iv, file_name_tv, file_size_tv, file_status_tv; id is
      // updated before each so a break reports the one that failed.
      id = R.id.file_icon_iv;
      ImageView fileIconIv = ViewBindings.findChildViewById(rootView, id);
      if (fileIconIv == null) {
        break missingId;
      }

      id = R.id.file_name_tv;
      TextView fileNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTv == null) {
        break missingId;
      }

      id = R.id.file_size_tv;
      TextView fileSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeTv == null) {
        break missingId;
      }

      id = R.id.file_status_tv;
      TextView fileStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (fileStatusTv == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast requires the root to be a LinearLayout.
      return new MessageAdapterContentFileBinding((LinearLayout) rootView, fileIconIv, fileNameTv,
          fileSizeTv, fileStatusTv);
    }
    // getResourceName gives package:type/entry, for example
    // "com.melrera.miaoliao:id/file_size_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
