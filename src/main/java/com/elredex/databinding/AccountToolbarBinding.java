/*
 * Binds the account toolbar layout: inflate builds its view tree and passes the root to bind,
 * which finds the MaterialToolbar and the title TextView by id and keeps them, with the root, in
 * public final fields. FragmentAccountSettingsBinding also calls bind on the subtree it finds
 * under accountToolbar. So bind serves both a newly inflated tree and one nested inside a larger
 * screen.
 */
package com.elredex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.stopwatch.ex.rev.R;

/** View binding of layout/account_toolbar.xml: the views the code binds, by id. */
public final class AccountToolbarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TextView titleText;

    private AccountToolbarBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the tree; parent only lends layout params, and
        // attachToParent needs a non-null parent for the add below.
        View root = inflater.inflate(R.layout.account_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountToolbarBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the view being searched, so a break carries the first missing id down to the
        // message.
        missingId: {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new AccountToolbarBinding((LinearLayout) rootView, toolbar, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
