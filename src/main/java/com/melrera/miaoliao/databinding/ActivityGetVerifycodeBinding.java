/*
 * Gives typed access to the views of the activity_get_verifycode layout, whose root is a
 * LinearLayout. inflate builds the layout and delegates to bind. bind walks a fixed list of IDs
 * and stops at the first one without a matching descendant, throwing a NullPointerException with
 * that ID's resource name. Otherwise it passes every found view to the private constructor. The
 * object only holds these references, set once, and getRoot returns the root it was bound to.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

/**
 * Instances come only from bind, so every public field holds a view from the same tree.
 */
public final class ActivityGetVerifycodeBinding implements ViewBinding {
    /**
     * Declared as LinearLayout, matching the cast in bind and the narrowed return type of getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView aa;

    @NonNull
    public final EditText codeEt;

    @NonNull
    public final TextView confirmTv;

    @NonNull
    public final TextView desTv;

    @NonNull
    public final TextView downTextTv;

    @NonNull
    public final EditText edtIntitation;

    /**
     * bind requires both guidelines to be present like any other view, so removing one from the
     * layout makes bind throw.
     */
    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final TextView loginTv;

    /**
     * Declared as TextView, so only TextView API is available here without a cast, unlike the
     * EditText fields.
     */
    @NonNull
    public final TextView mobileEt;

    @NonNull
    public final EditText passCodeEt;

    /**
     * Typed as plain View; no widget-specific API is exposed for it.
     */
    @NonNull
    public final View passV;

    @NonNull
    public final TextView registerTv;

    @NonNull
    public final LinearLayout rlAcount;

    @NonNull
    public final LinearLayout rlCode;

    @NonNull
    public final LinearLayout rlInvi;

    @NonNull
    public final LinearLayout rlNewPwd;

    @NonNull
    public final TextView sendVerifyTv;

