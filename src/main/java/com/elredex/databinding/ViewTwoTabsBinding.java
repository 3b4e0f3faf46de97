/*
 * Gives typed access to the views of the view_two_tabs layout. inflate creates the layout and
 * passes its root to bind; bind can also be called on an existing view. bind finds five required
 * child views by id and returns a binding only when all of them exist. The constructor is private
 * and bind is its only caller, so each public field is non-null on any instance. The binding holds
 * references only and changes nothing in the views.
 */
package com.elredex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** Binding of a two-tab strip: two tab containers with their labels and the selected-tab indicator. */
public final class ViewTwoTabsBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to ConstraintLayout and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout clTabOneContainer;
    @NonNull
    public final AppCompatTextView tvOneLabel;
    @NonNull
    public final ConstraintLayout clTabTwoContainer;
    @NonNull
    public final AppCompatTextView tvTwoLabel;
    @NonNull
    public final View vSelectedTab;

    /**
     * Private; bind calls it only after each view has been found.
     */
    private ViewTwoTabsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTabOneContainer, @NonNull AppCompatTextView tvOneLabel, @NonNull ConstraintLayout clTabTwoContainer, @NonNull AppCompatTextView tvTwoLabel, @NonNull View vSelectedTab) {
        this.rootView = rootView;
        this.clTabOneContainer = clTabOneContainer;
        this.tvOneLabel = tvOneLabel;
        this.clTabTwoContainer = clTabTwoContainer;
        this.tvTwoLabel = tvTwoLabel;
        this.vSelectedTab = vSelectedTab;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root is neither attached nor given layout params from a
     * container.
     */
    @NonNull
    public static ViewTwoTabsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTwoTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater; when attachToParent is true, addView attaches
        // the root, which needs a non-null parent in that case.
        View root = inflater.inflate(R.layout.view_two_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTwoTabsBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id here, so a break leaves the id of the first missing
        // view.
        int id;
        missingId: {
            id = R.id.clTabOneContainer;
            ConstraintLayout clTabOneContainer = ViewBindings.findChildViewById(rootView, id);
            if (clTabOneContainer == null) {
                break missingId;
            }
            id = R.id.tvOneLabel;
            AppCompatTextView tvOneLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvOneLabel == null) {
                break missingId;
            }
            id = R.id.clTabTwoContainer;
            ConstraintLayout clTabTwoContainer = ViewBindings.findChildViewById(rootView, id);
            if (clTabTwoContainer == null) {
                break missingId;
            }
            id = R.id.tvTwoLabel;
            AppCompatTextView tvTwoLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTwoLabel == null) {
                break missingId;
            }
            id = R.id.vSelectedTab;
            View vSelectedTab = ViewBindings.findChildViewById(rootView, id);
            if (vSelectedTab == null) {
                break missingId;
            }
            // Runs only if none of the five lookups returned null; a rootView that is not a
            // ConstraintLayout makes the cast throw ClassCastException.
            return new ViewTwoTabsBinding((ConstraintLayout) rootView, clTabOneContainer, tvOneLabel, clTabTwoContainer, tvTwoLabel, vSelectedTab);
        }
        // Example: without tvTwoLabel in the layout, id stays R.id.tvTwoLabel, and the exception
        // message ends with package:id/tvTwoLabel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
