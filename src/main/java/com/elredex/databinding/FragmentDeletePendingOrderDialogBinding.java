/*
 * Collects the views of a delete-pending-order confirmation dialog. These are a title, three label
 * and value pairs for lots, order price and current price, and confirm and cancel texts. The
 * inflate overloads create the layout and hand its root to bind, which resolves nine ids in a
 * fixed order and builds the binding only if each is present. The first missing id ends the
 * lookups and is thrown as a NullPointerException naming it. Unlike the other bindings here,
 * rootView is a public field, so callers can read the root directly as well as through getRoot.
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

/** View binding of layout/fragment_delete_pending_order_dialog.xml: the views the code binds, by id. */
public final class FragmentDeletePendingOrderDialogBinding implements ViewBinding {
    /**
     * Same object that getRoot returns; it is public and final, so callers may read it but not
     * replace it.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvLotsTitle;
    @NonNull
    public final TextView tvLotsValue;
    @NonNull
    public final TextView tvOrderPriceTitle;
    @NonNull
    public final TextView tvOrderPriceValue;
    @NonNull
    public final TextView tvCurrentPriceTitle;
    @NonNull
    public final TextView tvCurrentPriceValue;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvCancel;

    /**
     * Private, so bind is the only way to create the binding, and every looked-up view in an
     * instance has passed its null check.
     */
    private FragmentDeletePendingOrderDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvLotsTitle, @NonNull TextView tvLotsValue, @NonNull TextView tvOrderPriceTitle, @NonNull TextView tvOrderPriceValue, @NonNull TextView tvCurrentPriceTitle, @NonNull TextView tvCurrentPriceValue, @NonNull TextView tvConfirm, @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvLotsTitle = tvLotsTitle;
        this.tvLotsValue = tvLotsValue;
        this.tvOrderPriceTitle = tvOrderPriceTitle;
        this.tvOrderPriceValue = tvOrderPriceValue;
        this.tvCurrentPriceTitle = tvCurrentPriceTitle;
        this.tvCurrentPriceValue = tvCurrentPriceValue;
        this.tvConfirm = tvConfirm;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeletePendingOrderDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeletePendingOrderDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params while attachToRoot stays false; when attachToParent is
        // true the view is added by addView, so parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_delete_pending_order_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeletePendingOrderDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup so that a break leaves it naming the absent view; for
        // example, if tvConfirm is missing, the seven earlier lookups succeed and id equals
        // R.id.tvConfirm at the throw.
        missingId: {
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvLotsTitle;
            TextView tvLotsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLotsTitle == null) {
                break missingId;
            }
            id = R.id.tvLotsValue;
            TextView tvLotsValue = ViewBindings.findChildViewById(rootView, id);
            if (tvLotsValue == null) {
                break missingId;
            }
            id = R.id.tvOrderPriceTitle;
            TextView tvOrderPriceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderPriceTitle == null) {
                break missingId;
            }
            id = R.id.tvOrderPriceValue;
            TextView tvOrderPriceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderPriceValue == null) {
                break missingId;
            }
            id = R.id.tvCurrentPriceTitle;
            TextView tvCurrentPriceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentPriceTitle == null) {
                break missingId;
            }
            id = R.id.tvCurrentPriceValue;
            TextView tvCurrentPriceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentPriceValue == null) {
                break missingId;
            }
            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }
            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }
            // Reached only after all nine lookups succeed; the cast requires the layout root to be
            // a LinearLayout.
            return new FragmentDeletePendingOrderDialogBinding((LinearLayout) rootView, tvTitle, tvLotsTitle, tvLotsValue, tvOrderPriceTitle, tvOrderPriceValue, tvCurrentPriceTitle, tvCurrentPriceValue, tvConfirm, tvCancel);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
