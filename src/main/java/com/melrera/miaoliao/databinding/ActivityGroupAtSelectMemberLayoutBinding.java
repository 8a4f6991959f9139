/*
 * Wraps the views of the member-selection layout so callers reach each one through a typed field
 * instead of looking it up. Both inflate methods lead into bind. bind resolves fifteen child views
 * by resource id in a fixed order and builds the object only when every one is found; otherwise it
 * throws, naming the first id that came back null. The constructor is private, so bind is the only
 * way an instance is made, and every public field is final and set once there.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.framework.component.HeaderRecyclerView;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.txmodule.indexlib.IndexBar.widget.IndexBar;

public final class ActivityGroupAtSelectMemberLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and handed out by getRoot with its
   * RelativeLayout type, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeaderRecyclerView contactMemberList;

  @NonNull
  public final TextView sideBarHintText;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final ImageView dismissImage;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final IndexBar indexBar;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout submitLayout;

  @NonNull
  public final TextView notDataText;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final HeaderRecyclerView searchList;

  @NonNull
  public final LinearLayout searchTotalLayout;

  @NonNull
  public final TextView atMemberText;

  @NonNull
  public final TextView onlineCountText;

  @NonNull
  public final TextView sureText;

  /**
   * Reached only from bind after every lookup succeeded, so each argument is already non-null; it
   * only stores the references.
   */
  private ActivityGroupAtSelectMemberLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull HeaderRecyclerView contactMemberList, @NonNull TextView sideBarHintText,
      @NonNull EditText editContent, @NonNull ImageView dismissImage,
      @NonNull ImageView deleteImage, @NonNull IndexBar indexBar, @NonNull View divider,
      @NonNull ConstraintLayout submitLayout, @NonNull TextView notDataText,
      @NonNull ImageView searchButton, @NonNull HeaderRecyclerView searchList,
      @NonNull LinearLayout searchTotalLayout, @NonNull TextView atMemberText,
      @NonNull TextView onlineCountText, @NonNull TextView sureText) {
    this.rootView = rootView;
    this.contactMemberList = contactMemberList;
    this.sideBarHintText = sideBarHintText;
    this.editContent = editContent;
    this.dismissImage = dismissImage;
    this.deleteImage = deleteImage;
    this.indexBar = indexBar;
    this.divider = divider;
    this.submitLayout = submitLayout;
    this.notDataText = notDataText;
    this.searchButton = searchButton;
    this.searchList = searchList;
    this.searchTotalLayout = searchTotalLayout;
    this.atMemberText = atMemberText;
    this.onlineCountText = onlineCountText;
    this.sureText = sureText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view object that bind received, with no new lookup.
    return rootView;
  }

  @NonNull
  public static ActivityGroupAtSelectMemberLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no layout params from a parent and is attached
    // nowhere; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupAtSelectMemberLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, while
    // attachToRoot stays false so that attaching is left to the branch below.
    View root = inflater.inflate(R.layout.activity_group_at_select_member_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupAtSelectMemberLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // Ids are checked in the order written, so when several views are absent the error names the
    // earliest one. For example, if both imgDismiss and txtSure are gone, the message carries
    // imgDismiss. ViewBindings.findChildViewById searches the root's children and their
    // descendants, not the root view itself.
    missingId: {
      id = R.id.contact_member_list;
      HeaderRecyclerView contactMemberList = ViewBindings.findChildViewById(rootView, id);
      if (contactMemberList == null) {
        break missingId;
      }

      id = R.id.contact_tvSideBarHint;
      TextView sideBarHintText = ViewBindings.findChildViewById(rootView, id);
      if (sideBarHintText == null) {
        break missingId;
      }

      id = R.id.editContent;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.imgDismiss;
      ImageView dismissImage = ViewBindings.findChildViewById(rootView, id);
      if (dismissImage == null) {
        break missingId;
      }

      id = R.id.imgv_delete;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.indexBar;
      IndexBar indexBar = ViewBindings.findChildViewById(rootView, id);
      if (indexBar == null) {
        break missingId;
      }

      id = R.id.line1;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.llSubmit;
      ConstraintLayout submitLayout = ViewBindings.findChildViewById(rootView, id);
      if (submitLayout == null) {
        break missingId;
      }

      id = R.id.notData;
      TextView notDataText = ViewBindings.findChildViewById(rootView, id);
      if (notDataText == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchList;
      HeaderRecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.search_total_ll;
      LinearLayout searchTotalLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchTotalLayout == null) {
        break missingId;
      }

      id = R.id.txtATMember;
      TextView atMemberText = ViewBindings.findChildViewById(rootView, id);
      if (atMemberText == null) {
        break missingId;
      }

      id = R.id.txtOnlineCount;
      TextView onlineCountText = ViewBindings.findChildViewById(rootView, id);
      if (onlineCountText == null) {
        break missingId;
      }

      id = R.id.txtSure;
      TextView sureText = ViewBindings.findChildViewById(rootView, id);
      if (sureText == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; any other root fails here
      // with a ClassCastException even after all ids were found.
      return new ActivityGroupAtSelectMemberLayoutBinding((RelativeLayout) rootView,
          contactMemberList, sideBarHintText, editContent, dismissImage, deleteImage, indexBar,
          divider, submitLayout, notDataText, searchButton, searchList, searchTotalLayout,
          atMemberText, onlineCountText, sureText);
    }
    // Reached only through a break, so id still holds the lookup that failed; getResourceName
    // turns it into the package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
