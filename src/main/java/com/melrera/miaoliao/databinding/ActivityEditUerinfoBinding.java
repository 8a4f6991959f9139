/*
 * Wraps the activity_edit_uerinfo layout. inflate builds the tree and bind looks up three child
 * views by id, plus the lin_top header, which it turns into a nested HeadTitleLayoutBinding. bind
 * then returns all of them together with the LinearLayout root.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class ActivityEditUerinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final TextView finishTv;

  @NonNull
  public final EditText inputEt;

  /**
   * Holds the binding built by HeadTitleLayoutBinding.bind from the view with id lin_top, rather
   * than that view.
   */
  @NonNull
  public final HeadTitleLayoutBinding linTop;

  private ActivityEditUerinfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView deleteBtn,
      @NonNull TextView finishTv, @NonNull EditText inputEt, @NonNull HeadTitleLayoutBinding linTop) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.finishTv = finishTv;
    this.inputEt = inputEt;
    this.linTop = linTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditUerinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditUerinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_edit_uerinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditUerinfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Four lookups in order; if, say, input_et is absent, id holds R.id.input_et at the break and
    // lin_top is never looked up.
    missingId: {
      id = R.id.delete_btn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.finish_tv;
      TextView finishTv = ViewBindings.findChildViewById(rootView, id);
      if (finishTv == null) {
        break missingId;
      }

      id = R.id.input_et;
      EditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.lin_top;
      View linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }
      // Nested bind runs only after all three plain views were found, since any earlier miss
      // breaks out first.
      HeadTitleLayoutBinding binding_linTop = HeadTitleLayoutBinding.bind(linTop);

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ActivityEditUerinfoBinding((LinearLayout) rootView, deleteBtn, finishTv, inputEt,
          binding_linTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
