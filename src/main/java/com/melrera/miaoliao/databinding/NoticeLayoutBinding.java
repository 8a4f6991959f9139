/*
 * Binds the notice_layout layout, a RelativeLayout root with two text views taken from the ids
 * notice_content and notice_content_extra. The inflate overloads build the tree and hand the root
 * to bind. Bind checks the two ids in that order and throws a NullPointerException naming the
 * first one missing, and the root cast fails for any other root type.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class NoticeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the id notice_content, and noticeContentExtraTv below from notice_content_extra;
   * the fields add a Tv suffix the ids lack.
   */
  @NonNull
  public final TextView noticeContentTv;

  @NonNull
  public final TextView noticeContentExtraTv;

  private NoticeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView noticeContentTv,
      @NonNull TextView noticeContentExtraTv) {
    this.rootView = rootView;
    this.noticeContentTv = noticeContentTv;
    this.noticeContentExtraTv = noticeContentExtraTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so attachToParent true
    // needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.notice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // If notice_content is found but notice_content_extra is not, id is left at
    // R.id.notice_content_extra and the exception message names notice_content_extra's full
    // resource name.
    missingId: {
      id = R.id.notice_content;
      TextView noticeContentTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeContentTv == null) {
        break missingId;
      }

      id = R.id.notice_content_extra;
      TextView noticeContentExtraTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeContentExtraTv == null) {
        break missingId;
      }

      return new NoticeLayoutBinding((RelativeLayout) rootView, noticeContentTv,
          noticeContentExtraTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
