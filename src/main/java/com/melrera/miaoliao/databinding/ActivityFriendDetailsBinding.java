/*
 * Binds the activity_friend_details layout to typed, non-null references so callers reach its
 * views without repeated lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind can also be called directly on an already inflated root. It looks up each required
 * child by ID in a fixed order and throws a NullPointerException naming the first one that is
 * absent. The resulting object holds no state beyond these references, all assigned once in the
 * private constructor, and getRoot returns the same RelativeLayout that was passed to bind.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.framework.component.CheckBoxView;
import com.melrera.framework.component.KeyValueView;
import com.melrera.miaoliao.R;

/**
 * Instances exist only through bind, so each public field refers to a view found under the same
 * root; the class adds no listeners or behaviour of its own.
 */
public final class ActivityFriendDetailsBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, whose return type is narrowed from View to
     * RelativeLayout so callers need no cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * CheckBoxView and KeyValueView come from the framework component package; here they are only
     * located and stored, with no configuration applied.
     */
    @NonNull
    public final CheckBoxView addBlackList;

    @NonNull
    public final KeyValueView complaintKvv;

    @NonNull
    public final ConstraintLayout conFriend;

    @NonNull
    public final KeyValueView deleteKvv;

    /**
     * Typed as plain View, so only View API is available on it without a cast.
     */
    @NonNull
    public final View fakeStatusbarView;

    @NonNull
    public final TextView friendAccount;

    @NonNull
    public final ConstraintLayout friendDetailTotal;

    @NonNull
    public final ImageView friendIcon;

    @NonNull
    public final TextView friendName;

    @NonNull
    public final TextView friendNickName;

    @NonNull
    public final ImageView friendSex;

    @NonNull
    public final TextView groupNikeName;

    @NonNull
    public final ImageView imgFriendContent;

    @NonNull
    public final ImageView imgOfficialLogo;

    @NonNull
    public final ImageView imgRight;

    /**
     * Unlike the other fields this is a nested binding, not a view: the views of the included
     * title layout are reached through that object's own fields.
     */
    @NonNull
    public final HeadTitleLayoutBinding linTop;

    @NonNull
    public final LinearLayoutCompat llMsg;

    @NonNull
    public final CheckBoxView messageOpt;

    @NonNull
    public final TextView nnnumberNikeName;

    @NonNull
    public final TextView regionTypeTag;

    @NonNull
    public final KeyValueView remarkKvv;

    @NonNull
    public final Button sendMgBtn;

    /**
     * Private so that every instance comes from bind after all 22 lookups succeeded; the parameter
     * order must match the argument order in bind, since many parameters share a type and a
     * swapped pair would still compile.
     */
    private ActivityFriendDetailsBinding(@NonNull RelativeLayout rootView,
                                         @NonNull CheckBoxView addBlackList,
                                         @NonNull KeyValueView complaintKvv,
                                         @NonNull ConstraintLayout conFriend,
                                         @NonNull KeyValueView deleteKvv,
                                         @NonNull View fakeStatusbarView,
                                         @NonNull TextView friendAccount,
                                         @NonNull ConstraintLayout friendDetailTotal,
                                         @NonNull ImageView friendIcon,
                                         @NonNull TextView friendName,
                                         @NonNull TextView friendNickName,
                                         @NonNull ImageView friendSex,
                                         @NonNull TextView groupNikeName,
                                         @NonNull ImageView imgFriendContent,
                                         @NonNull ImageView imgOfficialLogo,
                                         @NonNull ImageView imgRight,
                                         @NonNull HeadTitleLayoutBinding linTop,
                                         @NonNull LinearLayoutCompat llMsg,
                                         @NonNull CheckBoxView messageOpt,
                                         @NonNull TextView nnnumberNikeName,
                                         @NonNull TextView regionTypeTag,
                                         @NonNull KeyValueView remarkKvv,
                                         @NonNull Button sendMgBtn) {
        this.rootView = rootView;
        this.addBlackList = addBlackList;
        this.complaintKvv = complaintKvv;
        this.conFriend = conFriend;
        this.deleteKvv = deleteKvv;
        this.fakeStatusbarView = fakeStatusbarView;
        this.friendAccount = friendAccount;
        this.friendDetailTotal = friendDetailTotal;
        this.friendIcon = friendIcon;
        this.friendName = friendName;
        this.friendNickName = friendNickName;
        this.friendSex = friendSex;
        this.groupNikeName = groupNikeName;
        this.imgFriendContent = imgFriendContent;
        this.imgOfficialLogo = imgOfficialLogo;
        this.imgRight = imgRight;
        this.linTop = linTop;
        this.llMsg = llMsg;
        this.messageOpt = messageOpt;
        this.nnnumberNikeName = nnnumberNikeName;
        this.regionTypeTag = regionTypeTag;
        this.remarkKvv = remarkKvv;
        this.sendMgBtn = sendMgBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFriendDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so layout parameters declared on the root element are not
        // resolved against any container; use the three-argument overload when a parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFriendDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false here so that inflate returns the layout root rather than the
        // parent, which bind needs; parent is still passed so layout parameters for the root are
        // created from it.
        View root = inflater.inflate(R.layout.activity_friend_details, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFriendDetailsBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so when a lookup fails and control leaves the
        // block it names exactly the view that was absent.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the return and falling
        // through to the exception below; the first missing view in the order listed stops the
        // scan, so later absences go unreported.
        missingId:
        {
            id = R.id.add_black_list;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null when nothing has the ID; a view of another class under this ID would
            // instead fail with ClassCastException on assignment.
            CheckBoxView addBlackList = ViewBindings.findChildViewById(rootView, id);
            if (addBlackList == null) {
                break missingId;
            }

            id = R.id.complaint_kvv;
            KeyValueView complaintKvv = ViewBindings.findChildViewById(rootView, id);
            if (complaintKvv == null) {
                break missingId;
            }

            id = R.id.conFriend;
            ConstraintLayout conFriend = ViewBindings.findChildViewById(rootView, id);
            if (conFriend == null) {
                break missingId;
            }

            id = R.id.delete_kvv;
            KeyValueView deleteKvv = ViewBindings.findChildViewById(rootView, id);
            if (deleteKvv == null) {
                break missingId;
            }

            id = R.id.fake_statusbar_view;
            View fakeStatusbarView = ViewBindings.findChildViewById(rootView, id);
            if (fakeStatusbarView == null) {
                break missingId;
            }

            id = R.id.friend_account;
            TextView friendAccount = ViewBindings.findChildViewById(rootView, id);
            if (friendAccount == null) {
                break missingId;
            }

            id = R.id.friend_detail_total;
            ConstraintLayout friendDetailTotal = ViewBindings.findChildViewById(rootView, id);
            if (friendDetailTotal == null) {
                break missingId;
            }

            id = R.id.friend_icon;
            ImageView friendIcon = ViewBindings.findChildViewById(rootView, id);
            if (friendIcon == null) {
                break missingId;
            }

            id = R.id.friend_name;
            TextView friendName = ViewBindings.findChildViewById(rootView, id);
            if (friendName == null) {
                break missingId;
            }

            id = R.id.friend_nick_name;
            TextView friendNickName = ViewBindings.findChildViewById(rootView, id);
            if (friendNickName == null) {
                break missingId;
            }

            id = R.id.friend_sex;
            ImageView friendSex = ViewBindings.findChildViewById(rootView, id);
            if (friendSex == null) {
                break missingId;
            }

            id = R.id.group_nike_name;
            TextView groupNikeName = ViewBindings.findChildViewById(rootView, id);
            if (groupNikeName == null) {
                break missingId;
            }

            id = R.id.imgFriendContent;
            ImageView imgFriendContent = ViewBindings.findChildViewById(rootView, id);
            if (imgFriendContent == null) {
                break missingId;
            }

            id = R.id.imgOfficialLogo;
            ImageView imgOfficialLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgOfficialLogo == null) {
                break missingId;
            }

            id = R.id.imgRight;
            ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
            if (imgRight == null) {
                break missingId;
            }

            id = R.id.lin_top;
            // The included title layout is fetched as a plain View first, since only its root
            // carries this ID.
            View linTopView = ViewBindings.findChildViewById(rootView, id);
            if (linTopView == null) {
                break missingId;
            }
            // Any exception thrown by the nested bind propagates from here, before the lookups
            // that follow are attempted.
            HeadTitleLayoutBinding linTop = HeadTitleLayoutBinding.bind(linTopView);

            id = R.id.llMsg;
            LinearLayoutCompat llMsg = ViewBindings.findChildViewById(rootView, id);
            if (llMsg == null) {
                break missingId;
            }

            id = R.id.messageOpt;
            CheckBoxView messageOpt = ViewBindings.findChildViewById(rootView, id);
            if (messageOpt == null) {
                break missingId;
            }

            id = R.id.nnnumber_nike_name;
            TextView nnnumberNikeName = ViewBindings.findChildViewById(rootView, id);
            if (nnnumberNikeName == null) {
                break missingId;
            }

            id = R.id.region_type_tag;
            TextView regionTypeTag = ViewBindings.findChildViewById(rootView, id);
            if (regionTypeTag == null) {
                break missingId;
            }

            id = R.id.remark_kvv;
            KeyValueView remarkKvv = ViewBindings.findChildViewById(rootView, id);
            if (remarkKvv == null) {
                break missingId;
            }

            id = R.id.send_mg_btn;
            Button sendMgBtn = ViewBindings.findChildViewById(rootView, id);
            if (sendMgBtn == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a RelativeLayout; a root of another type
            // raises ClassCastException here even after every child was found.
            return new ActivityFriendDetailsBinding((RelativeLayout) rootView, addBlackList, complaintKvv,
                    conFriend, deleteKvv, fakeStatusbarView, friendAccount, friendDetailTotal, friendIcon,
                    friendName, friendNickName, friendSex, groupNikeName, imgFriendContent, imgOfficialLogo,
                    imgRight, linTop, llMsg, messageOpt, nnnumberNikeName, regionTypeTag, remarkKvv, sendMgBtn);
        }
        // getResourceName turns the integer ID into a package:type/entry string, so a missing
        // friend_icon is reported with a name ending in id/friend_icon; an ID unknown to these
        // resources throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The same message prefix serves every lookup, so the appended resource name alone tells
        // which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
