/*
 * Gives typed, final access to the views of the activity_transfer_group_layout layout, rooted at a
 * RelativeLayout. The layout includes a search row, a HeaderRecyclerView inside a
 * SmartRefreshLayout container, a notData text view and a header binding. Either inflate overload
 * produces the layout root and calls bind. bind finds each of the eleven required views in a fixed
 * order, wraps lin_top in its own binding, and only then builds the instance. A missing view makes
 * bind throw, naming that view's resource, so callers never receive an instance with null fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.framework.component.HeaderRecyclerView;
import com.melrera.miaoliao.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityTransferGroupLayoutBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; its type matches the cast bind applies to the root it is
   * given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView changeBtn;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final HeaderRecyclerView groupAdministratorHrv;

  @NonNull
  public final ImageView imgvDelete;

  /**
   * Holds a binding over the lin_top view, not the view, so header children are reached through
   * this object's fields.
   */
  @NonNull
  public final HeadTitleLayoutBinding linTop;

  @NonNull
  public final View line1;

  @NonNull
  public final RelativeLayout llSearch;

  @NonNull
  public final TextView notData;

  /**
   * A SmartRefreshLayout from the scwang refresh library; bind only finds it by the pd_view id and
   * does no further setup.
   */
  @NonNull
  public final SmartRefreshLayout pdView;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final LinearLayout searchTotalLl;

  /**
   * Private; bind is the only caller and has null-checked every argument beforehand.
   */
  private ActivityTransferGroupLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView changeBtn, @NonNull EditText editContent,
      @NonNull HeaderRecyclerView groupAdministratorHrv, @NonNull ImageView imgvDelete,
      @NonNull HeadTitleLayoutBinding linTop, @NonNull View line1, @NonNull RelativeLayout llSearch,
      @NonNull TextView notData, @NonNull SmartRefreshLayout pdView,
      @NonNull ImageView searchButton, @NonNull LinearLayout searchTotalLl) {
    this.rootView = rootView;
    this.changeBtn = changeBtn;
    this.editContent = editContent;
    this.groupAdministratorHrv = groupAdministratorHrv;
    this.imgvDelete = imgvDelete;
    this.linTop = linTop;
    this.line1 = line1;
    this.llSearch = llSearch;
    this.notData = notData;
    this.pdView = pdView;
    this.searchButton = searchButton;
    this.searchTotalLl = searchTotalLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is always false, inflate returns the layout root itself, which is what
    // bind requires; parent is used only to build layout params.
    View root = inflater.inflate(R.layout.activity_transfer_group_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferGroupLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id always holds the id of the lookup in progress. If change_btn and editContent resolve but
    // group_administrator_hrv does not, the break leaves id set to group_administrator_hrv, and
    // that name appears in the exception.
    missingId: {
      id = R.id.change_btn;
      TextView changeBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeBtn == null) {
        break missingId;
      }

      id = R.id.editContent;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.group_administrator_hrv;
      HeaderRecyclerView groupAdministratorHrv = ViewBindings.findChildViewById(rootView, id);
      if (groupAdministratorHrv == null) {
        break missingId;
      }

      id = R.id.imgv_delete;
      ImageView imgvDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgvDelete == null) {
        break missingId;
      }

      id = R.id.lin_top;
      View linTopView = ViewBindings.findChildViewById(rootView, id);
      if (linTopView == null) {
        break missingId;
      }
      // Null-checking linTopView before wrapping it means an absent header is reported through the
      // lin_top id.
      HeadTitleLayoutBinding linTop = HeadTitleLayoutBinding.bind(linTopView);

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

      id = R.id.notData;
      TextView notData = ViewBindings.findChildViewById(rootView, id);
      if (notData == null) {
        break missingId;
      }

      id = R.id.pd_view;
      // The generic result is cast at this assignment, so a view of another class with this id
      // throws ClassCastException instead of being reported as missing.
      SmartRefreshLayout pdView = ViewBindings.findChildViewById(rootView, id);
      if (pdView == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_total_ll;
      LinearLayout searchTotalLl = ViewBindings.findChildViewById(rootView, id);
      if (searchTotalLl == null) {
        break missingId;
      }

      // Runs only after all lookups pass; a root that is not a RelativeLayout fails with
      // ClassCastException.
      return new ActivityTransferGroupLayoutBinding((RelativeLayout) rootView, changeBtn, editContent,
          groupAdministratorHrv, imgvDelete, linTop, line1, llSearch, notData, pdView, searchButton,
          searchTotalLl);
    }
    // getResourceName converts the failing numeric id into a readable package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
