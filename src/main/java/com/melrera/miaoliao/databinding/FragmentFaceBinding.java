/*
 * Binds the fragment_face layout's LinearLayout root and four child views to final fields: a
 * FaceGroupIcon, an EmojiIndicatorView, a LinearLayout and a ViewPager. The inflate overloads
 * inflate the layout and pass its root to bind. bind resolves face_first_set, face_indicator,
 * face_view_group and face_viewPager in that order and builds the binding only when all four are
 * present.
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
import androidx.viewpager.widget.ViewPager;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.txmodule.EmojiIndicatorView;
import com.melrera.miaoliao.txmodule.FaceGroupIcon;

public final class FragmentFaceBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final FaceGroupIcon faceFirstSet;

  @NonNull
  public final EmojiIndicatorView indicatorView;

  @NonNull
  public final LinearLayout faceViewGroup;

  @NonNull
  public final ViewPager faceViewPager;

  /**
   * Private, so every instance comes from bind, which ensures each argument was found and is
   * non-null.
   */
  private FragmentFaceBinding(@NonNull LinearLayout rootLayout, @NonNull FaceGroupIcon faceFirstSet,
      @NonNull EmojiIndicatorView indicatorView, @NonNull LinearLayout faceViewGroup,
      @NonNull ViewPager faceViewPager) {
    this.rootLayout = rootLayout;
    this.faceFirstSet = faceFirstSet;
    this.indicatorView = indicatorView;
    this.faceViewGroup = faceViewGroup;
    this.faceViewPager = faceViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root's layout_ attributes get no
    // LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the inflated root rather than parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.face_first_set;
      // The generic lookup casts on assignment, so a view of another class under face_first_set
      // throws ClassCastException instead of breaking out.
      FaceGroupIcon faceFirstSet = ViewBindings.findChildViewById(rootView, id);
      if (faceFirstSet == null) {
        break missingId;
      }

      id = R.id.face_indicator;
      EmojiIndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.face_view_group;
      LinearLayout faceViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (faceViewGroup == null) {
        break missingId;
      }

      id = R.id.face_viewPager;
      ViewPager faceViewPager = ViewBindings.findChildViewById(rootView, id);
      if (faceViewPager == null) {
        break missingId;
      }

      // Needs the root itself to be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentFaceBinding((LinearLayout) rootView, faceFirstSet, indicatorView,
          faceViewGroup, faceViewPager);
    }
    // id holds the failed lookup. For example, a missing face_indicator gives
    // "com.melrera.miaoliao:id/face_indicator" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
