/*
 * Binds the views of the administrator-change screen to typed fields so callers need no
 * findViewById calls. Callers use one of the inflate methods, or bind on a root they already have.
 * bind looks up thirteen child ids in a fixed order and stops at the first one that is absent. It
 * then throws a NullPointerException naming that id, so a half-filled binding can never be
 * returned. The header is held as a nested HeadTitleLayoutBinding rather than a plain view, and
 * getRoot returns the RelativeLayout that every field was found under.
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

/**
 * View Binding wrapper for activity_group_administrator_change_layout.xml.
 */
public final class ActivityGroupAdministratorChangeLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as a RelativeLayout because bind casts it to that type; getRoot
   * returns it unchanged.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView changeButton;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final HeaderRecyclerView groupAdministratorList;

  @NonNull
  public final ImageView deleteImage;

  /**
   * The header is a nested binding built from the lin_top view, so its child views are reached
   * through this object rather than as fields here.
   */
  @NonNull
  public final HeadTitleLayoutBinding headTitleBinding;

  @NonNull
  public final View line1;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final HeaderRecyclerView searchList;

  @NonNull
  public final LinearLayout searchTotalLayout;

  @NonNull
  public final TextView notDataText;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so each public
   * field is non-null for the life of the object.
   */
  private ActivityGroupAdministratorChangeLayoutBinding(@NonNull RelativeLayout root,
      @NonNull TextView changeButton, @NonNull EditText editContent, @NonNull GridView gridView,
      @NonNull HeaderRecyclerView groupAdministratorList, @NonNull ImageView deleteImage,
      @NonNull HeadTitleLayoutBinding headTitleBinding, @NonNull View line1,
      @NonNull RelativeLayout searchLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ImageView searchButton, @NonNull HeaderRecyclerView searchList,
      @NonNull LinearLayout searchTotalLayout, @NonNull TextView notDataText) {
    this.root = root;
    this.changeButton = changeButton;
    this.editContent = editContent;
    this.gridView = gridView;
    this.groupAdministratorList = groupAdministratorList;
    this.deleteImage = deleteImage;
    this.headTitleBinding = headTitleBinding;
    this.line1 = line1;
    this.searchLayout = searchLayout;
    this.refreshLayout = refreshLayout;
    this.searchButton = searchButton;
    this.searchList = searchList;
    this.searchTotalLayout = searchTotalLayout;
    this.notDataText = notDataText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the root gets no layout params from a container and is left detached; the
   * caller must add it, for example with setContentView.
   */
  @NonNull
  public static ActivityGroupAdministratorChangeLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupAdministratorChangeLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, but parent still supplies layout params for the root.
    // Attachment is done by addView below, so a true attachToParent needs a non-null parent to
    // reach that call.
    View root = inflater.inflate(R.layout.activity_group_administrator_change_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookup chain as an external bind call, so an id missing from the layout
    // surfaces here as the exception thrown by bind.
    return bind(root);
  }

  @NonNull
  public static ActivityGroupAdministratorChangeLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below; the return
    // statement at its end is the only way out of the method without an exception.
    missingId: {
      id = R.id.change_btn;
      TextView changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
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

      id = R.id.group_administrator_hrv;
      HeaderRecyclerView groupAdministratorList = ViewBindings.findChildViewById(rootView, id);
      if (groupAdministratorList == null) {
        break missingId;
      }

      id = R.id.imgv_delete;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.lin_top;
      // Fetched as a plain View because it is handed to HeadTitleLayoutBinding.bind, which
      // resolves the header's own children; it is still checked for null first so the error names
      // lin_top.
      View lintop = ViewBindings.findChildViewById(rootView, id);
      if (lintop == null) {
        break missingId;
      }
      HeadTitleLayoutBinding headTitleBinding = HeadTitleLayoutBinding.bind(lintop);

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.llSearch;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.pd_view;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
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

      id = R.id.txtNotData;
      TextView notDataText = ViewBindings.findChildViewById(rootView, id);
      if (notDataText == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; any other root type throws
      // ClassCastException even if every child id was found.
      return new ActivityGroupAdministratorChangeLayoutBinding((RelativeLayout) rootView,
          changeButton, editContent, gridView, groupAdministratorList, deleteImage,
          headTitleBinding, line1, searchLayout, refreshLayout, searchButton, searchList,
          searchTotalLayout, notDataText);
    }
    // Reached only through a break. For example, if change_btn through imgv_delete are found but
    // lin_top is absent, id still holds R.id.lin_top, so the message names lin_top and no later id
    // is checked.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry name, and concat appends it to the fixed
    // prefix to form the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
