/*
 * Binds the fragment_positions_flow_slide layout under a FrameLayout root, holding both the list
 * section and the stub section as fields. bind walks one id array in a loop, collects the views by
 * index and casts them into the constructor by position, so both sections are always required
 * together.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stopwatch.ex.rev.R;

/** One page of the account tab's positions pager: the list with its total, or the stub. */
public final class FragmentPositionsFlowSlideBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ConstraintLayout clPositionsListRoot;
    public final AppCompatTextView tvTotalProfitLabel;
    public final AppCompatTextView tvTotalProfitValue;
    /**
     * Kept as a plain View, so bind applies no cast to it and any view type under this id is
     * accepted.
     */
    public final View vPositionsListDivider;
    public final RecyclerView rvPositionsList;
    public final LinearLayout llPositionsStubRoot;
    public final AppCompatTextView tvPositionsStubTitle;
    public final AppCompatTextView tvPositionsStubDescription;
    public final AppCompatTextView tvPositionsStubButton;

    private FragmentPositionsFlowSlideBinding(FrameLayout rootView, ConstraintLayout clPositionsListRoot,
            AppCompatTextView tvTotalProfitLabel, AppCompatTextView tvTotalProfitValue, View vPositionsListDivider,
            RecyclerView rvPositionsList, LinearLayout llPositionsStubRoot, AppCompatTextView tvPositionsStubTitle,
            AppCompatTextView tvPositionsStubDescription, AppCompatTextView tvPositionsStubButton) {
        this.rootView = rootView;
        this.clPositionsListRoot = clPositionsListRoot;
        this.tvTotalProfitLabel = tvTotalProfitLabel;
        this.tvTotalProfitValue = tvTotalProfitValue;
        this.vPositionsListDivider = vPositionsListDivider;
        this.rvPositionsList = rvPositionsList;
        this.llPositionsStubRoot = llPositionsStubRoot;
        this.tvPositionsStubTitle = tvPositionsStubTitle;
        this.tvPositionsStubDescription = tvPositionsStubDescription;
        this.tvPositionsStubButton = tvPositionsStubButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentPositionsFlowSlideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because addView is called on it.
     */
    public static FragmentPositionsFlowSlideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_positions_flow_slide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails fast: the loop throws at the first id, in array order, that has no view, before any
     * cast is tried.
     */
    public static FragmentPositionsFlowSlideBinding bind(View rootView) {
        // Each id's position must match the index cast at the constructor call; for example ids[4]
        // is R.id.rvPositionsList, its view lands in v[4], and v[4] is cast to RecyclerView.
        int[] ids = {R.id.clPositionsListRoot, R.id.tvTotalProfitLabel, R.id.tvTotalProfitValue, R.id.vPositionsListDivider,
                R.id.rvPositionsList, R.id.llPositionsStubRoot, R.id.tvPositionsStubTitle, R.id.tvPositionsStubDescription,
                R.id.tvPositionsStubButton};
        View[] v = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            v[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (v[i] == null) {
                // The message names the id that failed, for example the resource name of
                // R.id.tvPositionsStubTitle when v[6] came back null.
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // Reached only with all nine views non-null; a view whose class differs from its cast, or
        // a root that is not a FrameLayout, throws ClassCastException here instead of the
        // missing-view error.
        return new FragmentPositionsFlowSlideBinding((FrameLayout) rootView, (ConstraintLayout) v[0],
                (AppCompatTextView) v[1], (AppCompatTextView) v[2], v[3], (RecyclerView) v[4], (LinearLayout) v[5],
                (AppCompatTextView) v[6], (AppCompatTextView) v[7], (AppCompatTextView) v[8]);
    }
}
