/*
 * Binds the positions dialog layout under a ConstraintLayout root. The tabs and the skeleton are
 * included layouts that become nested bindings, while the ViewPager2 is kept as a direct view.
 * bind finds them in the order tabs, pager, skeleton, and builds each nested binding as soon as
 * its container view is found. It throws, naming the first id that cannot be found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import app.binding.PositionsSkeletonBinding;

/** Binding of the symbol positions bottom sheet: the position tabs, the positions pager and its skeleton. */
public final class FragmentSymbolPositionsDialogBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout, so the root passed to bind must be one. Any other type fails at
     * the cast with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ViewPositionsTabsBinding iTabLayout;
    @NonNull
    public final ViewPager2 viewPagerOfPositions;
    @NonNull
    public final PositionsSkeletonBinding iSkeletonPositions;

    private FragmentSymbolPositionsDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPositionsTabsBinding iTabLayout, @NonNull ViewPager2 viewPagerOfPositions, @NonNull PositionsSkeletonBinding iSkeletonPositions) {
        this.rootView = rootView;
        this.iTabLayout = iTabLayout;
        this.viewPagerOfPositions = viewPagerOfPositions;
        this.iSkeletonPositions = iSkeletonPositions;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSymbolPositionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSymbolPositionsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only gives layout params. addView attaches the view
        // when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_symbol_positions_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSymbolPositionsDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iTabLayout;
            View iTabLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (iTabLayoutView == null) {
                break missingId;
            }
            // Built before the pager and skeleton are checked, so this nested bind runs even when
            // bind later throws for a missing view.
            ViewPositionsTabsBinding iTabLayout = ViewPositionsTabsBinding.bind(iTabLayoutView);
            id = R.id.viewPagerOfPositions;
            ViewPager2 viewPagerOfPositions = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerOfPositions == null) {
                break missingId;
            }
            id = R.id.iSkeletonPositions;
            // Included layout: found as a plain View, then wrapped by
            // PositionsSkeletonBinding.bind on the next step.
            View iSkeletonPositionsView = ViewBindings.findChildViewById(rootView, id);
            if (iSkeletonPositionsView == null) {
                break missingId;
            }
            PositionsSkeletonBinding iSkeletonPositions = PositionsSkeletonBinding.bind(iSkeletonPositionsView);
            return new FragmentSymbolPositionsDialogBinding((ConstraintLayout) rootView, iTabLayout, viewPagerOfPositions, iSkeletonPositions);
        }
        // id holds whichever of the three ids was being looked up at the break. For example, a
        // missing pager leaves R.id.viewPagerOfPositions.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
