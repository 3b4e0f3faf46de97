/*
 * Binds a dialog layout that lists five summary rows (open, profitable, losing, buy, sell) under a
 * title, followed by confirm and cancel texts. Each row is a LinearLayout with its own label,
 * counter and total profit text views, so the holder carries twenty-three looked-up views plus the
 * root. inflate creates the tree from the layout and passes it to bind. bind resolves every id in
 * declaration order, and on the first one missing it throws a NullPointerException naming that id.
 */
package com.elredex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_closing_all_positions_dialog.xml: the views the code binds, by id. */
public final class FragmentClosingAllPositionsDialogBinding implements ViewBinding {
    /**
     * Public, so callers may read the root directly as well as through getRoot.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView tvTitle;
    /**
     * The row container for the open group; its label, counter and total views follow, each with
     * its own id.
     */
    @NonNull
    public final LinearLayout llAllOpenItem;
    /**
     * Found from the root, not from llAllOpenItem, so bind does not check that it actually sits
     * inside that row.
     */
    @NonNull
    public final TextView tvAllOpenItemLabel;
    @NonNull
    public final TextView tvAllOpenItemCounter;
    @NonNull
    public final TextView tvAllOpenItemTotalProfit;
    /**
     * The second row. Its three text fields use the same naming pattern as the open row, with
     * Profitable in place of Open.
     */
    @NonNull
    public final LinearLayout llAllProfitableItem;
    @NonNull
    public final TextView tvAllProfitableItemLabel;
    @NonNull
    public final TextView tvAllProfitableItemCounter;
    @NonNull
    public final TextView tvAllProfitableItemTotalProfit;
    /**
     * The third row. It has the same three text fields, named with Losing.
     */
    @NonNull
    public final LinearLayout llAllLosingItem;
    @NonNull
    public final TextView tvAllLosingItemLabel;
    @NonNull
    public final TextView tvAllLosingItemCounter;
    @NonNull
    public final TextView tvAllLosingItemTotalProfit;
    /**
     * The fourth row. It has the same three text fields, named with Buy.
     */
    @NonNull
    public final LinearLayout llAllBuyItem;
    @NonNull
    public final TextView tvAllBuyItemLabel;
    @NonNull
    public final TextView tvAllBuyItemCounter;
    @NonNull
    public final TextView tvAllBuyItemTotalProfit;
    /**
     * The fifth and last row. It has the same three text fields, named with Sell.
     */
    @NonNull
    public final LinearLayout llAllSellItem;
    @NonNull
    public final TextView tvAllSellItemLabel;
    @NonNull
    public final TextView tvAllSellItemCounter;
    @NonNull
    public final TextView tvAllSellItemTotalProfit;
    /**
     * The two action texts come after all five rows, so they are looked up only once every row
     * view has been found.
     */
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvCancel;

