/*
 * Turns the test_activity layout into one object that holds typed references to its required child
 * views. inflate builds the view tree and passes its root to bind. bind looks up each required
 * child by resource ID in a fixed order and calls the private constructor only when all of them
 * are found. If any child is absent, bind throws a NullPointerException naming the first missing
 * ID. Callers then read the public final fields directly and use getRoot to get the root
 * LinearLayout, with no later lookups.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.framework.component.HeaderRecyclerView;
import com.melrera.miaoliao.R;

/**
 * The class is final and every field is final and set once in the constructor, so a binding always
 * reflects the tree it was bound to; a new or re-inflated tree needs a fresh call to bind or
 * inflate.
 */
public final class TestActivityBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, already cast to LinearLayout; it is kept private and
   * exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The first view bind checks, so a layout missing several views reports this one before any
   * other that is absent.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout conFriend;

  @NonNull
  public final ConstraintLayout conGame;

  /**
   * The fields with suffix 22, 33 and 44 repeat the conGame, imgGameGif, imgGameRigh and txtGame
   * set under separate IDs; each suffixed ID must exist on its own, or bind fails.
   */
  @NonNull
  public final ConstraintLayout conGame22;

  @NonNull
  public final ConstraintLayout conGame33;

  @NonNull
  public final ConstraintLayout conGame44;

  @NonNull
  public final ConstraintLayout conShop;

  /**
   * Bound from the ID cur_ip_ad rather than an ID matching the field name, so renaming that ID in
   * the layout changes which view, if any, lands here.
   */
  @NonNull
  public final TextView curIpAdTextView;

  /**
   * Typed as the project's HeaderRecyclerView and found under data_list_view; if the layout puts a
   * different view class at that ID, the typed assignment in bind fails with a ClassCastException
   * instead of returning null.
   */
  @NonNull
  public final HeaderRecyclerView dataListView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final ImageView imgBook;

  @NonNull
  public final ImageView imgFriend;

  @NonNull
  public final ImageView imgFriendContent;

  @NonNull
  public final ImageView imgGame;

  @NonNull
  public final ImageView imgGameGif;

  @NonNull
  public final ImageView imgGameGif22;

  @NonNull
  public final ImageView imgGameGif33;

  @NonNull
  public final ImageView imgGameGif44;

  @NonNull
  public final ImageView imgGameRigh;

  @NonNull
  public final ImageView imgGameRigh22;

  @NonNull
  public final ImageView imgGameRigh33;

  @NonNull
  public final ImageView imgGameRigh44;

  @NonNull
  public final ImageView imgGif;

  @NonNull
  public final ImageView imgHealthy;

  @NonNull
  public final ImageView imgLift;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView imgShop;

  @NonNull
  public final ImageView imgShopRight;

  @NonNull
  public final ImageView imgTravel;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final ImageView imgZX;

  /**
   * The line fields are typed as plain View, so any view class under these IDs binds without a
   * cast failure; only presence is checked for them.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View lineFriend;

  @NonNull
  public final View lineGame;

  @NonNull
  public final View lineShop;

  @NonNull
  public final View lineTravel;

  @NonNull
  public final View linezx;

  @NonNull
  public final TextView txtBook;

  @NonNull
  public final TextView txtFriend;

  @NonNull
  public final TextView txtGame;

  @NonNull
  public final TextView txtGame22;

  @NonNull
  public final TextView txtGame33;

  @NonNull
  public final TextView txtGame44;

  @NonNull
  public final TextView txtHealthy;

  @NonNull
  public final TextView txtLift;

  @NonNull
  public final TextView txtShop;

  @NonNull
  public final TextView txtTravel;

  @NonNull
  public final TextView txtVideo;

  @NonNull
  public final TextView txtZX;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; no
   * checks repeat here, and the parameter order must match the argument order at the single call
   * in bind.
   */
  private TestActivityBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull ConstraintLayout conFriend, @NonNull ConstraintLayout conGame,
      @NonNull ConstraintLayout conGame22, @NonNull ConstraintLayout conGame33,
      @NonNull ConstraintLayout conGame44, @NonNull ConstraintLayout conShop,
      @NonNull TextView curIpAdTextView, @NonNull HeaderRecyclerView dataListView,
      @NonNull EditText editText, @NonNull EditText editText2, @NonNull ImageView imgBook,
      @NonNull ImageView imgFriend, @NonNull ImageView imgFriendContent, @NonNull ImageView imgGame,
      @NonNull ImageView imgGameGif, @NonNull ImageView imgGameGif22,
      @NonNull ImageView imgGameGif33, @NonNull ImageView imgGameGif44,
      @NonNull ImageView imgGameRigh, @NonNull ImageView imgGameRigh22,
      @NonNull ImageView imgGameRigh33, @NonNull ImageView imgGameRigh44, @NonNull ImageView imgGif,
      @NonNull ImageView imgHealthy, @NonNull ImageView imgLift, @NonNull ImageView imgRight,
      @NonNull ImageView imgShop, @NonNull ImageView imgShopRight, @NonNull ImageView imgTravel,
      @NonNull ImageView imgVideo, @NonNull ImageView imgZX, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View line4, @NonNull View lineFriend,
      @NonNull View lineGame, @NonNull View lineShop, @NonNull View lineTravel,
      @NonNull View linezx, @NonNull TextView txtBook, @NonNull TextView txtFriend,
      @NonNull TextView txtGame, @NonNull TextView txtGame22, @NonNull TextView txtGame33,
      @NonNull TextView txtGame44, @NonNull TextView txtHealthy, @NonNull TextView txtLift,
      @NonNull TextView txtShop, @NonNull TextView txtTravel, @NonNull TextView txtVideo,
      @NonNull TextView txtZX) {
    // Plain field copies with no side effects; their order does not matter, and each field holds
    // exactly the view bind found for the matching ID.
    this.rootView = rootView;
    this.button = button;
    this.conFriend = conFriend;
    this.conGame = conGame;
    this.conGame22 = conGame22;
    this.conGame33 = conGame33;
    this.conGame44 = conGame44;
    this.conShop = conShop;
    this.curIpAdTextView = curIpAdTextView;
    this.dataListView = dataListView;
    this.editText = editText;
    this.editText2 = editText2;
    this.imgBook = imgBook;
    this.imgFriend = imgFriend;
    this.imgFriendContent = imgFriendContent;
    this.imgGame = imgGame;
    this.imgGameGif = imgGameGif;
    this.imgGameGif22 = imgGameGif22;
    this.imgGameGif33 = imgGameGif33;
    this.imgGameGif44 = imgGameGif44;
    this.imgGameRigh = imgGameRigh;
    this.imgGameRigh22 = imgGameRigh22;
    this.imgGameRigh33 = imgGameRigh33;
    this.imgGameRigh44 = imgGameRigh44;
    this.imgGif = imgGif;
    this.imgHealthy = imgHealthy;
    this.imgLift = imgLift;
    this.imgRight = imgRight;
    this.imgShop = imgShop;
    this.imgShopRight = imgShopRight;
    this.imgTravel = imgTravel;
    this.imgVideo = imgVideo;
    this.imgZX = imgZX;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.lineFriend = lineFriend;
    this.lineGame = lineGame;
    this.lineShop = lineShop;
    this.lineTravel = lineTravel;
    this.linezx = linezx;
    this.txtBook = txtBook;
    this.txtFriend = txtFriend;
    this.txtGame = txtGame;
    this.txtGame22 = txtGame22;
    this.txtGame33 = txtGame33;
    this.txtGame44 = txtGame44;
    this.txtHealthy = txtHealthy;
    this.txtLift = txtLift;
    this.txtShop = txtShop;
    this.txtTravel = txtTravel;
    this.txtVideo = txtVideo;
    this.txtZX = txtZX;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root with no lookup, so repeated calls give the same instance and are
    // cheap.
    return rootView;
  }

  @NonNull
  public static TestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout_* attributes on the layout's root element,
    // and the returned tree is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets a non-null parent supply layout params for the root, but
    // leaves adding the view to the next step, so attaching is decided only by attachToParent.
    View root = inflater.inflate(R.layout.test_activity, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly; with
    // a null parent this step throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so if a required view is missing, the half-set-up root can
    // already sit in the parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view tree, not only one from inflate, so a caller can bind a tree it inflated or
   * found elsewhere, as long as it contains every required ID and its root is a LinearLayout.
   */
  @NonNull
  public static TestActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Every check that fails breaks out to the code after the block; only the path where all
    // lookups succeed reaches the return inside it, so the throw below never runs on success.
    missingId: {
      // id is set before each lookup so that a break leaves it naming the view just checked; for
      // example, with button present but conFriend absent, id is R.id.conFriend when the block
      // exits.
      id = R.id.button;
      // findChildViewById searches below rootView and returns a generic type, so the result is
      // cast to the variable's type on assignment; a null result means the ID was not found, while
      // a wrong view class throws ClassCastException here.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.conFriend;
      ConstraintLayout conFriend = ViewBindings.findChildViewById(rootView, id);
      if (conFriend == null) {
        break missingId;
      }

      id = R.id.conGame;
      ConstraintLayout conGame = ViewBindings.findChildViewById(rootView, id);
      if (conGame == null) {
        break missingId;
      }

      id = R.id.conGame22;
      ConstraintLayout conGame22 = ViewBindings.findChildViewById(rootView, id);
      if (conGame22 == null) {
        break missingId;
      }

      id = R.id.conGame33;
      ConstraintLayout conGame33 = ViewBindings.findChildViewById(rootView, id);
      if (conGame33 == null) {
        break missingId;
      }

      id = R.id.conGame44;
      ConstraintLayout conGame44 = ViewBindings.findChildViewById(rootView, id);
      if (conGame44 == null) {
        break missingId;
      }

      id = R.id.conShop;
      ConstraintLayout conShop = ViewBindings.findChildViewById(rootView, id);
      if (conShop == null) {
        break missingId;
      }

      id = R.id.cur_ip_ad;
      // The lookup ID cur_ip_ad differs from the variable name, matching the field comment above;
      // the error message would show cur_ip_ad, not curIpAdTextView.
      TextView curIpAdTextView = ViewBindings.findChildViewById(rootView, id);
      if (curIpAdTextView == null) {
        break missingId;
      }

      id = R.id.data_list_view;
      // A missing data_list_view stops binding even though every earlier view was found; lookups
      // stop at the first miss, so later IDs are not checked on that call.
      HeaderRecyclerView dataListView = ViewBindings.findChildViewById(rootView, id);
      if (dataListView == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editText2;
      EditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.imgBook;
      ImageView imgBook = ViewBindings.findChildViewById(rootView, id);
      if (imgBook == null) {
        break missingId;
      }

      id = R.id.imgFriend;
      ImageView imgFriend = ViewBindings.findChildViewById(rootView, id);
      if (imgFriend == null) {
        break missingId;
      }

      id = R.id.imgFriendContent;
      ImageView imgFriendContent = ViewBindings.findChildViewById(rootView, id);
      if (imgFriendContent == null) {
        break missingId;
      }

      id = R.id.imgGame;
      ImageView imgGame = ViewBindings.findChildViewById(rootView, id);
      if (imgGame == null) {
        break missingId;
      }

      id = R.id.imgGameGif;
      ImageView imgGameGif = ViewBindings.findChildViewById(rootView, id);
      if (imgGameGif == null) {
        break missingId;
      }

      id = R.id.imgGameGif22;
      ImageView imgGameGif22 = ViewBindings.findChildViewById(rootView, id);
      if (imgGameGif22 == null) {
        break missingId;
      }

      id = R.id.imgGameGif33;
      ImageView imgGameGif33 = ViewBindings.findChildViewById(rootView, id);
      if (imgGameGif33 == null) {
        break missingId;
      }

      id = R.id.imgGameGif44;
      ImageView imgGameGif44 = ViewBindings.findChildViewById(rootView, id);
      if (imgGameGif44 == null) {
        break missingId;
      }

      id = R.id.imgGameRigh;
      ImageView imgGameRigh = ViewBindings.findChildViewById(rootView, id);
      if (imgGameRigh == null) {
        break missingId;
      }

      id = R.id.imgGameRigh22;
      ImageView imgGameRigh22 = ViewBindings.findChildViewById(rootView, id);
      if (imgGameRigh22 == null) {
        break missingId;
      }

      id = R.id.imgGameRigh33;
      ImageView imgGameRigh33 = ViewBindings.findChildViewById(rootView, id);
      if (imgGameRigh33 == null) {
        break missingId;
      }

      id = R.id.imgGameRigh44;
      ImageView imgGameRigh44 = ViewBindings.findChildViewById(rootView, id);
      if (imgGameRigh44 == null) {
        break missingId;
      }

      id = R.id.imgGif;
      ImageView imgGif = ViewBindings.findChildViewById(rootView, id);
      if (imgGif == null) {
        break missingId;
      }

      id = R.id.imgHealthy;
      ImageView imgHealthy = ViewBindings.findChildViewById(rootView, id);
      if (imgHealthy == null) {
        break missingId;
      }

      id = R.id.imgLift;
      ImageView imgLift = ViewBindings.findChildViewById(rootView, id);
      if (imgLift == null) {
        break missingId;
      }

      id = R.id.imgRight;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.imgShop;
      ImageView imgShop = ViewBindings.findChildViewById(rootView, id);
      if (imgShop == null) {
        break missingId;
      }

      id = R.id.imgShopRight;
      ImageView imgShopRight = ViewBindings.findChildViewById(rootView, id);
      if (imgShopRight == null) {
        break missingId;
      }

      id = R.id.imgTravel;
      ImageView imgTravel = ViewBindings.findChildViewById(rootView, id);
      if (imgTravel == null) {
        break missingId;
      }

      id = R.id.imgVideo;
      ImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.imgZX;
      ImageView imgZX = ViewBindings.findChildViewById(rootView, id);
      if (imgZX == null) {
        break missingId;
      }

      id = R.id.line1;
      // Plain View lookups cannot fail on type, only on absence, so these checks only test
      // presence.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.lineFriend;
      View lineFriend = ViewBindings.findChildViewById(rootView, id);
      if (lineFriend == null) {
        break missingId;
      }

      id = R.id.lineGame;
      View lineGame = ViewBindings.findChildViewById(rootView, id);
      if (lineGame == null) {
        break missingId;
      }

      id = R.id.lineShop;
      View lineShop = ViewBindings.findChildViewById(rootView, id);
      if (lineShop == null) {
        break missingId;
      }

      id = R.id.lineTravel;
      View lineTravel = ViewBindings.findChildViewById(rootView, id);
      if (lineTravel == null) {
        break missingId;
      }

      id = R.id.linezx;
      View linezx = ViewBindings.findChildViewById(rootView, id);
      if (linezx == null) {
        break missingId;
      }

      id = R.id.txtBook;
      TextView txtBook = ViewBindings.findChildViewById(rootView, id);
      if (txtBook == null) {
        break missingId;
      }

      id = R.id.txtFriend;
      TextView txtFriend = ViewBindings.findChildViewById(rootView, id);
      if (txtFriend == null) {
        break missingId;
      }

      id = R.id.txtGame;
      TextView txtGame = ViewBindings.findChildViewById(rootView, id);
      if (txtGame == null) {
        break missingId;
      }

      id = R.id.txtGame22;
      TextView txtGame22 = ViewBindings.findChildViewById(rootView, id);
      if (txtGame22 == null) {
        break missingId;
      }

      id = R.id.txtGame33;
      TextView txtGame33 = ViewBindings.findChildViewById(rootView, id);
      if (txtGame33 == null) {
        break missingId;
      }

      id = R.id.txtGame44;
      TextView txtGame44 = ViewBindings.findChildViewById(rootView, id);
      if (txtGame44 == null) {
        break missingId;
      }

      id = R.id.txtHealthy;
      TextView txtHealthy = ViewBindings.findChildViewById(rootView, id);
      if (txtHealthy == null) {
        break missingId;
      }

      id = R.id.txtLift;
      TextView txtLift = ViewBindings.findChildViewById(rootView, id);
      if (txtLift == null) {
        break missingId;
      }

      id = R.id.txtShop;
      TextView txtShop = ViewBindings.findChildViewById(rootView, id);
      if (txtShop == null) {
        break missingId;
      }

      id = R.id.txtTravel;
      TextView txtTravel = ViewBindings.findChildViewById(rootView, id);
      if (txtTravel == null) {
        break missingId;
      }

      id = R.id.txtVideo;
      TextView txtVideo = ViewBindings.findChildViewById(rootView, id);
      if (txtVideo == null) {
        break missingId;
      }

      // The last required view; passing this check means every lookup above returned non-null.
      id = R.id.txtZX;
      TextView txtZX = ViewBindings.findChildViewById(rootView, id);
      if (txtZX == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all children are found, so a tree with every
      // ID but a different root class fails here with ClassCastException rather than with the
      // missing-view error.
      return new TestActivityBinding((LinearLayout) rootView, button, conFriend, conGame, conGame22,
          conGame33, conGame44, conShop, curIpAdTextView, dataListView, editText, editText2, imgBook,
          imgFriend, imgFriendContent, imgGame, imgGameGif, imgGameGif22, imgGameGif33, imgGameGif44,
          imgGameRigh, imgGameRigh22, imgGameRigh33, imgGameRigh44, imgGif, imgHealthy, imgLift,
          imgRight, imgShop, imgShopRight, imgTravel, imgVideo, imgZX, line1, line2, line3, line4,
          lineFriend, lineGame, lineShop, lineTravel, linezx, txtBook, txtFriend, txtGame, txtGame22,
          txtGame33, txtGame44, txtHealthy, txtLift, txtShop, txtTravel, txtVideo, txtZX);
    }
    // Reached only through a break; getResourceName turns the saved int into the full resource
    // name in package:type/entry form, for example package:id/conFriend in the earlier case.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled as a NullPointerException, so callers that want to handle an incomplete
    // layout must catch that type; no binding is returned and nothing is partly constructed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
