/*
 * Gives typed access to the views of the fragment_find layout, so callers read fields instead of
 * looking each view up by id. Control runs from either inflate overload, which builds the view
 * tree from R.layout.fragment_find and may add it to a parent, into bind. bind finds every
 * required child by id and hands them all to the private constructor. Every field is final and set
 * once there, and no other state is kept. If any child is missing, bind throws instead of
 * returning a partly filled binding, so a returned instance always has every field non-null.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

/**
 * Instances come only from bind or the inflate methods, since the constructor is private; the
 * class holds view references and no logic of its own.
 */
public final class FragmentFindBinding implements ViewBinding {

    /**
     * The view given to bind, kept under its cast type and returned by getRoot; the fields below
     * were all found beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field is filled from the lookup of its matching id in bind, so inflating a
     * layout that lacks one of these views makes bind throw at run time instead of leaving the
     * field null.
     */
    @NonNull
    public final ConstraintLayout conFriend;

    @NonNull
    public final ConstraintLayout conGame;

    @NonNull
    public final ConstraintLayout conShop;

    /**
     * Found under the id fake_statusbar_view; the field is the camel-case form of that id, while
     * most other fields here match their ids exactly as written.
     */
    @NonNull
    public final View fakeStatusbarView;

    @NonNull
    public final ImageView imgAddFriend;

    @NonNull
    public final ImageView imgBook;

    @NonNull
    public final ImageView imgFriend;

    @NonNull
    public final ImageView imgFriendContent;

    @NonNull
    public final ImageView imgGame;

    @NonNull
    public final ImageView imgGameGif;

    @NonNull
    public final ImageView imgGameRigh;

    @NonNull
    public final ImageView imgGif;

    @NonNull
    public final ImageView imgHealthy;

    @NonNull
    public final ImageView imgLift;

    @NonNull
    public final ImageView imgRight;

    @NonNull
    public final ImageView imgShop;

    @NonNull
    public final ImageView imgShopRight;

    @NonNull
    public final ImageView imgTravel;

    @NonNull
    public final ImageView imgVideo;

    @NonNull
    public final ImageView imgZX;

    /**
     * Declared as plain View, so bind accepts a view of any class under these ids; the ImageView,
     * TextView and layout fields need a view of that declared type or a subclass.
     */
    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final View line3;

    @NonNull
    public final View line4;

    @NonNull
    public final View lineFriend;

    @NonNull
    public final View lineGame;

    @NonNull
    public final View lineShop;

    @NonNull
    public final View lineTravel;

    @NonNull
    public final View linezx;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView txtBook;

    @NonNull
    public final TextView txtFriend;

    @NonNull
    public final TextView txtGame;

    @NonNull
    public final TextView txtHealthy;

    @NonNull
    public final TextView txtLift;

    @NonNull
    public final TextView txtShop;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final TextView txtTravel;

    @NonNull
    public final TextView txtVideo;

    @NonNull
    public final TextView txtZX;