    /**
     * Takes the root plus twenty-three views in the same order bind finds them. The argument order
     * must match the field order, since many arguments share the TextView type and a swap would
     * not be caught.
     */
    private FragmentClosingAllPositionsDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull LinearLayout llAllOpenItem, @NonNull TextView tvAllOpenItemLabel, @NonNull TextView tvAllOpenItemCounter, @NonNull TextView tvAllOpenItemTotalProfit, @NonNull LinearLayout llAllProfitableItem, @NonNull TextView tvAllProfitableItemLabel, @NonNull TextView tvAllProfitableItemCounter, @NonNull TextView tvAllProfitableItemTotalProfit, @NonNull LinearLayout llAllLosingItem, @NonNull TextView tvAllLosingItemLabel, @NonNull TextView tvAllLosingItemCounter, @NonNull TextView tvAllLosingItemTotalProfit, @NonNull LinearLayout llAllBuyItem, @NonNull TextView tvAllBuyItemLabel, @NonNull TextView tvAllBuyItemCounter, @NonNull TextView tvAllBuyItemTotalProfit, @NonNull LinearLayout llAllSellItem, @NonNull TextView tvAllSellItemLabel, @NonNull TextView tvAllSellItemCounter, @NonNull TextView tvAllSellItemTotalProfit, @NonNull TextView tvConfirm, @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.llAllOpenItem = llAllOpenItem;
        this.tvAllOpenItemLabel = tvAllOpenItemLabel;
        this.tvAllOpenItemCounter = tvAllOpenItemCounter;
        this.tvAllOpenItemTotalProfit = tvAllOpenItemTotalProfit;
        this.llAllProfitableItem = llAllProfitableItem;
        this.tvAllProfitableItemLabel = tvAllProfitableItemLabel;
        this.tvAllProfitableItemCounter = tvAllProfitableItemCounter;
        this.tvAllProfitableItemTotalProfit = tvAllProfitableItemTotalProfit;
        this.llAllLosingItem = llAllLosingItem;
        this.tvAllLosingItemLabel = tvAllLosingItemLabel;
        this.tvAllLosingItemCounter = tvAllLosingItemCounter;
        this.tvAllLosingItemTotalProfit = tvAllLosingItemTotalProfit;
        this.llAllBuyItem = llAllBuyItem;
        this.tvAllBuyItemLabel = tvAllBuyItemLabel;
        this.tvAllBuyItemCounter = tvAllBuyItemCounter;
        this.tvAllBuyItemTotalProfit = tvAllBuyItemTotalProfit;
        this.llAllSellItem = llAllSellItem;
        this.tvAllSellItemLabel = tvAllSellItemLabel;
        this.tvAllSellItemCounter = tvAllSellItemCounter;
        this.tvAllSellItemTotalProfit = tvAllSellItemTotalProfit;
        this.tvConfirm = tvConfirm;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and no attaching, so the root's layout_ attributes are not applied.
     */
    @NonNull
    public static FragmentClosingAllPositionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentClosingAllPositionsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params. Attaching is done by hand,
        // and a true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_closing_all_positions_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentClosingAllPositionsDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup. After a break it therefore holds the id that
        // failed, and no later lookup has run.
        missingId: {
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The generic lookup result is assigned to LinearLayout, which casts it. A view of
            // another class under this id throws ClassCastException rather than the missing-view
            // error.
            id = R.id.llAllOpenItem;
            LinearLayout llAllOpenItem = ViewBindings.findChildViewById(rootView, id);
            if (llAllOpenItem == null) {
                break missingId;
            }
            id = R.id.tvAllOpenItemLabel;
            TextView tvAllOpenItemLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAllOpenItemLabel == null) {
                break missingId;
            }
            id = R.id.tvAllOpenItemCounter;
            TextView tvAllOpenItemCounter = ViewBindings.findChildViewById(rootView, id);
            if (tvAllOpenItemCounter == null) {
                break missingId;
            }
            id = R.id.tvAllOpenItemTotalProfit;
            TextView tvAllOpenItemTotalProfit = ViewBindings.findChildViewById(rootView, id);
            if (tvAllOpenItemTotalProfit == null) {
                break missingId;
            }
            // Same lookup sequence as the open row: container, then label, counter and total
            // profit.
            id = R.id.llAllProfitableItem;
            LinearLayout llAllProfitableItem = ViewBindings.findChildViewById(rootView, id);
            if (llAllProfitableItem == null) {
                break missingId;
            }
            id = R.id.tvAllProfitableItemLabel;
            TextView tvAllProfitableItemLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAllProfitableItemLabel == null) {
                break missingId;
            }
            id = R.id.tvAllProfitableItemCounter;
            TextView tvAllProfitableItemCounter = ViewBindings.findChildViewById(rootView, id);
            if (tvAllProfitableItemCounter == null) {
                break missingId;
            }
            id = R.id.tvAllProfitableItemTotalProfit;
            TextView tvAllProfitableItemTotalProfit = ViewBindings.findChildViewById(rootView, id);
            if (tvAllProfitableItemTotalProfit == null) {
                break missingId;
            }
            // A layout missing the losing row fails here, even if every later row is present.
            id = R.id.llAllLosingItem;
            LinearLayout llAllLosingItem = ViewBindings.findChildViewById(rootView, id);
            if (llAllLosingItem == null) {
                break missingId;
            }
            id = R.id.tvAllLosingItemLabel;
            TextView tvAllLosingItemLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAllLosingItemLabel == null) {
                break missingId;
            }
            id = R.id.tvAllLosingItemCounter;
            TextView tvAllLosingItemCounter = ViewBindings.findChildViewById(rootView, id);
            if (tvAllLosingItemCounter == null) {
                break missingId;
            }
            id = R.id.tvAllLosingItemTotalProfit;
            TextView tvAllLosingItemTotalProfit = ViewBindings.findChildViewById(rootView, id);
            if (tvAllLosingItemTotalProfit == null) {
                break missingId;
            }
            // Same four-step lookup for the buy row.
            id = R.id.llAllBuyItem;
            LinearLayout llAllBuyItem = ViewBindings.findChildViewById(rootView, id);
            if (llAllBuyItem == null) {
                break missingId;
            }
            id = R.id.tvAllBuyItemLabel;
            TextView tvAllBuyItemLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAllBuyItemLabel == null) {
                break missingId;
            }
            id = R.id.tvAllBuyItemCounter;
            TextView tvAllBuyItemCounter = ViewBindings.findChildViewById(rootView, id);
            if (tvAllBuyItemCounter == null) {
                break missingId;
            }
            id = R.id.tvAllBuyItemTotalProfit;
            TextView tvAllBuyItemTotalProfit = ViewBindings.findChildViewById(rootView, id);
            if (tvAllBuyItemTotalProfit == null) {
                break missingId;
            }
            // Same four-step lookup for the sell row, the last of the five.
            id = R.id.llAllSellItem;
            LinearLayout llAllSellItem = ViewBindings.findChildViewById(rootView, id);
            if (llAllSellItem == null) {
                break missingId;
            }
            id = R.id.tvAllSellItemLabel;
            TextView tvAllSellItemLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAllSellItemLabel == null) {
                break missingId;
            }
            id = R.id.tvAllSellItemCounter;
            TextView tvAllSellItemCounter = ViewBindings.findChildViewById(rootView, id);
            if (tvAllSellItemCounter == null) {
                break missingId;
            }
            id = R.id.tvAllSellItemTotalProfit;
            TextView tvAllSellItemTotalProfit = ViewBindings.findChildViewById(rootView, id);
            if (tvAllSellItemTotalProfit == null) {
                break missingId;
            }
            // Confirm and cancel are the final two of the twenty-three lookups. If only tvCancel
            // is missing, every earlier view has already been resolved when the break happens.
            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }
            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException after all
            // twenty-three lookups have succeeded.
            return new FragmentClosingAllPositionsDialogBinding((LinearLayout) rootView, tvTitle, llAllOpenItem, tvAllOpenItemLabel, tvAllOpenItemCounter, tvAllOpenItemTotalProfit, llAllProfitableItem, tvAllProfitableItemLabel, tvAllProfitableItemCounter, tvAllProfitableItemTotalProfit, llAllLosingItem, tvAllLosingItemLabel, tvAllLosingItemCounter, tvAllLosingItemTotalProfit, llAllBuyItem, tvAllBuyItemLabel, tvAllBuyItemCounter, tvAllBuyItemTotalProfit, llAllSellItem, tvAllSellItemLabel, tvAllSellItemCounter, tvAllSellItemTotalProfit, tvConfirm, tvCancel);
        }
        // Reached only through a break. getResourceName expands id to its package:type/entry name,
        // so the message shows the first view the layout lacks, for example llAllBuyItem when that
        // row is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
