/*
 * Wraps an inflated sign-in layout so callers get typed references to its toolbar, email and
 * password inputs, sign-in and forgot-password texts and progress bar. Both inflate overloads end
 * in bind. bind looks up every required view by id in a fixed order and throws at the first one
 * that is absent, naming it. Otherwise it builds the binding through the private constructor.
 * Beyond the final references the binding keeps no state, so an instance stays tied to the one
 * view tree it was bound against.
 */
package databinding;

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

/** View binding of layout/fragment_sign_in.xml. */
public final class FragmentSignInBinding implements ViewBinding {
    /**
     * Root of the bound tree, reachable only through getRoot; it is the same object that was
     * passed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds a nested binding of the included toolbar, not the raw view, because bind passes the
     * found view to ToolbarBinding.bind.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final AppCompatTextView tvEmailTitle;

    @NonNull
    public final TextInputLayout tilEmailLayout;

    @NonNull
    public final TextInputEditText etEmail;

    @NonNull
    public final AppCompatTextView tvPasswordTitle;

    @NonNull
    public final TextInputLayout tilPasswordLayout;

    @NonNull
    public final TextInputEditText etPassword;

    @NonNull
    public final AppCompatTextView tvSignIn;

    @NonNull
    public final AppCompatTextView tvForgotPassword;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Private, so instances come only from bind, which has already checked that no argument is
     * null.
     */
    private FragmentSignInBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull AppCompatTextView tvEmailTitle, @NonNull TextInputLayout tilEmailLayout, @NonNull TextInputEditText etEmail, @NonNull AppCompatTextView tvPasswordTitle, @NonNull TextInputLayout tilPasswordLayout, @NonNull TextInputEditText etPassword, @NonNull AppCompatTextView tvSignIn, @NonNull AppCompatTextView tvForgotPassword, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvEmailTitle = tvEmailTitle;
        this.tilEmailLayout = tilEmailLayout;
        this.etEmail = etEmail;
        this.tvPasswordTitle = tvPasswordTitle;
        this.tilPasswordLayout = tilPasswordLayout;
        this.etPassword = etPassword;
        this.tvSignIn = tvSignIn;
        this.tvForgotPassword = tvForgotPassword;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true, so inflate returns the
        // layout's own root, which bind needs, rather than the parent; a given parent only
        // supplies layout params here.
        View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
        if (attachToParent) {
            // Passing attachToParent true with a null parent makes this call throw
            // NullPointerException, so callers that attach must pass a parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSignInBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after a break it names the view that was not
        // found.
        int id;
        // Each break skips the return and falls through to the throw below, so only the first
        // absent id in this order is reported. For example, a layout lacking both etPassword and
        // progressBar reports etPassword.
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // The nested toolbar binding is built as soon as its view is found, before the
            // remaining ids are checked.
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
            id = R.id.tvSignIn;
            AppCompatTextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
            if (tvSignIn == null) {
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
            // The cast assumes the layout root is a LinearLayout; a root of another type throws
            // ClassCastException here even when every child was found.
            return new FragmentSignInBinding((LinearLayout) rootView, toolbar, tvEmailTitle, tilEmailLayout, etEmail, tvPasswordTitle, tilPasswordLayout, etPassword, tvSignIn, tvForgotPassword, progressBar);
        }
        // getResourceName gives the full package:id/entry name, for example ending in
        // id/tvForgotPassword when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown at bind time, so a layout that lacks a view fails at once instead of leaving a
        // null field for later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
