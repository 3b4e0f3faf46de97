/*
 * Binds the trade buttons layout, a ConstraintLayout root with 21 required children. They are a
 * trade button text, a container holding sell and buy views that each have a label, a value and a
 * loading ProgressBar, a spread text, and sentiment views with buy and sell progress bars,
 * percentages and a ConstraintLayout Group. A trade message row with an icon and a label completes
 * the set. inflate always ends in bind, which finds the children by id in declaration order and
 * either returns a fully populated binding or throws for the first id not found. Callers work
 * through the public final fields, and the binding keeps nothing else.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

/** Binding of the trade detail's trade buttons: the other-terminal button, sell and buy with loaders and sentiments, spread, and the trade message. */
public final class ViewTradeButtonsBinding implements ViewBinding {
    /**
     * The same object bind received, typed as ConstraintLayout; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvTradeButton;
    @NonNull
    public final ConstraintLayout clTradingFlowButtonsContainer;
    /**
     * Sell side: a container, a label, a value and a ProgressBar loader, looked up in that order.
     * The buy side below has the same four view types in the same order.
     */
    @NonNull
    public final LinearLayout llButtonSellContainer;
    @NonNull
    public final TextView tvSellButtonLabel;
    @NonNull
    public final TextView tvSellButtonValue;
    @NonNull
    public final ProgressBar pbButtonSellLoader;
    @NonNull
    public final LinearLayout llButtonBuyContainer;
    @NonNull
    public final TextView tvBuyButtonLabel;
    @NonNull
    public final TextView tvBuyButtonValue;
    @NonNull
    public final ProgressBar pbButtonBuyLoader;
    @NonNull
    public final TextView spreadValue;
    /**
     * Sentiment views: a container and a text, then a ProgressBar and a percentage text for buy
     * and again for sell.
     */
    @NonNull
    public final LinearLayout llSentimentButtonContainer;
    @NonNull
    public final TextView tvSentimentsButton;
    @NonNull
    public final ProgressBar buySentimentProgress;
    @NonNull
    public final TextView buySentimentPercent;
    @NonNull
    public final ProgressBar sellSentimentProgress;
    @NonNull
    public final TextView sellSentimentPercent;
    /**
     * A ConstraintLayout Group, a helper view that applies visibility changes to all the views it
     * references together. bind finds it by id like any other child.
     */
    @NonNull
    public final Group gSentimentsGroup;
    @NonNull
    public final LinearLayout llTradeMessageContainer;
    @NonNull
    public final ImageView tradeMessageIcon;
    @NonNull
    public final TextView tradeMessageLabel;

