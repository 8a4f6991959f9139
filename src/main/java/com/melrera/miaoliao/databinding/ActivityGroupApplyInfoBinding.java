/*
 * Binds the group join-application detail screen: the applicant's image and name, the group name
 * and note, agree and refuse buttons, and the header. bind finds each child by id in a fixed
 * order, wraps lin_top in HeadTitleLayoutBinding, and throws naming the first id it cannot find.
 * The two inflate methods build the tree and then pass it to bind, and getRoot returns the
 * LinearLayout root.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

/**
 * View Binding wrapper for activity_group_apply_info.xml.
 */
public final class ActivityGroupApplyInfoBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, unlike the sibling screens, so bind casts to that type and
   * getRoot returns it.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView agreeButton;

  @NonNull
  public final TextView groupNameText;

  @NonNull
  public final TextView groupNoteText;

  @NonNull
  public final ImageView applicantImage;

  @NonNull
  public final TextView applicantNameText;

  @NonNull
  public final HeadTitleLayoutBinding headTitleBinding;

  @NonNull
  public final TextView refuseButton;

  /**
   * Reached only from bind after all seven lookups have passed, so every field is set and
   * non-null.
   */
  private ActivityGroupApplyInfoBinding(@NonNull LinearLayout root,
      @NonNull TextView agreeButton, @NonNull TextView groupNameText,
      @NonNull TextView groupNoteText, @NonNull ImageView applicantImage,
      @NonNull TextView applicantNameText, @NonNull HeadTitleLayoutBinding headTitleBinding,
      @NonNull TextView refuseButton) {
    this.root = root;
    this.agreeButton = agreeButton;
    this.groupNameText = groupNameText;
    this.groupNoteText = groupNoteText;
    this.applicantImage = applicantImage;
    this.applicantNameText = applicantNameText;
    this.headTitleBinding = headTitleBinding;
    this.refuseButton = refuseButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityGroupApplyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupApplyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; addView does it instead when asked, and needs a
    // non-null parent to do so.
    View root = inflater.inflate(R.layout.activity_group_apply_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupApplyInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Checks run in declaration order: agree_btn, the four application views, lin_top, then
    // refused_btn. If agree_btn and refused_btn are both missing, only agree_btn is named.
    missingId: {
      id = R.id.agree_btn;
      TextView agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.application_group_name;
      TextView groupNameText = ViewBindings.findChildViewById(rootView, id);
      if (groupNameText == null) {
        break missingId;
      }

      id = R.id.application_group_note;
      TextView groupNoteText = ViewBindings.findChildViewById(rootView, id);
      if (groupNoteText == null) {
        break missingId;
      }

      id = R.id.application_img;
      ImageView applicantImage = ViewBindings.findChildViewById(rootView, id);
      if (applicantImage == null) {
        break missingId;
      }

      id = R.id.application_po_name;
      TextView applicantNameText = ViewBindings.findChildViewById(rootView, id);
      if (applicantNameText == null) {
        break missingId;
      }

      id = R.id.lin_top;
      View lintop = ViewBindings.findChildViewById(rootView, id);
      if (lintop == null) {
        break missingId;
      }
      // The header binding is built here, before refused_btn is checked, so
      // HeadTitleLayoutBinding.bind has already run when a missing refuse button ends the method.
      HeadTitleLayoutBinding headTitleBinding = HeadTitleLayoutBinding.bind(lintop);

      id = R.id.refused_btn;
      TextView refuseButton = ViewBindings.findChildViewById(rootView, id);
      if (refuseButton == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; a RelativeLayout root throws
      // ClassCastException after all children were found.
      return new ActivityGroupApplyInfoBinding((LinearLayout) rootView, agreeButton, groupNameText,
          groupNoteText, applicantImage, applicantNameText, headTitleBinding, refuseButton);
    }
    // id keeps the id of the failed lookup, and getResourceName turns it into its full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
