/*
 * Binds the account_toolbar_main layout, where the toolbar's id is toolbarMain rather than toolbar
 * and titleText keeps the same name. inflate builds the tree and calls bind, which finds both
 * views by id and keeps them with the root in public final fields. A missing view ends bind with a
 * NullPointerException that names its id.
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

/** View binding of layout/account_toolbar_main.xml: the views the code binds, by id. */
public final class AccountToolbarMainBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final MaterialToolbar toolbarMain;
    @NonNull
    public final TextView titleText;

    private AccountToolbarMainBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbarMain, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.toolbarMain = toolbarMain;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without parent layout params and left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountToolbarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; parent only lends layout params, and the add below needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.account_toolbar_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountToolbarMainBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run toolbarMain first, then titleText, and stop at the first miss; id then names
        // that miss for the message.
        missingId: {
            id = R.id.toolbarMain;
            MaterialToolbar toolbarMain = ViewBindings.findChildViewById(rootView, id);
            if (toolbarMain == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            return new AccountToolbarMainBinding((LinearLayout) rootView, toolbarMain, titleText);
        }
        // getResourceName renders the int id as its resource name, so the message points at the
        // view in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
