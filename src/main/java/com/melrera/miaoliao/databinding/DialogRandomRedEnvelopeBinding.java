/*
 * Binds dialog_random_red_envelope: a RelativeLayout root containing a TextView, a Lottie
 * LottieAnimationView and an ImageView held as openEnvelopeButton. The inflate overloads create
 * the view tree and end in bind. bind resolves the three ids in order and builds the binding only
 * when all are present; otherwise it throws with the first missing id.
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

import com.airbnb.lottie.LottieAnimationView;
import com.melrera.miaoliao.R;

public final class DialogRandomRedEnvelopeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView animationText;

  /**
   * Typed as LottieAnimationView, so the view with id animation_view must be that class or a
   * subclass, or the assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView openEnvelopeButton;

  private DialogRandomRedEnvelopeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView animationText, @NonNull LottieAnimationView animationView,
      @NonNull ImageView openEnvelopeButton) {
    this.rootView = rootView;
    this.animationText = animationText;
    this.animationView = animationView;
    this.openEnvelopeButton = openEnvelopeButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRandomRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRandomRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below.
    View root = inflater.inflate(R.layout.dialog_random_red_envelope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRandomRedEnvelopeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.animation_tv;
      TextView animationText = ViewBindings.findChildViewById(rootView, id);
      if (animationText == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // Bound to id open_red_envelope_op_bt; the field and id names differ.
      id = R.id.open_red_envelope_op_bt;
      ImageView openEnvelopeButton = ViewBindings.findChildViewById(rootView, id);
      if (openEnvelopeButton == null) {
        break missingId;
      }

      return new DialogRandomRedEnvelopeBinding((RelativeLayout) rootView, animationText,
          animationView, openEnvelopeButton);
    }
    // Reached only through a break, with id still holding the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
