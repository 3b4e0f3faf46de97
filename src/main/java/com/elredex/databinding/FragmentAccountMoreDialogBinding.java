/*
 * Binds the account more dialog's layout, whose root is cast to LinearLayout and which binds two
 * TextViews, tvAccountSettings and tvInternalTransfer. inflate creates the tree and passes its
 * root to bind. bind looks up both views by id, in that order, and returns a binding only when
 * both exist; otherwise it throws a NullPointerException naming the first id it missed.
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
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_account_more_dialog.xml: the views the code binds, by id. */
public final class FragmentAccountMoreDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView tvAccountSettings;
    @NonNull
    public final TextView tvInternalTransfer;

    private FragmentAccountMoreDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAccountSettings, @NonNull TextView tvInternalTransfer) {
        this.rootView = rootView;
        this.tvAccountSettings = tvAccountSettings;
        this.tvInternalTransfer = tvInternalTransfer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccountMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without parent layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountMoreDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent only lends layout params, and attachToParent needs a
        // non-null parent for the add below.
        View root = inflater.inflate(R.layout.fragment_account_more_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccountMoreDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it on the first missing view and the
        // message below names that view.
        missingId: {
            id = R.id.tvAccountSettings;
            TextView tvAccountSettings = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountSettings == null) {
                break missingId;
            }
            id = R.id.tvInternalTransfer;
            TextView tvInternalTransfer = ViewBindings.findChildViewById(rootView, id);
            if (tvInternalTransfer == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new FragmentAccountMoreDialogBinding((LinearLayout) rootView, tvAccountSettings, tvInternalTransfer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
