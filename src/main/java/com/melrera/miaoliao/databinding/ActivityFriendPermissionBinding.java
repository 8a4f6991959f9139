/*
 * Wraps the activity_friend_permission layout in an object whose fields reference its switches,
 * rows and labels by type. The inflate overloads build the tree and pass its root to bind. bind
 * resolves the included title layout first and then each remaining ID in order, throwing a
 * NullPointerException that names the first ID it cannot find. Nothing is cached or shared between
 * instances; each call to bind makes a new object over the given root.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

/**
 * Only bind can construct this type, so none of its references is null after construction.
 */
public final class ActivityFriendPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the included title layout; its views are accessed through that object's
   * own fields.
   */
  @NonNull
  public final HeadTitleLayoutBinding linTop;

  @NonNull
  public final LinearLayout llAddMe;

  /**
   * Declared as a RelativeLayout, so callers get RelativeLayout API here, unlike the LinearLayout
   * rows beside it.
   */
  @NonNull
  public final RelativeLayout llAddType;

  @NonNull
  public final LinearLayout llFindMe;

  @NonNull
  public final LinearLayout llReject;

  @NonNull
  public final RelativeLayout rlAddType;

  @NonNull
  public final RelativeLayout rlCheck;

  @NonNull
  public final RelativeLayout rlFriend;

  /**
   * Each Switch field is the framework android.widget.Switch, so its state is read and set with
   * isChecked and setChecked.
   */
  @NonNull
  public final Switch switchGroup;

  @NonNull
  public final Switch switchNNNumber;

  @NonNull
  public final Switch switchNeedCheck;

  @NonNull
  public final Switch switchNumber;

  @NonNull
  public final Switch switchPhone;

  @NonNull
  public final Switch switchQRCode;

  @NonNull
  public final Switch switchReject;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txt3;

  @NonNull
  public final TextView txt4;

  /**
   * Parameters follow the order used in bind; several share a type, so a swapped pair would
   * compile and silently bind the wrong views.
   */
  private ActivityFriendPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull HeadTitleLayoutBinding linTop, @NonNull LinearLayout llAddMe,
      @NonNull RelativeLayout llAddType, @NonNull LinearLayout llFindMe,
      @NonNull LinearLayout llReject, @NonNull RelativeLayout rlAddType,
      @NonNull RelativeLayout rlCheck, @NonNull RelativeLayout rlFriend,
      @NonNull Switch switchGroup, @NonNull Switch switchNNNumber,
      @NonNull Switch switchNeedCheck, @NonNull Switch switchNumber, @NonNull Switch switchPhone,
      @NonNull Switch switchQRCode, @NonNull Switch switchReject, @NonNull TextView txt1,
      @NonNull TextView txt2, @NonNull TextView txt3, @NonNull TextView txt4) {
    this.rootView = rootView;
    this.linTop = linTop;
    this.llAddMe = llAddMe;
    this.llAddType = llAddType;
    this.llFindMe = llFindMe;
    this.llReject = llReject;
    this.rlAddType = rlAddType;
    this.rlCheck = rlCheck;
    this.rlFriend = rlFriend;
    this.switchGroup = switchGroup;
    this.switchNNNumber = switchNNNumber;
    this.switchNeedCheck = switchNeedCheck;
    this.switchNumber = switchNumber;
    this.switchPhone = switchPhone;
    this.switchQRCode = switchQRCode;
    this.switchReject = switchReject;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txt4 = txt4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which bind needs; parent
    // is still passed so layout parameters for the root are created from it.
    View root = inflater.inflate(R.layout.activity_friend_permission, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendPermissionBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block and reaches the exception with id still holding the
    // ID that failed; lookups after the first failure never run.
    missingId: {
      id = R.id.lin_top;
      View linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates here, before the other rows and switches are
      // looked up.
      HeadTitleLayoutBinding binding_linTop = HeadTitleLayoutBinding.bind(linTop);

      id = R.id.llAddMe;
      LinearLayout llAddMe = ViewBindings.findChildViewById(rootView, id);
      if (llAddMe == null) {
        break missingId;
      }

      id = R.id.llAddType;
      RelativeLayout llAddType = ViewBindings.findChildViewById(rootView, id);
      if (llAddType == null) {
        break missingId;
      }

      id = R.id.llFindMe;
      LinearLayout llFindMe = ViewBindings.findChildViewById(rootView, id);
      if (llFindMe == null) {
        break missingId;
      }

      id = R.id.llReject;
      LinearLayout llReject = ViewBindings.findChildViewById(rootView, id);
      if (llReject == null) {
        break missingId;
      }

      id = R.id.rlAddType;
      RelativeLayout rlAddType = ViewBindings.findChildViewById(rootView, id);
      if (rlAddType == null) {
        break missingId;
      }

      id = R.id.rlCheck;
      RelativeLayout rlCheck = ViewBindings.findChildViewById(rootView, id);
      if (rlCheck == null) {
        break missingId;
      }

      id = R.id.rlFriend;
      RelativeLayout rlFriend = ViewBindings.findChildViewById(rootView, id);
      if (rlFriend == null) {
        break missingId;
      }

      id = R.id.switchGroup;
      Switch switchGroup = ViewBindings.findChildViewById(rootView, id);
      if (switchGroup == null) {
        break missingId;
      }

      id = R.id.switchNNNumber;
      Switch switchNNNumber = ViewBindings.findChildViewById(rootView, id);
      if (switchNNNumber == null) {
        break missingId;
      }

      id = R.id.switchNeedCheck;
      Switch switchNeedCheck = ViewBindings.findChildViewById(rootView, id);
      if (switchNeedCheck == null) {
        break missingId;
      }

      id = R.id.switchNumber;
      Switch switchNumber = ViewBindings.findChildViewById(rootView, id);
      if (switchNumber == null) {
        break missingId;
      }

      id = R.id.switchPhone;
      Switch switchPhone = ViewBindings.findChildViewById(rootView, id);
      if (switchPhone == null) {
        break missingId;
      }

      id = R.id.switchQRCode;
      Switch switchQRCode = ViewBindings.findChildViewById(rootView, id);
      if (switchQRCode == null) {
        break missingId;
      }

      id = R.id.switchReject;
      Switch switchReject = ViewBindings.findChildViewById(rootView, id);
      if (switchReject == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt2;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.txt3;
      TextView txt3 = ViewBindings.findChildViewById(rootView, id);
      if (txt3 == null) {
        break missingId;
      }

      id = R.id.txt4;
      TextView txt4 = ViewBindings.findChildViewById(rootView, id);
      if (txt4 == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the cast requires the layout root to be a
      // RelativeLayout.
      return new ActivityFriendPermissionBinding((RelativeLayout) rootView, binding_linTop, llAddMe,
          llAddType, llFindMe, llReject, rlAddType, rlCheck, rlFriend, switchGroup, switchNNNumber,
          switchNeedCheck, switchNumber, switchPhone, switchQRCode, switchReject, txt1, txt2, txt3,
          txt4);
    }
    // Turns the numeric ID into its resource name, one ending in id/switchPhone when that switch
    // is the first absent view, so the message names the view directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