    /**
     * Parameters are stored in the same order bind passes them. Many share a type (View,
     * ImageView, TextView), so swapping two arguments still compiles and quietly binds the wrong
     * view to a field.
     */
    private FragmentFindBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout conFriend,
            @NonNull ConstraintLayout conGame, @NonNull ConstraintLayout conShop,
            @NonNull View fakeStatusbarView, @NonNull ImageView imgAddFriend,
            @NonNull ImageView imgBook, @NonNull ImageView imgFriend,
            @NonNull ImageView imgFriendContent, @NonNull ImageView imgGame,
            @NonNull ImageView imgGameGif, @NonNull ImageView imgGameRigh,
            @NonNull ImageView imgGif, @NonNull ImageView imgHealthy,
            @NonNull ImageView imgLift, @NonNull ImageView imgRight, @NonNull ImageView imgShop,
            @NonNull ImageView imgShopRight, @NonNull ImageView imgTravel,
            @NonNull ImageView imgVideo, @NonNull ImageView imgZX, @NonNull View line1,
            @NonNull View line2, @NonNull View line3, @NonNull View line4,
            @NonNull View lineFriend, @NonNull View lineGame, @NonNull View lineShop,
            @NonNull View lineTravel, @NonNull View linezx, @NonNull RelativeLayout rlTitle,
            @NonNull TextView txtBook, @NonNull TextView txtFriend, @NonNull TextView txtGame,
            @NonNull TextView txtHealthy, @NonNull TextView txtLift, @NonNull TextView txtShop,
            @NonNull TextView txtTitle, @NonNull TextView txtTravel, @NonNull TextView txtVideo,
            @NonNull TextView txtZX) {
        this.rootView = rootView;
        this.conFriend = conFriend;
        this.conGame = conGame;
        this.conShop = conShop;
        this.fakeStatusbarView = fakeStatusbarView;
        this.imgAddFriend = imgAddFriend;
        this.imgBook = imgBook;
        this.imgFriend = imgFriend;
        this.imgFriendContent = imgFriendContent;
        this.imgGame = imgGame;
        this.imgGameGif = imgGameGif;
        this.imgGameRigh = imgGameRigh;
        this.imgGif = imgGif;
        this.imgHealthy = imgHealthy;
        this.imgLift = imgLift;
        this.imgRight = imgRight;
        this.imgShop = imgShop;
        this.imgShopRight = imgShopRight;
        this.imgTravel = imgTravel;
        this.imgVideo = imgVideo;
        this.imgZX = imgZX;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.lineFriend = lineFriend;
        this.lineGame = lineGame;
        this.lineShop = lineShop;
        this.lineTravel = lineTravel;
        this.linezx = linezx;
        this.rlTitle = rlTitle;
        this.txtBook = txtBook;
        this.txtFriend = txtFriend;
        this.txtGame = txtGame;
        this.txtHealthy = txtHealthy;
        this.txtLift = txtLift;
        this.txtShop = txtShop;
        this.txtTitle = txtTitle;
        this.txtTravel = txtTravel;
        this.txtVideo = txtVideo;
        this.txtZX = txtZX;
    }

    /**
     * Returns the same root object on every call, typed as ConstraintLayout rather than the plain
     * View that ViewBinding declares.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument form with no parent. With a null parent the inflater builds
     * no layout params from the root's layout_ attributes, and nothing is attached.
     */
    @NonNull
    public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag passed to the inflater is always false. Passing parent still lets the
        // inflater build layout params for the root suited to the parent's type, and attaching is
        // done separately below.
        View root = inflater.inflate(R.layout.fragment_find, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end here, so a layout missing any required view fails at inflate time
        // with the same exception bind raises.
        return bind(root);
    }

    /**
     * Works on any already-inflated tree whose views carry these ids, not only one made by
     * inflate. rootView itself must be a ConstraintLayout, as the cast at the return requires.
     */
    @NonNull
    public static FragmentFindBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one leaves the block
        // with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.conFriend;
            // findChildViewById returns null when no view beneath rootView has the id. Its generic
            // result is cast to the local's declared type, here ConstraintLayout.
            ConstraintLayout conFriend = ViewBindings.findChildViewById(rootView, id);
            if (conFriend == null) {
                break missingId;
            }

            id = R.id.conGame;
            ConstraintLayout conGame = ViewBindings.findChildViewById(rootView, id);
            if (conGame == null) {
                break missingId;
            }

            id = R.id.conShop;
            ConstraintLayout conShop = ViewBindings.findChildViewById(rootView, id);
            if (conShop == null) {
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

            id = R.id.imgBook;
            ImageView imgBook = ViewBindings.findChildViewById(rootView, id);
            if (imgBook == null) {
                break missingId;
            }

            id = R.id.imgFriend;
            ImageView imgFriend = ViewBindings.findChildViewById(rootView, id);
            if (imgFriend == null) {
                break missingId;
            }

            id = R.id.imgFriendContent;
            ImageView imgFriendContent = ViewBindings.findChildViewById(rootView, id);
            if (imgFriendContent == null) {
                break missingId;
            }

            id = R.id.imgGame;
            ImageView imgGame = ViewBindings.findChildViewById(rootView, id);
            if (imgGame == null) {
                break missingId;
            }

            id = R.id.imgGameGif;
            ImageView imgGameGif = ViewBindings.findChildViewById(rootView, id);
            if (imgGameGif == null) {
                break missingId;
            }

            id = R.id.imgGameRigh;
            ImageView imgGameRigh = ViewBindings.findChildViewById(rootView, id);
            if (imgGameRigh == null) {
                break missingId;
            }

            id = R.id.imgGif;
            ImageView imgGif = ViewBindings.findChildViewById(rootView, id);
            if (imgGif == null) {
                break missingId;
            }

            id = R.id.imgHealthy;
            ImageView imgHealthy = ViewBindings.findChildViewById(rootView, id);
            if (imgHealthy == null) {
                break missingId;
            }

            id = R.id.imgLift;
            ImageView imgLift = ViewBindings.findChildViewById(rootView, id);
            if (imgLift == null) {
                break missingId;
            }

            id = R.id.imgRight;
            ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
            if (imgRight == null) {
                break missingId;
            }

            id = R.id.imgShop;
            ImageView imgShop = ViewBindings.findChildViewById(rootView, id);
            if (imgShop == null) {
                break missingId;
            }

            id = R.id.imgShopRight;
            ImageView imgShopRight = ViewBindings.findChildViewById(rootView, id);
            if (imgShopRight == null) {
                break missingId;
            }

            id = R.id.imgTravel;
            ImageView imgTravel = ViewBindings.findChildViewById(rootView, id);
            if (imgTravel == null) {
                break missingId;
            }

            id = R.id.imgVideo;
            ImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
            if (imgVideo == null) {
                break missingId;
            }

            id = R.id.imgZX;
            ImageView imgZX = ViewBindings.findChildViewById(rootView, id);
            if (imgZX == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.line3;
            View line3 = ViewBindings.findChildViewById(rootView, id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.line4;
            View line4 = ViewBindings.findChildViewById(rootView, id);
            if (line4 == null) {
                break missingId;
            }

            id = R.id.lineFriend;
            View lineFriend = ViewBindings.findChildViewById(rootView, id);
            if (lineFriend == null) {
                break missingId;
            }

            id = R.id.lineGame;
            View lineGame = ViewBindings.findChildViewById(rootView, id);
            if (lineGame == null) {
                break missingId;
            }

            id = R.id.lineShop;
            View lineShop = ViewBindings.findChildViewById(rootView, id);
            if (lineShop == null) {
                break missingId;
            }

            id = R.id.lineTravel;
            View lineTravel = ViewBindings.findChildViewById(rootView, id);
            if (lineTravel == null) {
                break missingId;
            }

            id = R.id.linezx;
            View linezx = ViewBindings.findChildViewById(rootView, id);
            if (linezx == null) {
                break missingId;
            }

            id = R.id.rlTitle;
            // Assigning to a RelativeLayout local casts the found view. A view of another class
            // under this id throws ClassCastException here instead of taking the break to the
            // missing-view report.
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.txtBook;
            TextView txtBook = ViewBindings.findChildViewById(rootView, id);
            if (txtBook == null) {
                break missingId;
            }

            id = R.id.txtFriend;
            TextView txtFriend = ViewBindings.findChildViewById(rootView, id);
            if (txtFriend == null) {
                break missingId;
            }

            id = R.id.txtGame;
            TextView txtGame = ViewBindings.findChildViewById(rootView, id);
            if (txtGame == null) {
                break missingId;
            }

            // For example, if every view up to txtGame is present but txtHealthy is absent, id is
            // set to R.id.txtHealthy and its lookup returns null. The break then skips every later
            // lookup and the return, and control reaches the resource-name lookup with that id.
            id = R.id.txtHealthy;
            TextView txtHealthy = ViewBindings.findChildViewById(rootView, id);
            if (txtHealthy == null) {
                break missingId;
            }

            id = R.id.txtLift;
            TextView txtLift = ViewBindings.findChildViewById(rootView, id);
            if (txtLift == null) {
                break missingId;
            }

            id = R.id.txtShop;
            TextView txtShop = ViewBindings.findChildViewById(rootView, id);
            if (txtShop == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.txtTravel;
            TextView txtTravel = ViewBindings.findChildViewById(rootView, id);
            if (txtTravel == null) {
                break missingId;
            }

            id = R.id.txtVideo;
            TextView txtVideo = ViewBindings.findChildViewById(rootView, id);
            if (txtVideo == null) {
                break missingId;
            }

            // Last required lookup: getting past this check means all forty child views were
            // found.
            id = R.id.txtZX;
            TextView txtZX = ViewBindings.findChildViewById(rootView, id);
            if (txtZX == null) {
                break missingId;
            }

            // The root cast comes only after every child lookup has succeeded, so a missing child
            // is reported by name first. A root that is not a ConstraintLayout throws
            // ClassCastException here instead. The argument order must match the constructor's
            // parameter list exactly.
            return new FragmentFindBinding((ConstraintLayout) rootView, conFriend, conGame,
                    conShop, fakeStatusbarView, imgAddFriend, imgBook, imgFriend, imgFriendContent,
                    imgGame, imgGameGif, imgGameRigh, imgGif, imgHealthy, imgLift, imgRight,
                    imgShop, imgShopRight, imgTravel, imgVideo, imgZX, line1, line2, line3, line4,
                    lineFriend, lineGame, lineShop, lineTravel, linezx, rlTitle, txtBook, txtFriend,
                    txtGame, txtHealthy, txtLift, txtShop, txtTitle, txtTravel, txtVideo, txtZX);
        }
        // id still holds the value assigned just before the failed lookup, because each assignment
        // comes before its lookup. getResourceName gives the form "package:type/entry", for
        // example "com.melrera.miaoliao:id/txtZX".
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the full resource name, so the txtHealthy
        // case above would read "Missing required view with ID:
        // com.melrera.miaoliao:id/txtHealthy".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
