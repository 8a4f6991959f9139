/*
 * Binds activity_circle_of_friends, exposing a WebView, an error container and a reload button
 * beneath a RelativeLayout root. inflate creates the tree and delegates to bind. bind requires
 * error_box, webview and webview_reload_btn to be present, in that order, before constructing the
 * binding. The first one missing is named in a thrown NullPointerException.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class ActivityCircleOfFriendsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout errorBox;

  @NonNull
  public final WebView webView;

  @NonNull
  public final Button webViewReloadBtn;

  private ActivityCircleOfFriendsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout errorBox, @NonNull WebView webView, @NonNull Button webViewReloadBtn) {
    this.rootView = rootView;
    this.errorBox = errorBox;
    this.webView = webView;
    this.webViewReloadBtn = webViewReloadBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCircleOfFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleOfFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the return value the layout's root
    // even when a parent is given.
    View root = inflater.inflate(R.layout.activity_circle_of_friends, parent, false);
    // When attachToParent is true, a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCircleOfFriendsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.error_box;
      LinearLayout errorBox = ViewBindings.findChildViewById(rootView, R.id.error_box);
      if (errorBox == null) {
        break missingId;
      }

      id = R.id.webview;
      // The WebView is only located here; bind neither configures it nor loads any content.
      WebView webView = ViewBindings.findChildViewById(rootView, R.id.webview);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webview_reload_btn;
      Button webViewReloadBtn = ViewBindings.findChildViewById(rootView, R.id.webview_reload_btn);
      if (webViewReloadBtn == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityCircleOfFriendsBinding((RelativeLayout) rootView, errorBox, webView,
          webViewReloadBtn);
    }
    // The message carries the resource name of whichever of the three ids was last assigned before
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
