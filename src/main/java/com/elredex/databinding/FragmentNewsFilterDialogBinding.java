/*
 * Turns the news filter dialog layout into typed view references. inflate builds the tree from the
 * layout resource and always passes it to bind, which can also be called on a tree built
 * elsewhere. bind looks up five required views in a fixed order and throws a NullPointerException
 * naming the first one absent, so an instance only exists with every field set.
 */
package com.elredex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** Binding of the news filter dialog: labels, the currencies list, reset and apply. */
public final class FragmentNewsFilterDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView tvFiltersLabel;
    @NonNull
    public final AppCompatTextView tvCurrenciesLabel;
    @NonNull
    public final RecyclerView rvCurrency;
    @NonNull
    public final AppCompatTextView tvResetAll;
    @NonNull
    public final AppCompatTextView tvApply;

    /**
     * Private, so bind is the only way to create an instance, and bind calls this only after all
     * five lookups have succeeded.
     */
    private FragmentNewsFilterDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvFiltersLabel, @NonNull AppCompatTextView tvCurrenciesLabel, @NonNull RecyclerView rvCurrency, @NonNull AppCompatTextView tvResetAll, @NonNull AppCompatTextView tvApply) {
        this.rootView = rootView;
        this.tvFiltersLabel = tvFiltersLabel;
        this.tvCurrenciesLabel = tvCurrenciesLabel;
        this.rvCurrency = rvCurrency;
        this.tvResetAll = tvResetAll;
        this.tvApply = tvApply;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewsFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewsFilterDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params that fit it.
        // attachToRoot stays false and attaching is done by addView, so root is always the
        // layout's own top view, which is what bind needs.
        View root = inflater.inflate(R.layout.fragment_news_filter_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewsFilterDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before searching, so when a break leaves this block, id still
        // names the first view that was not found. The success path returns from inside the block,
        // so the lines after it run only on failure.
        missingId: {
            id = R.id.tvFiltersLabel;
            AppCompatTextView tvFiltersLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvFiltersLabel == null) {
                break missingId;
            }
            id = R.id.tvCurrenciesLabel;
            AppCompatTextView tvCurrenciesLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrenciesLabel == null) {
                break missingId;
            }
            id = R.id.rvCurrency;
            RecyclerView rvCurrency = ViewBindings.findChildViewById(rootView, id);
            if (rvCurrency == null) {
                break missingId;
            }
            id = R.id.tvResetAll;
            AppCompatTextView tvResetAll = ViewBindings.findChildViewById(rootView, id);
            if (tvResetAll == null) {
                break missingId;
            }
            id = R.id.tvApply;
            AppCompatTextView tvApply = ViewBindings.findChildViewById(rootView, id);
            if (tvApply == null) {
                break missingId;
            }
            // The cast assumes the layout's top view is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new FragmentNewsFilterDialogBinding((LinearLayout) rootView, tvFiltersLabel, tvCurrenciesLabel, rvCurrency, tvResetAll, tvApply);
        }
        // getResourceName gives the id in package:type/entry form, so the message names the view
        // instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
