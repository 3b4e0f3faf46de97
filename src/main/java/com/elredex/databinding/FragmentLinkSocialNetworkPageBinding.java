/*
 * Binds the social-network linking layout: a toolbar include, header texts, a password field
 * inside its input layout, a link text, a forgot-password text and a progress bar. Callers either
 * inflate through one of the two overloads or hand an existing root to bind, and both paths end in
 * bind. Bind looks up the ten children in a fixed order and stops at the first absent one. No
 * static state is kept; each call builds a new set of final references from the tree it was given.
 */
package com.elredex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.ToolbarBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_link_social_network_page.xml. */
public final class FragmentLinkSocialNetworkPageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Binding of the included toolbar layout rather than a view; it is built from the view that
     * carries the id toolbar.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final AppCompatTextView tvHeaderTitle;

    @NonNull
    public final AppCompatTextView tvHeaderSubtitle;

    @NonNull
    public final AppCompatTextView tvPasswordTitle;

    @NonNull
    public final TextInputLayout tilPasswordLayout;

    /**
     * Looked up from the root by its own id, not through tilPasswordLayout, so bind finds it
     * wherever it sits under the root.
     */
    @NonNull
    public final TextInputEditText etPassword;

    @NonNull
    public final AppCompatTextView tvPasswordDescription;

    @NonNull
    public final AppCompatTextView tvLink;

    @NonNull
    public final AppCompatTextView tvForgotPassword;

    @NonNull
    public final ProgressBar progressBar;

    private FragmentLinkSocialNetworkPageBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull AppCompatTextView tvHeaderTitle, @NonNull AppCompatTextView tvHeaderSubtitle, @NonNull AppCompatTextView tvPasswordTitle, @NonNull TextInputLayout tilPasswordLayout, @NonNull TextInputEditText etPassword, @NonNull AppCompatTextView tvPasswordDescription, @NonNull AppCompatTextView tvLink, @NonNull AppCompatTextView tvForgotPassword, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvHeaderTitle = tvHeaderTitle;
        this.tvHeaderSubtitle = tvHeaderSubtitle;
        this.tvPasswordTitle = tvPasswordTitle;
        this.tilPasswordLayout = tilPasswordLayout;
        this.etPassword = etPassword;
        this.tvPasswordDescription = tvPasswordDescription;
        this.tvLink = tvLink;
        this.tvForgotPassword = tvForgotPassword;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLinkSocialNetworkPageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to resolve layout params against, so layout
        // attributes on the root element that depend on a parent are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLinkSocialNetworkPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_link_social_network_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLinkSocialNetworkPageBinding bind(@NonNull View rootView) {
        // Holds the id being resolved; each step sets it before its lookup, so after a break it
        // names exactly the view that was missing.
        int id;
        // Labeled block used as the single failure exit: any break skips the return and reaches
        // the error code below, and only a full pass reaches the constructor.
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // The toolbar is a nested binding, so the found view is passed to its own bind call
            // before the next lookup starts.
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
            id = R.id.tvHeaderTitle;
            AppCompatTextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderTitle == null) {
                break missingId;
            }
            id = R.id.tvHeaderSubtitle;
            AppCompatTextView tvHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderSubtitle == null) {
                break missingId;
            }
            id = R.id.tvPasswordTitle;
            AppCompatTextView tvPasswordTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPasswordTitle == null) {
                break missingId;
            }
            id = R.id.tilPasswordLayout;
            TextInputLayout tilPasswordLayout = ViewBindings.findChildViewById(rootView, id);
            if (tilPasswordLayout == null) {
                break missingId;
            }
            id = R.id.etPassword;
            TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }
            id = R.id.tvPasswordDescription;
            AppCompatTextView tvPasswordDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvPasswordDescription == null) {
                break missingId;
            }
            id = R.id.tvLink;
            AppCompatTextView tvLink = ViewBindings.findChildViewById(rootView, id);
            if (tvLink == null) {
                break missingId;
            }
            id = R.id.tvForgotPassword;
            AppCompatTextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvForgotPassword == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // The cast assumes the layout's root element is a LinearLayout; any other root throws
            // ClassCastException here, after all ten lookups have succeeded.
            return new FragmentLinkSocialNetworkPageBinding((LinearLayout) rootView, toolbar, tvHeaderTitle, tvHeaderSubtitle, tvPasswordTitle, tilPasswordLayout, etPassword, tvPasswordDescription, tvLink, tvForgotPassword, progressBar);
        }
        // Turns the numeric id into its package-qualified resource name. For example, a missing
        // progress bar is reported under a name ending in id/progressBar rather than as a bare
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing at bind time means callers never receive a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
