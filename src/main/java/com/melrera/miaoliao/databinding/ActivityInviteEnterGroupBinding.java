/*
 * Binds the invite-to-group layout, rooted at a ConstraintLayout, to typed fields for its included
 * header, a TextView, a HeaderRecyclerView and a plain View. inflate creates the view tree and
 * hands its root to bind. bind resolves the four ids in a fixed order, nests a header binding for
 * lin_top, and throws a NullPointerException carrying the resource name of the first id it cannot
 * find.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.framework.component.HeaderRecyclerView;
import com.melrera.miaoliao.R;

public final class ActivityInviteEnterGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeadTitleLayoutBinding linTop;

  @NonNull
  public final TextView notData;

  @NonNull
  public final HeaderRecyclerView reInviteGroup;

  @NonNull
  public final View viewBg;

  private ActivityInviteEnterGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeadTitleLayoutBinding linTop, @NonNull TextView notData,
      @NonNull HeaderRecyclerView reInviteGroup, @NonNull View viewBg) {
    this.rootView = rootView;
    this.linTop = linTop;
    this.notData = notData;
    this.reInviteGroup = reInviteGroup;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteEnterGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the LayoutParams described by the root's layout_ attributes are not created;
    // they come only when the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteEnterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invite_enter_group, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent. Otherwise parent only serves the inflater
      // as the source of LayoutParams for the root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteEnterGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lin_top;
      View linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }
      // The include's root is found like any other view and then passed to the header's own bind,
      // so the field stores that binding rather than the raw view.
      HeadTitleLayoutBinding binding_linTop = HeadTitleLayoutBinding.bind(linTop);

      id = R.id.notData;
      TextView notData = ViewBindings.findChildViewById(rootView, id);
      if (notData == null) {
        break missingId;
      }

      id = R.id.reInviteGroup;
      HeaderRecyclerView reInviteGroup = ViewBindings.findChildViewById(rootView, id);
      if (reInviteGroup == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      return new ActivityInviteEnterGroupBinding((ConstraintLayout) rootView, binding_linTop,
          notData, reInviteGroup, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
