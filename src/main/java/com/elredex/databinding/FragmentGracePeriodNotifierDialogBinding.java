/*
 * Exposes the views of a grace-period notice dialog as typed fields: a title, a description, a
 * days-left label with a day count, and verify and later texts. Both inflate overloads create the
 * layout and forward its root to bind. bind finds six ids in declaration order and builds the
 * binding only when all six exist. A missing view stops the chain, and its id is reported by
 * resource name in a NullPointerException.
 */
package com.elredex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** Binding of the grace-period notifier dialog: title, description, days left, verify and later. */
public final class FragmentGracePeriodNotifierDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView tvTitle;
    @NonNull
    public final AppCompatTextView tvDescription;
    @NonNull
    public final AppCompatTextView tvDaysLeftLabel;
    @NonNull
    public final AppCompatTextView tvDays;
    @NonNull
    public final AppCompatTextView tvVerify;
    @NonNull
    public final AppCompatTextView tvLater;

    /**
     * Private and called only from bind, once every looked-up view is non-null, so bind is the
     * only way instances are made.
     */
    private FragmentGracePeriodNotifierDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvDaysLeftLabel, @NonNull AppCompatTextView tvDays, @NonNull AppCompatTextView tvVerify, @NonNull AppCompatTextView tvLater) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
        this.tvDaysLeftLabel = tvDaysLeftLabel;
        this.tvDays = tvDays;
        this.tvVerify = tvVerify;
        this.tvLater = tvLater;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGracePeriodNotifierDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGracePeriodNotifierDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout params; the view is attached by addView when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_grace_period_notifier_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGracePeriodNotifierDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id before its lookup, so a break exits with id naming the absent view;
        // for instance, a missing tvDays leaves id equal to R.id.tvDays after three earlier
        // lookups succeeded.
        missingId: {
            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvDescription;
            AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.tvDaysLeftLabel;
            AppCompatTextView tvDaysLeftLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvDaysLeftLabel == null) {
                break missingId;
            }
            id = R.id.tvDays;
            AppCompatTextView tvDays = ViewBindings.findChildViewById(rootView, id);
            if (tvDays == null) {
                break missingId;
            }
            id = R.id.tvVerify;
            AppCompatTextView tvVerify = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify == null) {
                break missingId;
            }
            id = R.id.tvLater;
            AppCompatTextView tvLater = ViewBindings.findChildViewById(rootView, id);
            if (tvLater == null) {
                break missingId;
            }
            // The cast needs the layout root to be a LinearLayout.
            return new FragmentGracePeriodNotifierDialogBinding((LinearLayout) rootView, tvTitle, tvDescription, tvDaysLeftLabel, tvDays, tvVerify, tvLater);
        }
        // getResourceName gives the package:type/entry form of id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
