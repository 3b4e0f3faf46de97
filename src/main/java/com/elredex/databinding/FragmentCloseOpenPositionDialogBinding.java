/*
 * Binds a confirmation dialog layout with a title, three title and value pairs, and confirm and
 * cancel texts. Both inflate overloads build the tree and pass it to bind. bind looks up the nine
 * ids in the order they are declared and returns the holder only when every one is found. On the
 * first miss it stops and throws a NullPointerException with that id's resource name.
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

/** View binding of layout/fragment_close_open_position_dialog.xml: the views the code binds, by id. */
public final class FragmentCloseOpenPositionDialogBinding implements ViewBinding {
    /**
     * Public, so callers may read the root directly as well as through getRoot.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView tvTitle;
    /**
     * Each title has its own value view under a separate id. A layout that lacks only a value view
     * still fails in bind.
     */
    @NonNull
    public final TextView tvLotsTitle;
    @NonNull
    public final TextView tvLotsValue;
    @NonNull
    public final TextView tvPriceTitle;
    @NonNull
    public final TextView tvPriceValue;
    @NonNull
    public final TextView tvProfitTitle;
    @NonNull
    public final TextView tvProfitValue;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvCancel;

    private FragmentCloseOpenPositionDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvLotsTitle, @NonNull TextView tvLotsValue, @NonNull TextView tvPriceTitle, @NonNull TextView tvPriceValue, @NonNull TextView tvProfitTitle, @NonNull TextView tvProfitValue, @NonNull TextView tvConfirm, @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvLotsTitle = tvLotsTitle;
        this.tvLotsValue = tvLotsValue;
        this.tvPriceTitle = tvPriceTitle;
        this.tvPriceValue = tvPriceValue;
        this.tvProfitTitle = tvProfitTitle;
        this.tvProfitValue = tvProfitValue;
        this.tvConfirm = tvConfirm;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCloseOpenPositionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with no attaching, so the root's layout_ attributes are not turned
        // into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCloseOpenPositionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params. A true attachToParent
        // requires a non-null parent for addView below.
        View root = inflater.inflate(R.layout.fragment_close_open_position_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCloseOpenPositionDialogBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block turns each null into a jump to the error path. If tvProfitValue is
        // missing, every lookup before it has run and tvConfirm and tvCancel are never tried.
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
            id = R.id.tvPriceTitle;
            TextView tvPriceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceTitle == null) {
                break missingId;
            }
            id = R.id.tvPriceValue;
            TextView tvPriceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceValue == null) {
                break missingId;
            }
            id = R.id.tvProfitTitle;
            TextView tvProfitTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvProfitTitle == null) {
                break missingId;
            }
            id = R.id.tvProfitValue;
            TextView tvProfitValue = ViewBindings.findChildViewById(rootView, id);
            if (tvProfitValue == null) {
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
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new FragmentCloseOpenPositionDialogBinding((LinearLayout) rootView, tvTitle, tvLotsTitle, tvLotsValue, tvPriceTitle, tvPriceValue, tvProfitTitle, tvProfitValue, tvConfirm, tvCancel);
        }
        // getResourceName turns the int id into its package:type/entry name, which goes into the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
