/*
 * Gives typed, final access to the four required views of the activity_sys_notice layout, rooted
 * at a ConstraintLayout. The inflate overloads inflate that layout and defer to bind. bind looks
 * up fake_statusbar_view, invite_friends_top_img, lin_top and sysNoticeList in that order and
 * reports the first one it cannot find.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.framework.component.HeaderRecyclerView;
import com.melrera.miaoliao.R;

public final class ActivitySysNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View fakeStatusbarView;

  @NonNull
  public final ImageView inviteFriendsTopImg;

  /**
   * A nested binding built from the lin_top view, giving access to the header's own children.
   */
  @NonNull
  public final HeadTitleLayoutBinding linTop;

  @NonNull
  public final HeaderRecyclerView sysNoticeList;

  private ActivitySysNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View fakeStatusbarView, @NonNull ImageView inviteFriendsTopImg,
      @NonNull HeadTitleLayoutBinding linTop, @NonNull HeaderRecyclerView sysNoticeList) {
    this.rootView = rootView;
    this.fakeStatusbarView = fakeStatusbarView;
    this.inviteFriendsTopImg = inviteFriendsTopImg;
    this.linTop = linTop;
    this.sysNoticeList = sysNoticeList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySysNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySysNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, is what bind receives; parent
    // only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_sys_notice, parent, false);
    // parent must be non-null here, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySysNoticeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if the first two views exist but lin_top does not, the exception names lin_top
    // and sysNoticeList is never looked up.
    missingId: {
      id = R.id.fake_statusbar_view;
      View fakeStatusbarView = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusbarView == null) {
        break missingId;
      }

      id = R.id.invite_friends_top_img;
      ImageView inviteFriendsTopImg = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsTopImg == null) {
        break missingId;
      }

      id = R.id.lin_top;
      View linTopView = ViewBindings.findChildViewById(rootView, id);
      if (linTopView == null) {
        break missingId;
      }
      HeadTitleLayoutBinding linTop = HeadTitleLayoutBinding.bind(linTopView);

      id = R.id.sysNoticeList;
      HeaderRecyclerView sysNoticeList = ViewBindings.findChildViewById(rootView, id);
      if (sysNoticeList == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root itself is a ConstraintLayout.
      return new ActivitySysNoticeBinding((ConstraintLayout) rootView, fakeStatusbarView,
          inviteFriendsTopImg, linTop, sysNoticeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
