/*
 * Holds the login page's views: the username and password fields with their layouts, the login
 * button and its wrapper, the legal links row, several text links and an image. bind walks twelve
 * lookups in a fixed order and constructs the binding only when all of them succeed, throwing on
 * the first missing id. inflate only builds the tree from activity_login and then defers to bind.
 * The root is a RelativeLayout exposed through getRoot, and every other field is a plain view;
 * there are no nested bindings.
 */
package com.lantevio.ezinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantevio.ezinq.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * 应用入口页面（登录页面）的视图绑定。
 */
public final class ActivityLoginBinding implements ViewBinding {
    /**
     * This is cast from the view passed to bind; no other field refers to the root.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final RelativeLayout loginBtnWrapperLayout;

    @NonNull
    public final LinearLayout loginLegalLinks;

    /**
     * The matching TextInputLayout is bound separately as passwordLayout. bind checks each one on
     * its own and does not check that one contains the other.
     */
    @NonNull
    public final TextInputEditText loginPassword;

    /**
     * This follows the same arrangement as the password pair, with usernameLayout bound
     * separately.
     */
    @NonNull
    public final TextInputEditText loginUsername;

    @NonNull
    public final ImageView loginezinq;

    @NonNull
    public final TextInputLayout passwordLayout;

    @NonNull
    public final TextView textRegister;

    @NonNull
    public final TextView txtForgotPass;

    @NonNull
    public final TextView txtPrivacyPolicy;

    @NonNull
    public final TextView txtSupport;

    @NonNull
    public final TextInputLayout usernameLayout;

    /**
     * Private, so bind is the only way to create an instance. Argument order must match the call
     * in bind, because several parameters share a type, such as the four adjacent TextViews, and a
     * swap would still compile.
     */
    private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogin,
                                 @NonNull RelativeLayout loginBtnWrapperLayout,
                                 @NonNull LinearLayout loginLegalLinks,
                                 @NonNull TextInputEditText loginPassword,
                                 @NonNull TextInputEditText loginUsername,
                                 @NonNull ImageView loginezinq,
                                 @NonNull TextInputLayout passwordLayout,
                                 @NonNull TextView textRegister, @NonNull TextView txtForgotPass,
                                 @NonNull TextView txtPrivacyPolicy, @NonNull TextView txtSupport,
                                 @NonNull TextInputLayout usernameLayout) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.loginBtnWrapperLayout = loginBtnWrapperLayout;
        this.loginLegalLinks = loginLegalLinks;
        this.loginPassword = loginPassword;
        this.loginUsername = loginUsername;
        this.loginezinq = loginezinq;
        this.passwordLayout = passwordLayout;
        this.textRegister = textRegister;
        this.txtForgotPass = txtForgotPass;
        this.txtPrivacyPolicy = txtPrivacyPolicy;
        this.txtSupport = txtSupport;
        this.usernameLayout = usernameLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves attachment to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the new root rather than the parent, which is
        // what bind needs. A non-null parent still sets the root's layout params.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        int id;
        // The first null ends the scan, so each call reports at most one missing id, even if
        // several views are absent.
        missingId: {
            id = R.id.btnLogin;
            Button btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.loginBtnWrapperLayout;
            RelativeLayout loginBtnWrapperLayout = ViewBindings.findChildViewById(rootView, id);
            if (loginBtnWrapperLayout == null) {
                break missingId;
            }

            id = R.id.login_legal_links;
            LinearLayout loginLegalLinks = ViewBindings.findChildViewById(rootView, id);
            if (loginLegalLinks == null) {
                break missingId;
            }

            id = R.id.loginPassword;
            TextInputEditText loginPassword = ViewBindings.findChildViewById(rootView, id);
            if (loginPassword == null) {
                break missingId;
            }

            id = R.id.loginUsername;
            TextInputEditText loginUsername = ViewBindings.findChildViewById(rootView, id);
            if (loginUsername == null) {
                break missingId;
            }

            id = R.id.loginezinq;
            ImageView loginezinq = ViewBindings.findChildViewById(rootView, id);
            if (loginezinq == null) {
                break missingId;
            }

            id = R.id.passwordLayout;
            TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }

            id = R.id.textRegister;
            TextView textRegister = ViewBindings.findChildViewById(rootView, id);
            if (textRegister == null) {
                break missingId;
            }

            id = R.id.txtForgotPass;
            TextView txtForgotPass = ViewBindings.findChildViewById(rootView, id);
            if (txtForgotPass == null) {
                break missingId;
            }

            id = R.id.txtPrivacyPolicy;
            TextView txtPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (txtPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.txtSupport;
            TextView txtSupport = ViewBindings.findChildViewById(rootView, id);
            if (txtSupport == null) {
                break missingId;
            }

            id = R.id.usernameLayout;
            TextInputLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
            if (usernameLayout == null) {
                break missingId;
            }

            // Each argument is a local found above; the root cast is the only step here that can
            // still fail, with ClassCastException.
            return new ActivityLoginBinding((RelativeLayout) rootView, btnLogin, loginBtnWrapperLayout,
                    loginLegalLinks, loginPassword, loginUsername, loginezinq, passwordLayout,
                    textRegister, txtForgotPass, txtPrivacyPolicy, txtSupport, usernameLayout);
        }
        // For example, if txtSupport is missing but the ten views before it exist, id holds
        // R.id.txtSupport and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
