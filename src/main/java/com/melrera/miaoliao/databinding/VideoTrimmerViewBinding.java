/*
 * Holds typed references to the views of the video_trimmer_view layout so callers reach them
 * without repeated lookups. Either inflate overload inflates that layout and hands the tree to
 * bind. bind resolves every required child by ID and only then calls the private constructor, so a
 * binding never exists with a missing view. If any child is absent, bind aborts with an exception
 * naming that child's resource. The instance keeps the root RelativeLayout and eleven child views
 * in final fields, so one binding always reflects one inflated tree.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.widget.videocrop.ZVideoView;

public final class VideoTrimmerViewBinding implements ViewBinding {
  /**
   * Root of the bound tree; kept private and exposed only through getRoot, which returns it typed
   * as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView finishBtn;

  @NonNull
  public final ImageView iconVideoPlay;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RelativeLayout layoutSurfaceView;

  @NonNull
  public final ImageView positionIcon;

  @NonNull
  public final LinearLayout seekBarLayout;

  @NonNull
  public final FrameLayout videoFramesLayout;

  @NonNull
  public final RecyclerView videoFramesRecyclerView;

  @NonNull
  public final ZVideoView videoLoader;

  @NonNull
  public final TextView videoShootTip;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument is null
   * when the fields are assigned.
   */
  private VideoTrimmerViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelBtn,
      @NonNull TextView finishBtn, @NonNull ImageView iconVideoPlay,
      @NonNull RelativeLayout layout, @NonNull RelativeLayout layoutSurfaceView,
      @NonNull ImageView positionIcon, @NonNull LinearLayout seekBarLayout,
      @NonNull FrameLayout videoFramesLayout, @NonNull RecyclerView videoFramesRecyclerView,
      @NonNull ZVideoView videoLoader, @NonNull TextView videoShootTip) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.finishBtn = finishBtn;
    this.iconVideoPlay = iconVideoPlay;
    this.layout = layout;
    this.layoutSurfaceView = layoutSurfaceView;
    this.positionIcon = positionIcon;
    this.seekBarLayout = seekBarLayout;
    this.videoFramesLayout = videoFramesLayout;
    this.videoFramesRecyclerView = videoFramesRecyclerView;
    this.videoLoader = videoLoader;
    this.videoShootTip = videoShootTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): with no parent, the root's layout_* attributes
   * are not turned into layout params, and nothing is attached.
   */
  @NonNull
  public static VideoTrimmerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoTrimmerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is passed only so the root gets layout
    // params suited to it. Attaching by hand below lets bind receive the layout's own root, not
    // the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.video_trimmer_view, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoTrimmerViewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that when the block is left early it still holds the ID that was
    // not found.
    int id;
    // The first null lookup breaks out of this labeled block; reaching the return at its end means
    // all eleven views exist. Checks run in this fixed order, so if both cancelBtn and finishBtn
    // are missing, only cancelBtn is reported.
    missingId: {
      id = R.id.cancelBtn;
      // findChildViewById searches the descendants of rootView, not rootView itself, and gives
      // null when nothing matches.
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.finishBtn;
      TextView finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.icon_video_play;
      ImageView iconVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (iconVideoPlay == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_surface_view;
      RelativeLayout layoutSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (layoutSurfaceView == null) {
        break missingId;
      }

      id = R.id.positionIcon;
      ImageView positionIcon = ViewBindings.findChildViewById(rootView, id);
      if (positionIcon == null) {
        break missingId;
      }

      id = R.id.seekBarLayout;
      LinearLayout seekBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLayout == null) {
        break missingId;
      }

      id = R.id.video_frames_layout;
      FrameLayout videoFramesLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoFramesLayout == null) {
        break missingId;
      }

      id = R.id.video_frames_recyclerView;
      RecyclerView videoFramesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (videoFramesRecyclerView == null) {
        break missingId;
      }

      id = R.id.video_loader;
      ZVideoView videoLoader = ViewBindings.findChildViewById(rootView, id);
      if (videoLoader == null) {
        break missingId;
      }

      id = R.id.video_shoot_tip;
      TextView videoShootTip = ViewBindings.findChildViewById(rootView, id);
      if (videoShootTip == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; another root type fails here with
      // ClassCastException, not with the missing-view error.
      return new VideoTrimmerViewBinding((RelativeLayout) rootView, cancelBtn, finishBtn,
          iconVideoPlay, layout, layoutSurfaceView, positionIcon, seekBarLayout, videoFramesLayout,
          videoFramesRecyclerView, videoLoader, videoShootTip);
    }
    // getResourceName turns the numeric ID into its package-qualified name, such as one ending in
    // id/cancelBtn, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
