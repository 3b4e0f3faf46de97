/*
 * Binds the country-selection layout: a nested toolbar binding, a search edit text, the country
 * list RecyclerView and a progress bar under a LinearLayout root. bind finds the four children in
 * a fixed order. It either returns a complete binding or throws, naming the first absent id.
 * inflate only builds the tree and forwards it to bind.
 */
package com.elredex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.ToolbarBinding;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_select_country_page.xml. */
public final class FragmentSelectCountryPageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final AppCompatEditText etSearch;

    @NonNull
    public final RecyclerView rvListOfCountries;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Private, so every instance comes from bind and has all four children set.
     */
    private FragmentSelectCountryPageBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull AppCompatEditText etSearch, @NonNull RecyclerView rvListOfCountries, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.etSearch = etSearch;
        this.rvListOfCountries = rvListOfCountries;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelectCountryPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectCountryPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent without adding the view. Attaching happens below only when asked.
        View root = inflater.inflate(R.layout.fragment_select_country_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelectCountryPageBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: any null lookup breaks to the error path after it and skips the
        // constructor call.
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // Nested binding built from the toolbar view. Its own fields come from
            // ToolbarBinding.bind.
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
            id = R.id.etSearch;
            AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }
            id = R.id.rvListOfCountries;
            RecyclerView rvListOfCountries = ViewBindings.findChildViewById(rootView, id);
            if (rvListOfCountries == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // The cast requires the root passed to bind to be a LinearLayout.
            return new FragmentSelectCountryPageBinding((LinearLayout) rootView, toolbar, etSearch, rvListOfCountries, progressBar);
        }
        // For example, if rvListOfCountries is absent while toolbar and etSearch exist, the break
        // leaves id at R.id.rvListOfCountries and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
