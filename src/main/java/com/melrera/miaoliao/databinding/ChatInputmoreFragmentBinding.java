/*
 * Wraps the chat_inputmore_fragment layout, a LinearLayout root holding a single custom
 * InputMoreLayout found under input_extra_area. inflate creates the view tree and hands it to
 * bind, which returns the holder or throws a NullPointerException naming input_extra_area when
 * that child is absent.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.txmodule.InputMoreLayout;

public final class ChatInputmoreFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InputMoreLayout inputExtraArea;

  private ChatInputmoreFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull InputMoreLayout inputExtraArea) {
    this.rootView = rootView;
    this.inputExtraArea = inputExtraArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInputmoreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInputmoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout parameters without attaching. addView does
    // the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_inputmore_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInputmoreFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.input_extra_area;
      InputMoreLayout inputExtraArea = ViewBindings.findChildViewById(rootView, id);
      if (inputExtraArea == null) {
        break missingId;
      }

      // Only one id is checked, so reaching here means input_extra_area exists. The root cast
      // throws ClassCastException if the root is not a LinearLayout.
      return new ChatInputmoreFragmentBinding((LinearLayout) rootView, inputExtraArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
