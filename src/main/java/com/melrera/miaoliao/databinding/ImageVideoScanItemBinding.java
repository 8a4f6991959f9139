/*
 * Binds the views of the image_video_scan_item layout to typed fields. Callers can then reach its
 * close, play, pause and seek controls, its photo and video views and their containers without
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up fourteen child views by id in a fixed order and builds the object only once all of them
 * are found. The first id that yields no view stops the lookups and is reported by resource name
 * in a NullPointerException.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.txmodule.PhotoView;
import com.melrera.miaoliao.txmodule.UIKitVideoView;

/**
 * Holds one final reference per view of a single inflated item, so an instance always reflects the
 * tree it was bound to; the root is private and reached through getRoot.
 */
public final class ImageVideoScanItemBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the given view to RelativeLayout, so a layout whose root
   * is another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView contentImageIv;

  @NonNull
  public final ProgressBar messageSendingPb;

  @NonNull
  public final ImageView pauseButtonCenter;

  /**
   * Typed as the app's PhotoView, so the view under R.id.photo_view must be that class or the
   * assignment after its lookup throws a ClassCastException.
   */
  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final RelativeLayout photoViewLayout;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final LinearLayout playControlLayout;

  @NonNull
  public final SeekBar playSeek;

  @NonNull
  public final TextView timeBegin;

  @NonNull
  public final TextView timeEnd;

  /**
   * Like photoView, the view under R.id.video_play_view must be a UIKitVideoView for bind to
   * succeed.
   */
  @NonNull
  public final UIKitVideoView videoPlayView;

  @NonNull
  public final FrameLayout videoViewLayout;

  @NonNull
  public final TextView viewOriginalBtn;

  /**
   * Private so instances only come from bind, which has already checked every argument for null
   * before calling here.
   */
  private ImageVideoScanItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView contentImageIv,
      @NonNull ProgressBar messageSendingPb, @NonNull ImageView pauseButtonCenter,
      @NonNull PhotoView photoView, @NonNull RelativeLayout photoViewLayout,
      @NonNull ImageView playButton, @NonNull LinearLayout playControlLayout,
      @NonNull SeekBar playSeek, @NonNull TextView timeBegin, @NonNull TextView timeEnd,
      @NonNull UIKitVideoView videoPlayView, @NonNull FrameLayout videoViewLayout,
      @NonNull TextView viewOriginalBtn) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentImageIv = contentImageIv;
    this.messageSendingPb = messageSendingPb;
    this.pauseButtonCenter = pauseButtonCenter;
    this.photoView = photoView;
    this.photoViewLayout = photoViewLayout;
    this.playButton = playButton;
    this.playControlLayout = playControlLayout;
    this.playSeek = playSeek;
    this.timeBegin = timeBegin;
    this.timeEnd = timeEnd;
    this.videoPlayView = videoPlayView;
    this.videoViewLayout = videoViewLayout;
    this.viewOriginalBtn = viewOriginalBtn;
  }

  /**
   * Returns the same RelativeLayout that bind received, the view a caller adds to a parent or sets
   * as content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's XML layout parameters are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ImageVideoScanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageVideoScanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, with parent used only for the root's layout parameters, so bind
    // receives this layout's root rather than the parent that an attached inflate would return.
    View root = inflater.inflate(R.layout.image_video_scan_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageVideoScanItemBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id set to the missing view.
    int id;
    // The labeled block lets each failed check jump past the constructor call to the shared error
    // code below; the block never ends normally because its last statement returns.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first one here is
      // named. findChildViewById searches below the root, not the root itself.
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content_image_iv;
      ImageView contentImageIv = ViewBindings.findChildViewById(rootView, id);
      if (contentImageIv == null) {
        break missingId;
      }

      id = R.id.message_sending_pb;
      ProgressBar messageSendingPb = ViewBindings.findChildViewById(rootView, id);
      if (messageSendingPb == null) {
        break missingId;
      }

      id = R.id.pause_button_center;
      ImageView pauseButtonCenter = ViewBindings.findChildViewById(rootView, id);
      if (pauseButtonCenter == null) {
        break missingId;
      }

      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.photo_view_layout;
      RelativeLayout photoViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoViewLayout == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.play_control_layout;
      LinearLayout playControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (playControlLayout == null) {
        break missingId;
      }

      id = R.id.play_seek;
      SeekBar playSeek = ViewBindings.findChildViewById(rootView, id);
      if (playSeek == null) {
        break missingId;
      }

      id = R.id.time_begin;
      TextView timeBegin = ViewBindings.findChildViewById(rootView, id);
      if (timeBegin == null) {
        break missingId;
      }

      id = R.id.time_end;
      TextView timeEnd = ViewBindings.findChildViewById(rootView, id);
      if (timeEnd == null) {
        break missingId;
      }

      id = R.id.video_play_view;
      UIKitVideoView videoPlayView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayView == null) {
        break missingId;
      }

      id = R.id.video_view_layout;
      FrameLayout videoViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoViewLayout == null) {
        break missingId;
      }

      id = R.id.view_original_btn;
      TextView viewOriginalBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewOriginalBtn == null) {
        break missingId;
      }

      // Every argument was checked non-null above; the cast assumes the layout root is a
      // RelativeLayout.
      return new ImageVideoScanItemBinding((RelativeLayout) rootView, closeButton, contentImageIv,
          messageSendingPb, pauseButtonCenter, photoView, photoViewLayout, playButton,
          playControlLayout, playSeek, timeBegin, timeEnd, videoPlayView, videoViewLayout,
          viewOriginalBtn);
    }
    // Reached only through a break, with id holding the view that was not found; getResourceName
    // turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
