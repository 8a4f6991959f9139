/*
 * Wraps the complaints layout, whose root is a RelativeLayout, in an object holding typed
 * references to its Button, included header, HeaderRecyclerView and TextView. Both inflate
 * overloads end in bind. bind looks up each required view by id and then either builds the binding
 * through the private constructor or throws, naming the first id it could not find.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.framework.component.HeaderRecyclerView;
import com.melrera.miaoliao.R;

public final class ActivityIndividualComplaintsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAccOut;

  @NonNull
  public final HeadTitleLayoutBinding linTop;

  @NonNull
  public final HeaderRecyclerView recordHrv;

  @NonNull
  public final TextView topTipTv;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been found
   * non-null.
   */
  private ActivityIndividualComplaintsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAccOut, @NonNull HeadTitleLayoutBinding linTop,
      @NonNull HeaderRecyclerView recordHrv, @NonNull TextView topTipTv) {
    this.rootView = rootView;
    this.btnAccOut = btnAccOut;
    this.linTop = linTop;
    this.recordHrv = recordHrv;
    this.topTipTv = topTipTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndividualComplaintsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndividualComplaintsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the call returns the layout's own root,
    // which bind needs. With true, the parent would come back instead.
    View root = inflater.inflate(R.layout.activity_individual_complaints, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndividualComplaintsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_acc_out;
      Button btnAccOut = ViewBindings.findChildViewById(rootView, id);
      if (btnAccOut == null) {
        break missingId;
      }

      id = R.id.lin_top;
      View linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }
      HeadTitleLayoutBinding binding_linTop = HeadTitleLayoutBinding.bind(linTop);

      id = R.id.record_hrv;
      HeaderRecyclerView recordHrv = ViewBindings.findChildViewById(rootView, id);
      if (recordHrv == null) {
        break missingId;
      }

      id = R.id.top_tip_tv;
      TextView topTipTv = ViewBindings.findChildViewById(rootView, id);
      if (topTipTv == null) {
        break missingId;
      }

      return new ActivityIndividualComplaintsBinding((RelativeLayout) rootView, btnAccOut,
          binding_linTop, recordHrv, topTipTv);
    }
    // id still holds the lookup that failed. For example, it is R.id.record_hrv when only the list
    // is absent, and that id's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
