/*
 * Gives typed access to the two text views of an account transfer dialog layout, so callers need
 * no lookups of their own. Both inflate overloads build the view tree and pass it to bind. bind
 * finds each required id below the root and returns a holder only when both are present; otherwise
 * it throws a NullPointerException naming the missing id.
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

/** View binding of layout/fragment_account_transfer_dialog.xml: the views the code binds, by id. */
public final class FragmentAccountTransferDialogBinding implements ViewBinding {
    /**
     * Public here, so callers may read the root directly as well as through getRoot.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView tvExternalTransfer;
    @NonNull
    public final TextView tvInternalTransfer;

    private FragmentAccountTransferDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvExternalTransfer, @NonNull TextView tvInternalTransfer) {
        this.rootView = rootView;
        this.tvExternalTransfer = tvExternalTransfer;
        this.tvInternalTransfer = tvInternalTransfer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccountTransferDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountTransferDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater only uses parent to build the root's layout
        // params. Attaching is done by hand below, so a true flag with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.fragment_account_transfer_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccountTransferDialogBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labelled block with id still set to the view that was
        // missing. If tvExternalTransfer is found but tvInternalTransfer is not, the message names
        // tvInternalTransfer.
        missingId: {
            id = R.id.tvExternalTransfer;
            TextView tvExternalTransfer = ViewBindings.findChildViewById(rootView, id);
            if (tvExternalTransfer == null) {
                break missingId;
            }
            id = R.id.tvInternalTransfer;
            TextView tvInternalTransfer = ViewBindings.findChildViewById(rootView, id);
            if (tvInternalTransfer == null) {
                break missingId;
            }
            return new FragmentAccountTransferDialogBinding((LinearLayout) rootView, tvExternalTransfer, tvInternalTransfer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
