/*
 * Binds the reset-password-by-email layout: a LinearLayout root holding a nested toolbar binding,
 * a title, an email input layout with its edit text, a send text view and a progress bar. inflate
 * builds the tree from the layout resource and hands it to bind. bind finds each view by id and
 * throws at the first one that is absent. The toolbar is kept as a ToolbarBinding made from the
 * toolbar view rather than as a plain view, so its children are reached through toolbar.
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

/** View binding of layout/fragment_reset_password_email.xml. */
public final class FragmentResetPasswordEmailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Built from the view found under R.id.toolbar rather than looked up as a typed view.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final AppCompatTextView tvEmailTitle;

    @NonNull
    public final TextInputLayout tilEmailLayout;

    /**
     * The edit text inside tilEmailLayout. Both are looked up separately, so each needs its own id
     * in the layout.
     */
    @NonNull
    public final TextInputEditText etEmail;

    @NonNull
    public final AppCompatTextView tvSend;

    @NonNull
    public final ProgressBar progressBar;

    private FragmentResetPasswordEmailBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull AppCompatTextView tvEmailTitle, @NonNull TextInputLayout tilEmailLayout, @NonNull TextInputEditText etEmail, @NonNull AppCompatTextView tvSend, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvEmailTitle = tvEmailTitle;
        this.tilEmailLayout = tilEmailLayout;
        this.etEmail = etEmail;
        this.tvSend = tvSend;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentResetPasswordEmailBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no container and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentResetPasswordEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_reset_password_email, parent, false);
        // Added here rather than through the inflate flag, so the binding's root is the inflated
        // view, not the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentResetPasswordEmailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            // Found as a generic View because it goes to ToolbarBinding.bind next instead of being
            // stored directly.
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so the toolbar binding is built even if a later
            // view is missing and bind then throws.
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
            id = R.id.tvEmailTitle;
            AppCompatTextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailTitle == null) {
                break missingId;
            }
            id = R.id.tilEmailLayout;
            TextInputLayout tilEmailLayout = ViewBindings.findChildViewById(rootView, id);
            if (tilEmailLayout == null) {
                break missingId;
            }
            id = R.id.etEmail;
            TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }
            id = R.id.tvSend;
            AppCompatTextView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            return new FragmentResetPasswordEmailBinding((LinearLayout) rootView, toolbar, tvEmailTitle, tilEmailLayout, etEmail, tvSend, progressBar);
        }
        // Reached only through a break. id then holds the last id assigned, which is the one whose
        // lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