    /**
     * Twenty-two parameters, mostly TextView, LinearLayout and ProgressBar, so two swapped
     * arguments of one type still compile. The order here must match the constructor call in bind.
     */
    private ViewTradeButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTradeButton, @NonNull ConstraintLayout clTradingFlowButtonsContainer, @NonNull LinearLayout llButtonSellContainer, @NonNull TextView tvSellButtonLabel, @NonNull TextView tvSellButtonValue, @NonNull ProgressBar pbButtonSellLoader, @NonNull LinearLayout llButtonBuyContainer, @NonNull TextView tvBuyButtonLabel, @NonNull TextView tvBuyButtonValue, @NonNull ProgressBar pbButtonBuyLoader, @NonNull TextView spreadValue, @NonNull LinearLayout llSentimentButtonContainer, @NonNull TextView tvSentimentsButton, @NonNull ProgressBar buySentimentProgress, @NonNull TextView buySentimentPercent, @NonNull ProgressBar sellSentimentProgress, @NonNull TextView sellSentimentPercent, @NonNull Group gSentimentsGroup, @NonNull LinearLayout llTradeMessageContainer, @NonNull ImageView tradeMessageIcon, @NonNull TextView tradeMessageLabel) {
        this.rootView = rootView;
        this.tvTradeButton = tvTradeButton;
        this.clTradingFlowButtonsContainer = clTradingFlowButtonsContainer;
        this.llButtonSellContainer = llButtonSellContainer;
        this.tvSellButtonLabel = tvSellButtonLabel;
        this.tvSellButtonValue = tvSellButtonValue;
        this.pbButtonSellLoader = pbButtonSellLoader;
        this.llButtonBuyContainer = llButtonBuyContainer;
        this.tvBuyButtonLabel = tvBuyButtonLabel;
        this.tvBuyButtonValue = tvBuyButtonValue;
        this.pbButtonBuyLoader = pbButtonBuyLoader;
        this.spreadValue = spreadValue;
        this.llSentimentButtonContainer = llSentimentButtonContainer;
        this.tvSentimentsButton = tvSentimentsButton;
        this.buySentimentProgress = buySentimentProgress;
        this.buySentimentPercent = buySentimentPercent;
        this.sellSentimentProgress = sellSentimentProgress;
        this.sellSentimentPercent = sellSentimentPercent;
        this.gSentimentsGroup = gSentimentsGroup;
        this.llTradeMessageContainer = llTradeMessageContainer;
        this.tradeMessageIcon = tradeMessageIcon;
        this.tradeMessageLabel = tradeMessageLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTradeButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTradeButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so the parent only shapes layout params. The explicit
        // addView attaches the root when requested, and parent must then be non-null.
        View root = inflater.inflate(R.layout.view_trade_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTradeButtonsBinding bind(@NonNull View rootView) {
        // After a failed lookup, id keeps the value set just before the lookup that returned null,
        // and the error message reports that value.
        int id;
        // Any null lookup breaks out of this labelled block and skips the constructor, so an
        // instance never holds a null field.
        missingId: {
            // Lookups run in field order, and the first absent id stops the rest. If both
            // tvTradeButton and tradeMessageLabel are absent, only tvTradeButton is named.
            id = R.id.tvTradeButton;
            TextView tvTradeButton = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeButton == null) {
                break missingId;
            }
            // findChildViewById searches below rootView at any depth, so these lookups do not
            // depend on how the views are nested inside one another.
            id = R.id.clTradingFlowButtonsContainer;
            ConstraintLayout clTradingFlowButtonsContainer = ViewBindings.findChildViewById(rootView, id);
            if (clTradingFlowButtonsContainer == null) {
                break missingId;
            }
            id = R.id.llButtonSellContainer;
            LinearLayout llButtonSellContainer = ViewBindings.findChildViewById(rootView, id);
            if (llButtonSellContainer == null) {
                break missingId;
            }
            id = R.id.tvSellButtonLabel;
            TextView tvSellButtonLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSellButtonLabel == null) {
                break missingId;
            }
            id = R.id.tvSellButtonValue;
            TextView tvSellButtonValue = ViewBindings.findChildViewById(rootView, id);
            if (tvSellButtonValue == null) {
                break missingId;
            }
            id = R.id.pbButtonSellLoader;
            // The result is assigned to a ProgressBar, so a view with this id but another type
            // throws ClassCastException at this assignment, not the missing-view error.
            ProgressBar pbButtonSellLoader = ViewBindings.findChildViewById(rootView, id);
            if (pbButtonSellLoader == null) {
                break missingId;
            }
            // If the buy container is the only absent view, the six earlier lookups all succeed
            // before this one breaks out.
            id = R.id.llButtonBuyContainer;
            LinearLayout llButtonBuyContainer = ViewBindings.findChildViewById(rootView, id);
            if (llButtonBuyContainer == null) {
                break missingId;
            }
            id = R.id.tvBuyButtonLabel;
            TextView tvBuyButtonLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyButtonLabel == null) {
                break missingId;
            }
            id = R.id.tvBuyButtonValue;
            TextView tvBuyButtonValue = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyButtonValue == null) {
                break missingId;
            }
            id = R.id.pbButtonBuyLoader;
            ProgressBar pbButtonBuyLoader = ViewBindings.findChildViewById(rootView, id);
            if (pbButtonBuyLoader == null) {
                break missingId;
            }
            id = R.id.spreadValue;
            TextView spreadValue = ViewBindings.findChildViewById(rootView, id);
            if (spreadValue == null) {
                break missingId;
            }
            id = R.id.llSentimentButtonContainer;
            LinearLayout llSentimentButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (llSentimentButtonContainer == null) {
                break missingId;
            }
            id = R.id.tvSentimentsButton;
            TextView tvSentimentsButton = ViewBindings.findChildViewById(rootView, id);
            if (tvSentimentsButton == null) {
                break missingId;
            }
            id = R.id.buySentimentProgress;
            ProgressBar buySentimentProgress = ViewBindings.findChildViewById(rootView, id);
            if (buySentimentProgress == null) {
                break missingId;
            }
            id = R.id.buySentimentPercent;
            TextView buySentimentPercent = ViewBindings.findChildViewById(rootView, id);
            if (buySentimentPercent == null) {
                break missingId;
            }
            id = R.id.sellSentimentProgress;
            ProgressBar sellSentimentProgress = ViewBindings.findChildViewById(rootView, id);
            if (sellSentimentProgress == null) {
                break missingId;
            }
            id = R.id.sellSentimentPercent;
            TextView sellSentimentPercent = ViewBindings.findChildViewById(rootView, id);
            if (sellSentimentPercent == null) {
                break missingId;
            }
            id = R.id.gSentimentsGroup;
            // Group is a View subclass, so the generic lookup returns it the same way as the other
            // children.
            Group gSentimentsGroup = ViewBindings.findChildViewById(rootView, id);
            if (gSentimentsGroup == null) {
                break missingId;
            }
            id = R.id.llTradeMessageContainer;
            LinearLayout llTradeMessageContainer = ViewBindings.findChildViewById(rootView, id);
            if (llTradeMessageContainer == null) {
                break missingId;
            }
            id = R.id.tradeMessageIcon;
            ImageView tradeMessageIcon = ViewBindings.findChildViewById(rootView, id);
            if (tradeMessageIcon == null) {
                break missingId;
            }
            // Last lookup; the binding is built only when all 21 lookups succeed.
            id = R.id.tradeMessageLabel;
            TextView tradeMessageLabel = ViewBindings.findChildViewById(rootView, id);
            if (tradeMessageLabel == null) {
                break missingId;
            }
            // The cast needs rootView to be a ConstraintLayout; any other root type throws
            // ClassCastException even after every child was found.
            return new ViewTradeButtonsBinding((ConstraintLayout) rootView, tvTradeButton, clTradingFlowButtonsContainer, llButtonSellContainer, tvSellButtonLabel, tvSellButtonValue, pbButtonSellLoader, llButtonBuyContainer, tvBuyButtonLabel, tvBuyButtonValue, pbButtonBuyLoader, spreadValue, llSentimentButtonContainer, tvSentimentsButton, buySentimentProgress, buySentimentPercent, sellSentimentProgress, sellSentimentPercent, gSentimentsGroup, llTradeMessageContainer, tradeMessageIcon, tradeMessageLabel);
        }
        // Converts the stored id to its package:type/name resource name so the message names the
        // view, for example ending in id/spreadValue when only that view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as a NullPointerException carrying that name, so callers must
        // catch that type to handle a layout that lacks a view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
