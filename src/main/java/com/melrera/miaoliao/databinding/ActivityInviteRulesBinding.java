/*
 * Gives typed access to the invite-rules layout: a RelativeLayout root holding ten ImageViews, an
 * included header and twelve TextViews. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up the twenty-three ids one after another in field order and binds the
 * header include through HeadTitleLayoutBinding. It then constructs the object in one step, or
 * throws a NullPointerException with the resource name of the first id it did not find. Fields are
 * final and set once, so a binding never changes which views it points at.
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

import com.melrera.miaoliao.R;

public final class ActivityInviteRulesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final ImageView img5;

  @NonNull
  public final ImageView img6;

  @NonNull
  public final ImageView imgR1;

  @NonNull
  public final ImageView imgR2;

  @NonNull
  public final ImageView imgR3;

  @NonNull
  public final ImageView imgR4;

  /**
   * Holds the header include's binding rather than a View, so the header's own views are reached
   * through linTop's fields.
   */
  @NonNull
  public final HeadTitleLayoutBinding linTop;

  @NonNull
  public final TextView txtCopy;

  @NonNull
  public final TextView txtJL;

  @NonNull
  public final TextView txtReginD;

  @NonNull
  public final TextView txtRegins;

  @NonNull
  public final TextView txtShareF;

  @NonNull
  public final TextView txtShareFriend;

  @NonNull
  public final TextView txtTitle1;

  @NonNull
  public final TextView txtTitle2;

  @NonNull
  public final TextView txtTitle3;

  @NonNull
  public final TextView txtTitle4;

  @NonNull
  public final TextView txtUser;

  @NonNull
  public final TextView txtXZ;

  /**
   * Twenty-four parameters whose order must line up with the return statement in bind. The ten
   * ImageViews and the twelve TextViews are each of one type, so swapping two arguments of the
   * same type compiles without error and binds the wrong view.
   */
  private ActivityInviteRulesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull ImageView img3, @NonNull ImageView img4,
      @NonNull ImageView img5, @NonNull ImageView img6, @NonNull ImageView imgR1,
      @NonNull ImageView imgR2, @NonNull ImageView imgR3, @NonNull ImageView imgR4,
      @NonNull HeadTitleLayoutBinding linTop, @NonNull TextView txtCopy, @NonNull TextView txtJL,
      @NonNull TextView txtReginD, @NonNull TextView txtRegins, @NonNull TextView txtShareF,
      @NonNull TextView txtShareFriend, @NonNull TextView txtTitle1, @NonNull TextView txtTitle2,
      @NonNull TextView txtTitle3, @NonNull TextView txtTitle4, @NonNull TextView txtUser,
      @NonNull TextView txtXZ) {
    this.rootView = rootView;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.img6 = img6;
    this.imgR1 = imgR1;
    this.imgR2 = imgR2;
    this.imgR3 = imgR3;
    this.imgR4 = imgR4;
    this.linTop = linTop;
    this.txtCopy = txtCopy;
    this.txtJL = txtJL;
    this.txtReginD = txtReginD;
    this.txtRegins = txtRegins;
    this.txtShareF = txtShareF;
    this.txtShareFriend = txtShareFriend;
    this.txtTitle1 = txtTitle1;
    this.txtTitle2 = txtTitle2;
    this.txtTitle3 = txtTitle3;
    this.txtTitle4 = txtTitle4;
    this.txtUser = txtUser;
    this.txtXZ = txtXZ;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Covariant return: callers get the RelativeLayout directly, with no cast needed.
    return rootView;
  }

  @NonNull
  public static ActivityInviteRulesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so this call yields the layout's own RelativeLayout root.
    // Adding to parent happens separately below.
    View root = inflater.inflate(R.layout.activity_invite_rules, parent, false);
    if (attachToParent) {
      // A true flag with a null parent would fail here, so attachToParent true needs a real
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteRulesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The label lets any of the twenty-three failed lookups jump straight past the return to the
    // throw that follows the block.
    missingId: {
      id = R.id.img1;
      // Lookups search the views under rootView, and the assignment casts the result to ImageView.
      // A view of another class with this id would throw ClassCastException here instead of
      // reaching the missing-id path.
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      ImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.img5;
      ImageView img5 = ViewBindings.findChildViewById(rootView, id);
      if (img5 == null) {
        break missingId;
      }

      id = R.id.img6;
      ImageView img6 = ViewBindings.findChildViewById(rootView, id);
      if (img6 == null) {
        break missingId;
      }

      id = R.id.imgR1;
      ImageView imgR1 = ViewBindings.findChildViewById(rootView, id);
      if (imgR1 == null) {
        break missingId;
      }

      id = R.id.imgR2;
      ImageView imgR2 = ViewBindings.findChildViewById(rootView, id);
      if (imgR2 == null) {
        break missingId;
      }

      id = R.id.imgR3;
      ImageView imgR3 = ViewBindings.findChildViewById(rootView, id);
      if (imgR3 == null) {
        break missingId;
      }

      id = R.id.imgR4;
      ImageView imgR4 = ViewBindings.findChildViewById(rootView, id);
      if (imgR4 == null) {
        break missingId;
      }

      id = R.id.lin_top;
      View linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }
      // Only after lin_top is found is the header's own binding created, and it replaces the raw
      // View in the constructor call.
      HeadTitleLayoutBinding binding_linTop = HeadTitleLayoutBinding.bind(linTop);

      id = R.id.txtCopy;
      TextView txtCopy = ViewBindings.findChildViewById(rootView, id);
      if (txtCopy == null) {
        break missingId;
      }

      id = R.id.txtJL;
      TextView txtJL = ViewBindings.findChildViewById(rootView, id);
      if (txtJL == null) {
        break missingId;
      }

      id = R.id.txtReginD;
      TextView txtReginD = ViewBindings.findChildViewById(rootView, id);
      if (txtReginD == null) {
        break missingId;
      }

      id = R.id.txtRegins;
      TextView txtRegins = ViewBindings.findChildViewById(rootView, id);
      if (txtRegins == null) {
        break missingId;
      }

      id = R.id.txtShareF;
      TextView txtShareF = ViewBindings.findChildViewById(rootView, id);
      if (txtShareF == null) {
        break missingId;
      }

      id = R.id.txtShareFriend;
      TextView txtShareFriend = ViewBindings.findChildViewById(rootView, id);
      if (txtShareFriend == null) {
        break missingId;
      }

      id = R.id.txtTitle1;
      TextView txtTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle1 == null) {
        break missingId;
      }

      id = R.id.txtTitle2;
      TextView txtTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle2 == null) {
        break missingId;
      }

      id = R.id.txtTitle3;
      TextView txtTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle3 == null) {
        break missingId;
      }

      id = R.id.txtTitle4;
      TextView txtTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle4 == null) {
        break missingId;
      }

      id = R.id.txtUser;
      TextView txtUser = ViewBindings.findChildViewById(rootView, id);
      if (txtUser == null) {
        break missingId;
      }

      id = R.id.txtXZ;
      TextView txtXZ = ViewBindings.findChildViewById(rootView, id);
      if (txtXZ == null) {
        break missingId;
      }

      // Runs only after every lookup returned non-null. The cast requires the inflated root to be
      // a RelativeLayout.
      return new ActivityInviteRulesBinding((RelativeLayout) rootView, img1, img2, img3, img4, img5,
          img6, imgR1, imgR2, imgR3, imgR4, binding_linTop, txtCopy, txtJL, txtReginD, txtRegins,
          txtShareF, txtShareFriend, txtTitle1, txtTitle2, txtTitle3, txtTitle4, txtUser, txtXZ);
    }
    // Example: if only txtTitle3 were missing, the nineteen lookups before it pass and id equals
    // R.id.txtTitle3 at the break. txtTitle4, txtUser and txtXZ are never looked up, and the
    // message carries txtTitle3's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown during bind, so a layout lacking any of these ids fails at inflation time rather than
    // when a field is first touched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
