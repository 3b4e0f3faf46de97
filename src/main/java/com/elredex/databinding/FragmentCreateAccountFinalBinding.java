/*
 * Holds typed references to the views of the final account-creation screen: a close icon, a title
 * and description, title and value pairs for the account number and the server name, an advice
 * text and an action button. inflate creates the tree from R.layout.fragment_create_account_final
 * and passes it to bind. bind checks each id in order and either returns the binding or throws,
 * naming the first id it could not find.
 */
package com.elredex.databinding;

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
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_create_account_final.xml. */
public final class FragmentCreateAccountFinalBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so any other root class fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvAccountNumberTitle;

    /**
     * Each value text is looked up by its own id, right after its title text.
     */
    @NonNull
    public final TextView tvAccountNumberValue;

    @NonNull
    public final TextView tvServerNameTitle;

    @NonNull
    public final TextView tvServerNameValue;

    @NonNull
    public final TextView tvAdvice;

    @NonNull
    public final TextView tvActionButton;

    /**
     * Private, so only bind creates instances, and only after every lookup has succeeded.
     */
    private FragmentCreateAccountFinalBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvTitle, @NonNull TextView tvDescription, @NonNull TextView tvAccountNumberTitle, @NonNull TextView tvAccountNumberValue, @NonNull TextView tvServerNameTitle, @NonNull TextView tvServerNameValue, @NonNull TextView tvAdvice, @NonNull TextView tvActionButton) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
        this.tvAccountNumberTitle = tvAccountNumberTitle;
        this.tvAccountNumberValue = tvAccountNumberValue;
        this.tvServerNameTitle = tvServerNameTitle;
        this.tvServerNameValue = tvServerNameValue;
        this.tvAdvice = tvAdvice;
        this.tvActionButton = tvActionButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCreateAccountFinalBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout attributes are not turned into layout params at
        // this point.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCreateAccountFinalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, is used only to create layout params; attaching depends on the
        // flag below.
        View root = inflater.inflate(R.layout.fragment_create_account_final, parent, false);
        if (attachToParent) {
            // attachToParent set to true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCreateAccountFinalBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so its value at the break is the id that was not found.
        int id;
        // Any null result breaks out of this labeled block to the code that throws; the return
        // inside the block runs only when all nine views are present.
        missingId: {
            id = R.id.ivClose;
            // The search covers the root's descendants but not the root itself, and the result is
            // cast to ImageView at this assignment.
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.tvAccountNumberTitle;
            TextView tvAccountNumberTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountNumberTitle == null) {
                break missingId;
            }
            id = R.id.tvAccountNumberValue;
            TextView tvAccountNumberValue = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountNumberValue == null) {
                break missingId;
            }
            id = R.id.tvServerNameTitle;
            TextView tvServerNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvServerNameTitle == null) {
                break missingId;
            }
            id = R.id.tvServerNameValue;
            TextView tvServerNameValue = ViewBindings.findChildViewById(rootView, id);
            if (tvServerNameValue == null) {
                break missingId;
            }
            id = R.id.tvAdvice;
            TextView tvAdvice = ViewBindings.findChildViewById(rootView, id);
            if (tvAdvice == null) {
                break missingId;
            }
            id = R.id.tvActionButton;
            TextView tvActionButton = ViewBindings.findChildViewById(rootView, id);
            if (tvActionButton == null) {
                break missingId;
            }
            // The lookups run in field order, so this list of arguments matches the constructor's
            // parameters one for one.
            return new FragmentCreateAccountFinalBinding((LinearLayout) rootView, ivClose, tvTitle, tvDescription, tvAccountNumberTitle, tvAccountNumberValue, tvServerNameTitle, tvServerNameValue, tvAdvice, tvActionButton);
        }
        // If tvServerNameValue is the first view absent, the message ends in id/tvServerNameValue
        // and tvAdvice and tvActionButton are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
