/*
 * Holds typed references to the views of a screen made of an icon, several text blocks, an info
 * list container, and action and skip texts. inflate creates the tree from the layout without
 * letting the inflater attach it, optionally adds it to the parent, and then calls bind. bind
 * resolves the eight ids in a fixed order and builds the holder only when every one is found. The
 * first miss ends the search with an exception naming that id.
 */
package com.elredex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_additional_screen.xml. */
public final class FragmentAdditionalScreenBinding implements ViewBinding {
    /**
     * Private, so getRoot is the only way callers reach the root view.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvDescription;

    @NonNull
    public final AppCompatTextView tvInfo;

    /**
     * llInfoList and tvInfoList are each looked up from the root, not from one another, so
     * tvInfoList resolves wherever it sits below the root.
     */
    @NonNull
    public final LinearLayout llInfoList;

    @NonNull
    public final AppCompatTextView tvInfoList;

    @NonNull
    public final AppCompatTextView tvActionButton;

    @NonNull
    public final AppCompatTextView tvSkip;

    private FragmentAdditionalScreenBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvInfo, @NonNull LinearLayout llInfoList, @NonNull AppCompatTextView tvInfoList, @NonNull AppCompatTextView tvActionButton, @NonNull AppCompatTextView tvSkip) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
        this.tvInfo = tvInfo;
        this.llInfoList = llInfoList;
        this.tvInfoList = tvInfoList;
        this.tvActionButton = tvActionButton;
        this.tvSkip = tvSkip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAdditionalScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent there is nothing to build layout params from, so the root's own
        // layout_ attributes are dropped and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAdditionalScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when a parent is given; the parent only supplies layout
        // params here.
        View root = inflater.inflate(R.layout.fragment_additional_screen, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true. parent must then be non-null, or this call
            // throws before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAdditionalScreenBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order written and stop at the first null. If both tvTitle and tvSkip
        // are missing, the message names only tvTitle.
        missingId: {
            id = R.id.ivIcon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }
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
            id = R.id.tvInfo;
            AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }
            id = R.id.llInfoList;
            // findChildViewById is generic, so assigning its result to a LinearLayout casts it. A
            // view of another class under this id throws ClassCastException instead of the
            // missing-view error.
            LinearLayout llInfoList = ViewBindings.findChildViewById(rootView, id);
            if (llInfoList == null) {
                break missingId;
            }
            id = R.id.tvInfoList;
            AppCompatTextView tvInfoList = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoList == null) {
                break missingId;
            }
            id = R.id.tvActionButton;
            AppCompatTextView tvActionButton = ViewBindings.findChildViewById(rootView, id);
            if (tvActionButton == null) {
                break missingId;
            }
            id = R.id.tvSkip;
            AppCompatTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
            if (tvSkip == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new FragmentAdditionalScreenBinding((LinearLayout) rootView, ivIcon, tvTitle, tvDescription, tvInfo, llInfoList, tvInfoList, tvActionButton, tvSkip);
        }
        // Reached only by a break. getResourceName turns the int id into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
