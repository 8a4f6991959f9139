/*
 * Holds typed references to the views of the contact_friend_fragment layout. Either inflate
 * overload inflates the layout and hands the root to bind. bind looks up ten required children by
 * id and passes them to the private constructor, which stores them in public final fields. Callers
 * read the fields directly and attach getRoot, a RelativeLayout, as the fragment's view. A tree
 * missing any child makes bind throw rather than return a partial binding.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ContactFriendFragmentBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout's top element must be a RelativeLayout or
   * bind throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names differ from the layout ids; for example noDataLayout comes from conNoData,
   * addMeLayout from llAddMe and refreshLayout from pd_view. The mapping lives only in bind, so
   * renaming an id in the XML means updating the matching lookup there.
   */
  @NonNull
  public final ConstraintLayout noDataLayout;

  @NonNull
  public final IndexBar indexBar;

  /**
   * Typed as HeaderRecyclerView, not plain RecyclerView. ContactListBinding binds the same id
   * contact_member_list as a RecyclerView; each binding follows the type declared in its own
   * layout.
   */
  @NonNull
  public final HeaderRecyclerView memberList;

  @NonNull
  public final TextView sideBarHint;

  @NonNull
  public final ImageView notDataImage;

  @NonNull
  public final LinearLayout addMeLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView addText;

  @NonNull
  public final TextView notDataText;

  /**
   * Comes from txtNotData1, the second text of the empty-state block next to notDataText
   * (txtNotData).
   */
  @NonNull
  public final TextView notDataSubText;

  private ContactFriendFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout noDataLayout, @NonNull IndexBar indexBar,
      @NonNull HeaderRecyclerView memberList, @NonNull TextView sideBarHint,
      @NonNull ImageView notDataImage, @NonNull LinearLayout addMeLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView addText,
      @NonNull TextView notDataText, @NonNull TextView notDataSubText) {
    this.rootView = rootView;
    this.noDataLayout = noDataLayout;
    this.indexBar = indexBar;
    this.memberList = memberList;
    this.sideBarHint = sideBarHint;
    this.notDataImage = notDataImage;
    this.addMeLayout = addMeLayout;
    this.refreshLayout = refreshLayout;
    this.addText = addText;
    this.notDataText = notDataText;
    this.notDataSubText = notDataSubText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactFriendFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no LayoutParams from its XML layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactFriendFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the view by hand when asked. Either way parent, if given,
    // still supplies LayoutParams. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.contact_friend_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactFriendFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first one missing.
    int id;
    // The ten lookups run in a fixed order, and id always holds the one being tried. That order
    // decides which id the exception names when several are missing.
    missingId: {
      id = R.id.conNoData;
      ConstraintLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.contact_indexBar;
      IndexBar indexBar = ViewBindings.findChildViewById(rootView, id);
      if (indexBar == null) {
        break missingId;
      }

      id = R.id.contact_member_list;
      HeaderRecyclerView memberList = ViewBindings.findChildViewById(rootView, id);
      if (memberList == null) {
        break missingId;
      }

      id = R.id.contact_tvSideBarHint;
      TextView sideBarHint = ViewBindings.findChildViewById(rootView, id);
      if (sideBarHint == null) {
        break missingId;
      }

      id = R.id.imgNotData;
      ImageView notDataImage = ViewBindings.findChildViewById(rootView, id);
      if (notDataImage == null) {
        break missingId;
      }

      id = R.id.llAddMe;
      LinearLayout addMeLayout = ViewBindings.findChildViewById(rootView, id);
      if (addMeLayout == null) {
        break missingId;
      }

      id = R.id.pd_view;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.txtADD;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.txtNotData;
      TextView notDataText = ViewBindings.findChildViewById(rootView, id);
      if (notDataText == null) {
        break missingId;
      }

      id = R.id.txtNotData1;
      TextView notDataSubText = ViewBindings.findChildViewById(rootView, id);
      if (notDataSubText == null) {
        break missingId;
      }

      return new ContactFriendFragmentBinding((RelativeLayout) rootView, noDataLayout, indexBar,
          memberList, sideBarHint, notDataImage, addMeLayout, refreshLayout, addText, notDataText,
          notDataSubText);
    }
    // Only a break reaches here. For example, if both imgNotData and txtADD are absent, imgNotData
    // is looked up first, so the message names that id alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
