/*
 * Wraps the activity_del_group_member layout the same way as the other bindings here. inflate
 * builds the tree and passes its RelativeLayout root to bind, which finds thirteen child views by
 * id and keeps them in public final fields. One entry, lin_top, is an included header, so bind
 * stores the HeadTitleLayoutBinding built from it instead of the raw view. Any missing view stops
 * binding with a NullPointerException naming that id.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.framework.component.HeaderRecyclerView;
import com.melrera.miaoliao.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityDelGroupMemberBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind casts the incoming root to RelativeLayout to fill
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final EditText editContent;

  /**
   * Typed as android.widget.GridView, so the view with id gridView in this layout must be a
   * GridView or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GridView gridView;

  @NonNull
  public final ImageView imgvDelete;

  /**
   * Holds the nested binding that HeadTitleLayoutBinding.bind built from the view with id lin_top,
   * not that view itself.
   */
  @NonNull
  public final HeadTitleLayoutBinding linTop;

  @NonNull
  public final View line1;

  @NonNull
  public final RelativeLayout llSearch;

  @NonNull
  public final HeaderRecyclerView membersHrv;

  @NonNull
  public final TextView notData;

  @NonNull
  public final SmartRefreshLayout pdView;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final HeaderRecyclerView searchList;

  @NonNull
  public final LinearLayout searchTotalLl;

  private ActivityDelGroupMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deleteBtn, @NonNull EditText editContent, @NonNull GridView gridView,
      @NonNull ImageView imgvDelete, @NonNull HeadTitleLayoutBinding linTop, @NonNull View line1,
      @NonNull RelativeLayout llSearch, @NonNull HeaderRecyclerView membersHrv,
      @NonNull TextView notData, @NonNull SmartRefreshLayout pdView,
      @NonNull ImageView searchButton, @NonNull HeaderRecyclerView searchList,
      @NonNull LinearLayout searchTotalLl) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.editContent = editContent;
    this.gridView = gridView;
    this.imgvDelete = imgvDelete;
    this.linTop = linTop;
    this.line1 = line1;
    this.llSearch = llSearch;
    this.membersHrv = membersHrv;
    this.notData = notData;
    this.pdView = pdView;
    this.searchButton = searchButton;
    this.searchList = searchList;
    this.searchTotalLl = searchTotalLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDelGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDelGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout's own root comes back for bind; attaching, if
    // wanted, is done separately below.
    View root = inflater.inflate(R.layout.activity_del_group_member, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDelGroupMemberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run in the written order; for example, if delete_btn and editContent exist but
    // gridView does not, the break leaves R.id.gridView in id and nothing after it is looked up.
    missingId: {
      id = R.id.delete_btn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.editContent;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.imgv_delete;
      ImageView imgvDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgvDelete == null) {
        break missingId;
      }

      id = R.id.lin_top;
      // Looked up as a plain View because only the nested binding needs to know what is inside it.
      View linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }
      // The nested bind runs at this point in the sequence, before line1 and the remaining views
      // are looked up.
      HeadTitleLayoutBinding binding_linTop = HeadTitleLayoutBinding.bind(linTop);

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.llSearch;
      RelativeLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.members_hrv;
      HeaderRecyclerView membersHrv = ViewBindings.findChildViewById(rootView, id);
      if (membersHrv == null) {
        break missingId;
      }

      id = R.id.notData;
      TextView notData = ViewBindings.findChildViewById(rootView, id);
      if (notData == null) {
        break missingId;
      }

      id = R.id.pd_view;
      SmartRefreshLayout pdView = ViewBindings.findChildViewById(rootView, id);
      if (pdView == null) {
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
      LinearLayout searchTotalLl = ViewBindings.findChildViewById(rootView, id);
      if (searchTotalLl == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ActivityDelGroupMemberBinding((RelativeLayout) rootView, deleteBtn, editContent,
          gridView, imgvDelete, binding_linTop, line1, llSearch, membersHrv, notData, pdView,
          searchButton, searchList, searchTotalLl);
    }
    // Converts the id from the break into its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
