/*
 * Collects the views of the combined open positions panel into final fields. These are a content
 * container, texts for direction, open count, total price, volume and profit, a progress bar and a
 * close button image. inflate builds the layout and hands its root to bind, which resolves the ten
 * views in declaration order and throws with the resource name of the first one missing. Otherwise
 * bind builds the holder around the ConstraintLayout root. The binding only holds references;
 * filling the texts, toggling the loader or reacting to the button happens in code that uses these
 * fields.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Binding of the trade detail's combined open positions of the symbol: direction, count, average price, volume, profit, and close all. */
public final class ViewCombinedOpenPositionsBinding implements ViewBinding {
    /**
     * Root passed to bind and cast to ConstraintLayout; it is distinct from
     * clCombinedViewContentContainer, which is a ConstraintLayout found below it.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout clCombinedViewContentContainer;
    @NonNull
    public final TextView tvPositionsDirectionLabel;
    @NonNull
    public final TextView tvPositionsOpenCounter;
    @NonNull
    public final TextView tvPositionsTotalPriceValue;
    /**
     * Volume and profit each have both a label and a value field, while direction, open count and
     * total price have one text view each.
     */
    @NonNull
    public final TextView tvPositionsVolumeLabel;
    @NonNull
    public final TextView tvPositionsVolumeValue;
    @NonNull
    public final TextView tvPositionsProfitLabel;
    @NonNull
    public final TextView tvPositionsProfitValue;
    /**
     * The loader and close button are typed as the platform ProgressBar and ImageView, so only
     * those classes' APIs are reachable through these fields without a cast.
     */
    @NonNull
    public final ProgressBar pbClosingPositionsLoader;
    @NonNull
    public final ImageView ivCloseAllPositionsButton;

    /**
     * Private; bind is the sole caller and passes only views it has already checked for null.
     */
    private ViewCombinedOpenPositionsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clCombinedViewContentContainer, @NonNull TextView tvPositionsDirectionLabel, @NonNull TextView tvPositionsOpenCounter, @NonNull TextView tvPositionsTotalPriceValue, @NonNull TextView tvPositionsVolumeLabel, @NonNull TextView tvPositionsVolumeValue, @NonNull TextView tvPositionsProfitLabel, @NonNull TextView tvPositionsProfitValue, @NonNull ProgressBar pbClosingPositionsLoader, @NonNull ImageView ivCloseAllPositionsButton) {
        this.rootView = rootView;
        this.clCombinedViewContentContainer = clCombinedViewContentContainer;
        this.tvPositionsDirectionLabel = tvPositionsDirectionLabel;
        this.tvPositionsOpenCounter = tvPositionsOpenCounter;
        this.tvPositionsTotalPriceValue = tvPositionsTotalPriceValue;
        this.tvPositionsVolumeLabel = tvPositionsVolumeLabel;
        this.tvPositionsVolumeValue = tvPositionsVolumeValue;
        this.tvPositionsProfitLabel = tvPositionsProfitLabel;
        this.tvPositionsProfitValue = tvPositionsProfitValue;
        this.pbClosingPositionsLoader = pbClosingPositionsLoader;
        this.ivCloseAllPositionsButton = ivCloseAllPositionsButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the root gets no layout params from a container, so layout_ attributes on
     * the panel's top element apply only once it is added to one.
     */
    @NonNull
    public static ViewCombinedOpenPositionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params, since the inflater never attaches; attachToParent
     * true adds the root with addView afterwards and then needs a non-null parent.
     */
    @NonNull
    public static ViewCombinedOpenPositionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_combined_open_positions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The order of lookups decides which view is named on failure: if both
     * pbClosingPositionsLoader and ivCloseAllPositionsButton were missing, the loader is checked
     * first, so only its ID appears in the message.
     */
    @NonNull
    public static ViewCombinedOpenPositionsBinding bind(@NonNull View rootView) {
        // Lives outside the labelled block so it still holds the failing ID after a break.
        int id;
        missingId: {
            id = R.id.clCombinedViewContentContainer;
            // findChildViewById searches only below the root; a view with this ID but of another
            // type fails at the assignment with a cast exception instead of the missing-view
            // message.
            ConstraintLayout clCombinedViewContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (clCombinedViewContentContainer == null) {
                break missingId;
            }
            id = R.id.tvPositionsDirectionLabel;
            TextView tvPositionsDirectionLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionsDirectionLabel == null) {
                break missingId;
            }
            id = R.id.tvPositionsOpenCounter;
            TextView tvPositionsOpenCounter = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionsOpenCounter == null) {
                break missingId;
            }
            id = R.id.tvPositionsTotalPriceValue;
            TextView tvPositionsTotalPriceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionsTotalPriceValue == null) {
                break missingId;
            }
            id = R.id.tvPositionsVolumeLabel;
            TextView tvPositionsVolumeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionsVolumeLabel == null) {
                break missingId;
            }
            id = R.id.tvPositionsVolumeValue;
            TextView tvPositionsVolumeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionsVolumeValue == null) {
                break missingId;
            }
            id = R.id.tvPositionsProfitLabel;
            TextView tvPositionsProfitLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionsProfitLabel == null) {
                break missingId;
            }
            id = R.id.tvPositionsProfitValue;
            TextView tvPositionsProfitValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionsProfitValue == null) {
                break missingId;
            }
            id = R.id.pbClosingPositionsLoader;
            ProgressBar pbClosingPositionsLoader = ViewBindings.findChildViewById(rootView, id);
            if (pbClosingPositionsLoader == null) {
                break missingId;
            }
            id = R.id.ivCloseAllPositionsButton;
            ImageView ivCloseAllPositionsButton = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseAllPositionsButton == null) {
                break missingId;
            }
            // Reached only when all ten lookups succeeded; the root cast here fails if the top
            // element is not a ConstraintLayout.
            return new ViewCombinedOpenPositionsBinding((ConstraintLayout) rootView, clCombinedViewContentContainer, tvPositionsDirectionLabel, tvPositionsOpenCounter, tvPositionsTotalPriceValue, tvPositionsVolumeLabel, tvPositionsVolumeValue, tvPositionsProfitLabel, tvPositionsProfitValue, pbClosingPositionsLoader, ivCloseAllPositionsButton);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for a readable
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null keeps bind's non-null promise; no panel with a
        // missing view is ever built.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
