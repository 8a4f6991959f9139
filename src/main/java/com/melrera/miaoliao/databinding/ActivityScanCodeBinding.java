/*
 * Binds the views of the activity_scan_code layout to typed final fields, so callers reach them
 * without their own id lookups. Callers go through either inflate overload, which inflates the
 * layout and hands its root to bind, or call bind directly on a root they already hold. bind looks
 * up ten descendants by id in a fixed order and builds the binding only once every one is found.
 * The first one that is absent ends the lookups and becomes a NullPointerException naming that id.
 * Nothing is held beyond the references set once in the constructor.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.zxing.ViewfinderView;

public final class ActivityScanCodeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat albumLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final View fakeStatusbarView;

  @NonNull
  public final AppCompatImageView flashLightIv;

  @NonNull
  public final LinearLayoutCompat flashLightLayout;

  @NonNull
  public final ImageView headTitleIvBack;

  @NonNull
  public final AppCompatImageView imgPhoto;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final RelativeLayout rlLayoutTotal;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * Private, so instances only come from bind, which passes references it has already checked
   * against null.
   */
  private ActivityScanCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat albumLayout, @NonNull RelativeLayout bottomLayout,
      @NonNull View fakeStatusbarView, @NonNull AppCompatImageView flashLightIv,
      @NonNull LinearLayoutCompat flashLightLayout, @NonNull ImageView headTitleIvBack,
      @NonNull AppCompatImageView imgPhoto, @NonNull SurfaceView previewView,
      @NonNull RelativeLayout rlLayoutTotal, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.albumLayout = albumLayout;
    this.bottomLayout = bottomLayout;
    this.fakeStatusbarView = fakeStatusbarView;
    this.flashLightIv = flashLightIv;
    this.flashLightLayout = flashLightLayout;
    this.headTitleIvBack = headTitleIvBack;
    this.imgPhoto = imgPhoto;
    this.previewView = previewView;
    this.rlLayoutTotal = rlLayoutTotal;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root
    // comes back without them and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root matching layout params.
    // Attaching is left to addView below, so the returned view is always the layout root that bind
    // expects, never the parent.
    View root = inflater.inflate(R.layout.activity_scan_code, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly. The
    // root is added before bind checks its children, so a failure in bind leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanCodeBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run in this order, so when several views are absent the one reported is the first
    // missing in this sequence. For example, bottomLayout is reported when both bottomLayout and
    // imgPhoto are gone.
    missingId: {
      id = R.id.albumLayout;
      LinearLayoutCompat albumLayout = ViewBindings.findChildViewById(rootView, id);
      if (albumLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.fake_statusbar_view;
      View fakeStatusbarView = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusbarView == null) {
        break missingId;
      }

      id = R.id.flashLightIv;
      AppCompatImageView flashLightIv = ViewBindings.findChildViewById(rootView, id);
      if (flashLightIv == null) {
        break missingId;
      }

      id = R.id.flashLightLayout;
      LinearLayoutCompat flashLightLayout = ViewBindings.findChildViewById(rootView, id);
      if (flashLightLayout == null) {
        break missingId;
      }

      id = R.id.head_title_iv_back;
      ImageView headTitleIvBack = ViewBindings.findChildViewById(rootView, id);
      if (headTitleIvBack == null) {
        break missingId;
      }

      id = R.id.imgPhoto;
      AppCompatImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.preview_view;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.rl_layout_total;
      RelativeLayout rlLayoutTotal = ViewBindings.findChildViewById(rootView, id);
      if (rlLayoutTotal == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast throws ClassCastException if the
      // given root is not a RelativeLayout.
      return new ActivityScanCodeBinding((RelativeLayout) rootView, albumLayout, bottomLayout,
          fakeStatusbarView, flashLightIv, flashLightLayout, headTitleIvBack, imgPhoto, previewView,
          rlLayoutTotal, viewfinderView);
    }
    // getResourceName returns the full name, for example
    // "com.melrera.miaoliao:id/albumLayout", and that goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing is dereferenced, so callers
    // handling a missing-view failure must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
