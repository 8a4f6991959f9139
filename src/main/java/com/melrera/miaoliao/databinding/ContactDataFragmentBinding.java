/*
 * Holds typed references to the views of the contact_data_fragment layout, so callers do not need
 * repeated findViewById calls. Both inflate overloads build the view tree and pass it to bind.
 * bind resolves eight required children by id and stores them in the public final fields. Callers
 * can also call bind directly on a tree inflated elsewhere. A built binding never changes, and
 * getRoot returns the ConstraintLayout the fragment shows. A missing child stops construction with
 * an exception that names its id.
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

import com.melrera.miaoliao.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import me.yokeyword.indexablerv.IndexableLayout;

public final class ContactDataFragmentBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout. If the layout's top element is another type,
   * this fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView edtSearch;

  @NonNull
  public final View fakeStatusbarView;

  @NonNull
  public final ImageView imgAddFriend;

  @NonNull
  public final IndexableLayout indexableLayout;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * Bound from the id pd_view, so the field name and the layout id differ. Renaming either side
   * means editing bind as well.
   */
  @NonNull
  public final SmartRefreshLayout pdView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private so every instance comes through bind, which has already checked each argument for
   * null.
   */
  private ContactDataFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView edtSearch, @NonNull View fakeStatusbarView,
      @NonNull ImageView imgAddFriend, @NonNull IndexableLayout indexableLayout,
      @NonNull LinearLayout llSearch, @NonNull SmartRefreshLayout pdView,
      @NonNull RelativeLayout rlTitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.fakeStatusbarView = fakeStatusbarView;
    this.imgAddFriend = imgAddFriend;
    this.indexableLayout = indexableLayout;
    this.llSearch = llSearch;
    this.pdView = pdView;
    this.rlTitle = rlTitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDataFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout_* attributes get no LayoutParams. The
    // caller must attach and size the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactDataFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. The inflater still uses parent to
    // build LayoutParams from the XML, and the explicit addView below attaches the view.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.contact_data_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactDataFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.edt_search;
      TextView edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.fake_statusbar_view;
      View fakeStatusbarView = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusbarView == null) {
        break missingId;
      }

      id = R.id.imgAddFriend;
      ImageView imgAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (imgAddFriend == null) {
        break missingId;
      }

      id = R.id.indexableLayout;
      IndexableLayout indexableLayout = ViewBindings.findChildViewById(rootView, id);
      if (indexableLayout == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.pd_view;
      SmartRefreshLayout pdView = ViewBindings.findChildViewById(rootView, id);
      if (pdView == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ContactDataFragmentBinding((ConstraintLayout) rootView, edtSearch,
          fakeStatusbarView, imgAddFriend, indexableLayout, llSearch, pdView, rlTitle, txtTitle);
    }
    // Reached only through a break, with id still holding the last id tried. The message therefore
    // names the first missing view in lookup order: a layout lacking both edt_search and txtTitle
    // reports only edt_search. getResourceName gives the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