    /**
     * Argument order in bind must match this parameter list; with many TextView and LinearLayout
     * parameters, a misordered call still compiles.
     */
    private ActivityGetVerifycodeBinding(@NonNull LinearLayout rootView, @NonNull TextView aa,
                                         @NonNull EditText codeEt,
                                         @NonNull TextView confirmTv,
                                         @NonNull TextView desTv,
                                         @NonNull TextView downTextTv,
                                         @NonNull EditText edtIntitation,
                                         @NonNull Guideline guideline1,
                                         @NonNull Guideline guideline2,
                                         @NonNull ImageView imgLogo,
                                         @NonNull LinearLayout llBack,
                                         @NonNull TextView loginTv,
                                         @NonNull TextView mobileEt,
                                         @NonNull EditText passCodeEt,
                                         @NonNull View passV,
                                         @NonNull TextView registerTv,
                                         @NonNull LinearLayout rlAcount,
                                         @NonNull LinearLayout rlCode,
                                         @NonNull LinearLayout rlInvi,
                                         @NonNull LinearLayout rlNewPwd,
                                         @NonNull TextView sendVerifyTv) {
        this.rootView = rootView;
        this.aa = aa;
        this.codeEt = codeEt;
        this.confirmTv = confirmTv;
        this.desTv = desTv;
        this.downTextTv = downTextTv;
        this.edtIntitation = edtIntitation;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.imgLogo = imgLogo;
        this.llBack = llBack;
        this.loginTv = loginTv;
        this.mobileEt = mobileEt;
        this.passCodeEt = passCodeEt;
        this.passV = passV;
        this.registerTv = registerTv;
        this.rlAcount = rlAcount;
        this.rlCode = rlCode;
        this.rlInvi = rlInvi;
        this.rlNewPwd = rlNewPwd;
        this.sendVerifyTv = sendVerifyTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGetVerifycodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, layout parameters on the root element are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGetVerifycodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false here so the returned view is the layout root that bind
        // expects; the parent, when given, still supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_get_verifycode, parent, false);
        // Calling with attachToParent true and a null parent fails at addView, so callers must
        // pair the two.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGetVerifycodeBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that after a break it holds the ID that was not found.
        int id;
        // Breaking from this labeled block skips the return and lands on the exception; the scan
        // order below decides which view is reported when several are absent, so with both imgLogo
        // and rlCode missing only imgLogo is named.
        missingId:
        {
            id = R.id.aa;
            // Returns null when no descendant of rootView has the ID; rootView itself is not
            // checked, and a view of a different class under the ID would fail with
            // ClassCastException on assignment.
            TextView aa = ViewBindings.findChildViewById(rootView, id);
            if (aa == null) {
                break missingId;
            }

            id = R.id.code_et;
            EditText codeEt = ViewBindings.findChildViewById(rootView, id);
            if (codeEt == null) {
                break missingId;
            }

            id = R.id.confirm_tv;
            TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
            if (confirmTv == null) {
                break missingId;
            }

            id = R.id.des_tv;
            TextView desTv = ViewBindings.findChildViewById(rootView, id);
            if (desTv == null) {
                break missingId;
            }

            id = R.id.down_text_tv;
            TextView downTextTv = ViewBindings.findChildViewById(rootView, id);
            if (downTextTv == null) {
                break missingId;
            }

            id = R.id.edtIntitation;
            EditText edtIntitation = ViewBindings.findChildViewById(rootView, id);
            if (edtIntitation == null) {
                break missingId;
            }

            id = R.id.guideline1;
            Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.imgLogo;
            ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.llBack;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R.id.login_tv;
            TextView loginTv = ViewBindings.findChildViewById(rootView, id);
            if (loginTv == null) {
                break missingId;
            }

            id = R.id.mobile_et;
            TextView mobileEt = ViewBindings.findChildViewById(rootView, id);
            if (mobileEt == null) {
                break missingId;
            }

            id = R.id.pass_code_et;
            EditText passCodeEt = ViewBindings.findChildViewById(rootView, id);
            if (passCodeEt == null) {
                break missingId;
            }

            id = R.id.pass_v;
            View passV = ViewBindings.findChildViewById(rootView, id);
            if (passV == null) {
                break missingId;
            }

            id = R.id.register_tv;
            TextView registerTv = ViewBindings.findChildViewById(rootView, id);
            if (registerTv == null) {
                break missingId;
            }

            id = R.id.rlAcount;
            LinearLayout rlAcount = ViewBindings.findChildViewById(rootView, id);
            if (rlAcount == null) {
                break missingId;
            }

            id = R.id.rlCode;
            LinearLayout rlCode = ViewBindings.findChildViewById(rootView, id);
            if (rlCode == null) {
                break missingId;
            }

            id = R.id.rlInvi;
            LinearLayout rlInvi = ViewBindings.findChildViewById(rootView, id);
            if (rlInvi == null) {
                break missingId;
            }

            id = R.id.rlNewPwd;
            LinearLayout rlNewPwd = ViewBindings.findChildViewById(rootView, id);
            if (rlNewPwd == null) {
                break missingId;
            }

            id = R.id.send_verify_tv;
            TextView sendVerifyTv = ViewBindings.findChildViewById(rootView, id);
            if (sendVerifyTv == null) {
                break missingId;
            }

            // Only reached after all twenty lookups succeeded; the cast requires the layout's root
            // to be a LinearLayout.
            return new ActivityGetVerifycodeBinding((LinearLayout) rootView, aa, codeEt, confirmTv,
                    desTv, downTextTv, edtIntitation, guideline1, guideline2, imgLogo, llBack,
                    loginTv, mobileEt, passCodeEt, passV, registerTv, rlAcount, rlCode, rlInvi,
                    rlNewPwd, sendVerifyTv);
        }
        // getResourceName yields a package:id/entry string, one ending in id/send_verify_tv when
        // that view is the first missing; an ID unknown to the resources would throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
