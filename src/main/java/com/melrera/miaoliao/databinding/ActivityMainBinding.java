/*
 * Binds the tab-based main layout to typed fields. inflate builds the tree from
 * R.layout.activity_main and hands its root to bind. bind takes the root itself as rootLayout,
 * then looks up two app ids and three platform tab ids in order. It either returns a binding
 * holding all of them or throws with the name of the first id that was missing.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView. bind obtains it by casting the root rather than by a lookup, so
   * it can never be reported as missing.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout tabLl;

  @NonNull
  public final FrameLayout tabContent;

  @NonNull
  public final TabHost tabHost;

  @NonNull
  public final TabWidget tabWidget;

  @NonNull
  public final LinearLayout tabsTotal;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout tabLl, @NonNull FrameLayout tabContent, @NonNull TabHost tabHost,
      @NonNull TabWidget tabWidget, @NonNull LinearLayout tabsTotal) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tabLl = tabLl;
    this.tabContent = tabContent;
    this.tabHost = tabHost;
    this.tabWidget = tabWidget;
    this.tabsTotal = tabsTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred for the same reason as in the other bindings. A true attachToParent
    // with a null parent fails at addView before bind runs.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a RelativeLayout therefore throws
      // ClassCastException even when every id is present, and the missing-id message is never
      // built.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tab_ll;
      RelativeLayout tabLl = ViewBindings.findChildViewById(rootView, id);
      if (tabLl == null) {
        break missingId;
      }

      // These three ids come from android.R rather than the app's R. If one is missing,
      // getResourceName reports it under the android package instead of the app's package.
      id = android.R.id.tabcontent;
      FrameLayout tabContent = ViewBindings.findChildViewById(rootView, id);
      if (tabContent == null) {
        break missingId;
      }

      id = android.R.id.tabhost;
      TabHost tabHost = ViewBindings.findChildViewById(rootView, id);
      if (tabHost == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabWidget = ViewBindings.findChildViewById(rootView, id);
      if (tabWidget == null) {
        break missingId;
      }

      id = R.id.tabs_total;
      LinearLayout tabsTotal = ViewBindings.findChildViewById(rootView, id);
      if (tabsTotal == null) {
        break missingId;
      }

      // rootView and rootLayout are passed as the same reference, so getRoot and the rootLayout
      // field always agree.
      return new ActivityMainBinding((RelativeLayout) rootView, rootLayout, tabLl, tabContent,
          tabHost, tabWidget, tabsTotal);
    }
    // Only reached via break, with id holding the first absent view. If tab_ll and tabs are both
    // missing, tab_ll is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
