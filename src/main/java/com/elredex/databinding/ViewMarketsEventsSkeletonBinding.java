/*
 * Gives typed access to the fifteen SkeletonView placeholders of the upcoming-events skeleton as
 * final fields, five per row. The first row's names carry no suffix and the later rows' names end
 * in Two and Three. inflate builds the layout and gives its root to bind, which finds each
 * placeholder in row order. It then either returns the holder around the LinearLayout root or
 * throws naming the first missing ID. The rows share no array or loop, so changing the row count
 * means adding or removing five fields, five lookups and five constructor arguments together.
 */
package com.elredex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elredex.utils.ui.skeleton.SkeletonView;
import com.stopwatch.ex.rev.R;

/** Binding of the markets tab's upcoming-events skeleton: three rows of icon, currency, title, time and indicator placeholders. */
public final class ViewMarketsEventsSkeletonBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout and exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * First row; its fields carry no suffix, unlike the matching fields of rows two and three.
     */
    @NonNull
    public final SkeletonView skeletonIcon;
    @NonNull
    public final SkeletonView skeletonCurrency;
    @NonNull
    public final SkeletonView skeletonTitle;
    @NonNull
    public final SkeletonView skeletonTime;
    @NonNull
    public final SkeletonView skeletonIndicator;
    /**
     * Second row begins here; its five fields mirror the first row's in the same order.
     */
    @NonNull
    public final SkeletonView skeletonIconTwo;
    @NonNull
    public final SkeletonView skeletonCurrencyTwo;
    @NonNull
    public final SkeletonView skeletonTitleTwo;
    @NonNull
    public final SkeletonView skeletonTimeTwo;
    @NonNull
    public final SkeletonView skeletonIndicatorTwo;
    /**
     * Third row begins here, again in icon, currency, title, time, indicator order.
     */
    @NonNull
    public final SkeletonView skeletonIconThree;
    @NonNull
    public final SkeletonView skeletonCurrencyThree;
    @NonNull
    public final SkeletonView skeletonTitleThree;
    @NonNull
    public final SkeletonView skeletonTimeThree;
    @NonNull
    public final SkeletonView skeletonIndicatorThree;

    /**
     * Takes the root plus fifteen placeholders in row order; private so only bind, after every
     * lookup succeeded, can call it.
     */
    private ViewMarketsEventsSkeletonBinding(@NonNull LinearLayout rootView, @NonNull SkeletonView skeletonIcon, @NonNull SkeletonView skeletonCurrency, @NonNull SkeletonView skeletonTitle, @NonNull SkeletonView skeletonTime, @NonNull SkeletonView skeletonIndicator, @NonNull SkeletonView skeletonIconTwo, @NonNull SkeletonView skeletonCurrencyTwo, @NonNull SkeletonView skeletonTitleTwo, @NonNull SkeletonView skeletonTimeTwo, @NonNull SkeletonView skeletonIndicatorTwo, @NonNull SkeletonView skeletonIconThree, @NonNull SkeletonView skeletonCurrencyThree, @NonNull SkeletonView skeletonTitleThree, @NonNull SkeletonView skeletonTimeThree, @NonNull SkeletonView skeletonIndicatorThree) {
        this.rootView = rootView;
        this.skeletonIcon = skeletonIcon;
        this.skeletonCurrency = skeletonCurrency;
        this.skeletonTitle = skeletonTitle;
        this.skeletonTime = skeletonTime;
        this.skeletonIndicator = skeletonIndicator;
        this.skeletonIconTwo = skeletonIconTwo;
        this.skeletonCurrencyTwo = skeletonCurrencyTwo;
        this.skeletonTitleTwo = skeletonTitleTwo;
        this.skeletonTimeTwo = skeletonTimeTwo;
        this.skeletonIndicatorTwo = skeletonIndicatorTwo;
        this.skeletonIconThree = skeletonIconThree;
        this.skeletonCurrencyThree = skeletonCurrencyThree;
        this.skeletonTitleThree = skeletonTitleThree;
        this.skeletonTimeThree = skeletonTimeThree;
        this.skeletonIndicatorThree = skeletonIndicatorThree;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same root instance every time, typed as LinearLayout so callers need no
        // cast.
        return rootView;
    }

    /**
     * With a null parent the root gets no layout params from a container, so layout_ attributes on
     * the skeleton's top element apply only once it is added to one.
     */
    @NonNull
    public static ViewMarketsEventsSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told never to attach; the parent only supplies layout params, and
     * attachToParent true adds the root with addView afterwards, which needs a non-null parent.
     */
    @NonNull
    public static ViewMarketsEventsSkeletonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_markets_events_skeleton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view that is this layout's root, including one reached through an include. If
     * skeletonTitleTwo were missing, lookups would stop at the eighth of fifteen, id would hold
     * its resource ID, and the message would name that placeholder even if later ones were also
     * missing.
     */
    @NonNull
    public static ViewMarketsEventsSkeletonBinding bind(@NonNull View rootView) {
        // Declared before the labelled block so the ID of the failed lookup is still available
        // after the break.
        int id;
        // Each null check breaks out to the shared error path below instead of throwing in place;
        // the return at the block's end is the only exit on success.
        missingId: {
            id = R.id.skeletonIcon;
            // findChildViewById searches only below the root, never the root itself; a view with
            // this ID but not a SkeletonView fails at this assignment with a cast exception rather
            // than the missing-view message.
            SkeletonView skeletonIcon = ViewBindings.findChildViewById(rootView, id);
            if (skeletonIcon == null) {
                break missingId;
            }
            id = R.id.skeletonCurrency;
            SkeletonView skeletonCurrency = ViewBindings.findChildViewById(rootView, id);
            if (skeletonCurrency == null) {
                break missingId;
            }
            id = R.id.skeletonTitle;
            SkeletonView skeletonTitle = ViewBindings.findChildViewById(rootView, id);
            if (skeletonTitle == null) {
                break missingId;
            }
            id = R.id.skeletonTime;
            SkeletonView skeletonTime = ViewBindings.findChildViewById(rootView, id);
            if (skeletonTime == null) {
                break missingId;
            }
            id = R.id.skeletonIndicator;
            SkeletonView skeletonIndicator = ViewBindings.findChildViewById(rootView, id);
            if (skeletonIndicator == null) {
                break missingId;
            }
            id = R.id.skeletonIconTwo;
            SkeletonView skeletonIconTwo = ViewBindings.findChildViewById(rootView, id);
            if (skeletonIconTwo == null) {
                break missingId;
            }
            id = R.id.skeletonCurrencyTwo;
            SkeletonView skeletonCurrencyTwo = ViewBindings.findChildViewById(rootView, id);
            if (skeletonCurrencyTwo == null) {
                break missingId;
            }
            id = R.id.skeletonTitleTwo;
            SkeletonView skeletonTitleTwo = ViewBindings.findChildViewById(rootView, id);
            if (skeletonTitleTwo == null) {
                break missingId;
            }
            id = R.id.skeletonTimeTwo;
            SkeletonView skeletonTimeTwo = ViewBindings.findChildViewById(rootView, id);
            if (skeletonTimeTwo == null) {
                break missingId;
            }
            id = R.id.skeletonIndicatorTwo;
            SkeletonView skeletonIndicatorTwo = ViewBindings.findChildViewById(rootView, id);
            if (skeletonIndicatorTwo == null) {
                break missingId;
            }
            id = R.id.skeletonIconThree;
            SkeletonView skeletonIconThree = ViewBindings.findChildViewById(rootView, id);
            if (skeletonIconThree == null) {
                break missingId;
            }
            id = R.id.skeletonCurrencyThree;
            SkeletonView skeletonCurrencyThree = ViewBindings.findChildViewById(rootView, id);
            if (skeletonCurrencyThree == null) {
                break missingId;
            }
            id = R.id.skeletonTitleThree;
            SkeletonView skeletonTitleThree = ViewBindings.findChildViewById(rootView, id);
            if (skeletonTitleThree == null) {
                break missingId;
            }
            id = R.id.skeletonTimeThree;
            SkeletonView skeletonTimeThree = ViewBindings.findChildViewById(rootView, id);
            if (skeletonTimeThree == null) {
                break missingId;
            }
            id = R.id.skeletonIndicatorThree;
            SkeletonView skeletonIndicatorThree = ViewBindings.findChildViewById(rootView, id);
            if (skeletonIndicatorThree == null) {
                break missingId;
            }
            // Reached only after all fifteen placeholders were found; the root cast here fails if
            // the top element is not a LinearLayout.
            return new ViewMarketsEventsSkeletonBinding((LinearLayout) rootView, skeletonIcon, skeletonCurrency, skeletonTitle, skeletonTime, skeletonIndicator, skeletonIconTwo, skeletonCurrencyTwo, skeletonTitleTwo, skeletonTimeTwo, skeletonIndicatorTwo, skeletonIconThree, skeletonCurrencyThree, skeletonTitleThree, skeletonTimeThree, skeletonIndicatorThree);
        }
        // getResourceName converts the numeric ID to its package:type/entry name so the message
        // names the placeholder readably.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing keeps bind's non-null promise, so no skeleton binding with a missing
        // placeholder is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
