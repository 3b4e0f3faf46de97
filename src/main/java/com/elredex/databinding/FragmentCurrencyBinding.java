/*
 * Wraps the views of one inflated layout so callers reach them as typed final fields instead of
 * repeating lookups. Either inflate method creates the view tree and hands it to bind. bind finds
 * the toolbar and then the RecyclerView by id, and builds the binding only when both exist;
 * otherwise it throws, naming the first id it could not find. getRoot returns the LinearLayout
 * root for a fragment or dialog to display.
 */
package com.elredex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.ToolbarBinding;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_currency.xml. */
public final class FragmentCurrencyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final RecyclerView rvListOfCurrencies;

    private FragmentCurrencyBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull RecyclerView rvListOfCurrencies) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.rvListOfCurrencies = rvListOfCurrencies;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCurrencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_currency, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCurrencyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
            id = R.id.rvListOfCurrencies;
            RecyclerView rvListOfCurrencies = ViewBindings.findChildViewById(rootView, id);
            if (rvListOfCurrencies == null) {
                break missingId;
            }
            return new FragmentCurrencyBinding((LinearLayout) rootView, toolbar, rvListOfCurrencies);
        }
        // Here id still holds the lookup that failed, so if the toolbar is found but the list is
        // not, the message names rvListOfCurrencies.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
