/*
 * Holds typed references to the views of the confirm-code screen, found once and kept in public
 * final fields for callers to use. Both inflate overloads build the tree from
 * R.layout.fragment_confirm_code and pass it to bind. bind looks up each required child by id in a
 * fixed order and either builds the binding or throws, naming the first id it could not find.
 * getRoot hands back that same root view, for example to serve as the screen's content view.
 */
package com.elredex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.ToolbarBinding;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_confirm_code.xml. */
public final class FragmentConfirmCodeBinding implements ViewBinding {
    /**
     * The top view of the tree; bind casts the root it is given to LinearLayout, so any other root
     * type fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final AppCompatTextView tvHeader;

    /**
     * bind looks up the four code fields in order from one to four, each under its own id, and the
     * first one that is absent ends the lookup.
     */
    @NonNull
    public final AppCompatEditText etCodeOne;

    @NonNull
    public final AppCompatEditText etCodeTwo;

    @NonNull
    public final AppCompatEditText etCodeThree;

    @NonNull
    public final AppCompatEditText etCodeFour;

    @NonNull
    public final AppCompatTextView tvDescription;

    @NonNull
    public final AppCompatTextView tvResendButton;

    @NonNull
    public final AppCompatTextView tvConfirm;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Private, so instances come only from bind, after every view has passed its null check.
     */
    private FragmentConfirmCodeBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull AppCompatTextView tvHeader, @NonNull AppCompatEditText etCodeOne, @NonNull AppCompatEditText etCodeTwo, @NonNull AppCompatEditText etCodeThree, @NonNull AppCompatEditText etCodeFour, @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvResendButton, @NonNull AppCompatTextView tvConfirm, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvHeader = tvHeader;
        this.etCodeOne = etCodeOne;
        this.etCodeTwo = etCodeTwo;
        this.etCodeThree = etCodeThree;
        this.etCodeFour = etCodeFour;
        this.tvDescription = tvDescription;
        this.tvResendButton = tvResendButton;
        this.tvConfirm = tvConfirm;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConfirmCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to make layout params from, so the root's
        // layout attributes in the XML are not applied until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConfirmCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false still lets the parent create layout params for
        // the root, while the decision to attach stays with the flag below.
        View root = inflater.inflate(R.layout.fragment_confirm_code, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true; a null parent here
            // fails with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConfirmCodeBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it holds the id that was not found.
        int id;
        missingId: {
            id = R.id.toolbar;
            // ViewBindings.findChildViewById searches the root's children and their descendants,
            // not the root itself, and returns null when nothing matches.
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
            id = R.id.tvHeader;
            // The result is cast to the declared type at this assignment, so a view of another
            // class under this id throws ClassCastException instead of reaching the break.
            AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }
            id = R.id.etCodeOne;
            AppCompatEditText etCodeOne = ViewBindings.findChildViewById(rootView, id);
            if (etCodeOne == null) {
                break missingId;
            }
            id = R.id.etCodeTwo;
            AppCompatEditText etCodeTwo = ViewBindings.findChildViewById(rootView, id);
            if (etCodeTwo == null) {
                break missingId;
            }
            id = R.id.etCodeThree;
            AppCompatEditText etCodeThree = ViewBindings.findChildViewById(rootView, id);
            if (etCodeThree == null) {
                break missingId;
            }
            id = R.id.etCodeFour;
            AppCompatEditText etCodeFour = ViewBindings.findChildViewById(rootView, id);
            if (etCodeFour == null) {
                break missingId;
            }
            id = R.id.tvDescription;
            AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.tvResendButton;
            AppCompatTextView tvResendButton = ViewBindings.findChildViewById(rootView, id);
            if (tvResendButton == null) {
                break missingId;
            }
            id = R.id.tvConfirm;
            AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            return new FragmentConfirmCodeBinding((LinearLayout) rootView, toolbar, tvHeader, etCodeOne, etCodeTwo, etCodeThree, etCodeFour, tvDescription, tvResendButton, tvConfirm, progressBar);
        }
        // For example, if R.id.etCodeThree is absent, id still holds that value and the message
        // ends in id/etCodeThree, the resource name returned by getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
