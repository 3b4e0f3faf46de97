/*
 * Holds typed references to the views of the position tabs layout: two tab containers, each with a
 * title and a counter, plus the selected-tab view. Both inflate overloads end in bind, which looks
 * up each required child by id in a fixed order. It throws on the first child it cannot find, so a
 * returned binding always has every field set. Callers then read the public fields and getRoot to
 * update the tabs.
 */
package com.elredex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Binding of the two position tabs (market positions, pending orders) with their counters and the selected-tab indicator. */
public final class ViewPositionsTabsBinding implements ViewBinding {
    /**
     * Root passed to bind and cast to ConstraintLayout there; getRoot returns it unchanged.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout clTabOneContainer;
    @NonNull
    public final TextView tvTabOne;
    @NonNull
    public final TextView tvTabOneCounter;
    @NonNull
    public final ConstraintLayout clTabTwoContainer;
    @NonNull
    public final TextView tvTabTwo;
    @NonNull
    public final TextView tvTabTwoCounter;
    @NonNull
    public final View vSelectedTab;

    /**
     * Private, so bind is the only way to build an instance; each field is assigned once and stays
     * final.
     */
    private ViewPositionsTabsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTabOneContainer, @NonNull TextView tvTabOne, @NonNull TextView tvTabOneCounter, @NonNull ConstraintLayout clTabTwoContainer, @NonNull TextView tvTabTwo, @NonNull TextView tvTabTwoCounter, @NonNull View vSelectedTab) {
        this.rootView = rootView;
        this.clTabOneContainer = clTabOneContainer;
        this.tvTabOne = tvTabOne;
        this.tvTabOneCounter = tvTabOneCounter;
        this.clTabTwoContainer = clTabTwoContainer;
        this.tvTabTwo = tvTabTwo;
        this.tvTabTwoCounter = tvTabTwoCounter;
        this.vSelectedTab = vSelectedTab;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPositionsTabsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPositionsTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attachToParent is true, so the parent still
        // supplies layout params while attaching is done by hand below. In that case parent must
        // be non-null or addView fails.
        View root = inflater.inflate(R.layout.view_positions_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPositionsTabsBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that, when a break leaves the labelled block, it still
        // holds the id that was not found.
        int id;
        // Any lookup that returns null breaks out of this block and skips the return, and the
        // first absent view ends the search. If tvTabOne and vSelectedTab are both missing, only
        // tvTabOne is reported.
        missingId: {
            id = R.id.clTabOneContainer;
            ConstraintLayout clTabOneContainer = ViewBindings.findChildViewById(rootView, id);
            if (clTabOneContainer == null) {
                break missingId;
            }
            id = R.id.tvTabOne;
            TextView tvTabOne = ViewBindings.findChildViewById(rootView, id);
            if (tvTabOne == null) {
                break missingId;
            }
            id = R.id.tvTabOneCounter;
            TextView tvTabOneCounter = ViewBindings.findChildViewById(rootView, id);
            if (tvTabOneCounter == null) {
                break missingId;
            }
            id = R.id.clTabTwoContainer;
            ConstraintLayout clTabTwoContainer = ViewBindings.findChildViewById(rootView, id);
            if (clTabTwoContainer == null) {
                break missingId;
            }
            id = R.id.tvTabTwo;
            TextView tvTabTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvTabTwo == null) {
                break missingId;
            }
            id = R.id.tvTabTwoCounter;
            TextView tvTabTwoCounter = ViewBindings.findChildViewById(rootView, id);
            if (tvTabTwoCounter == null) {
                break missingId;
            }
            id = R.id.vSelectedTab;
            View vSelectedTab = ViewBindings.findChildViewById(rootView, id);
            if (vSelectedTab == null) {
                break missingId;
            }
            // rootView must be a ConstraintLayout here, otherwise the cast throws
            // ClassCastException instead of the missing-view error.
            return new ViewPositionsTabsBinding((ConstraintLayout) rootView, clTabOneContainer, tvTabOne, tvTabOneCounter, clTabTwoContainer, tvTabTwo, tvTabTwoCounter, vSelectedTab);
        }
        // Reached only through a break above; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
