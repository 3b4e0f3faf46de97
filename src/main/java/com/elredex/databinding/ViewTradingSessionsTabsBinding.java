/*
 * Gives typed access to the views of the view_trading_sessions_tabs layout. Either inflate creates
 * the layout and hands its root to bind, or bind is called on a view that is already inflated.
 * bind looks up the five required child views by id and builds the binding only when all of them
 * are found. Because the constructor is private and bind is its only caller, every public field is
 * non-null once an instance exists. The instance only holds references and never changes the
 * views.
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

/** Binding of the trading sessions tabs: server and local time tabs and the selected-tab indicator. */
public final class ViewTradingSessionsTabsBinding implements ViewBinding {
    /**
     * The view bind received, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout clTabOneContainer;
    @NonNull
    public final AppCompatTextView tvServerLabel;
    @NonNull
    public final ConstraintLayout clTabTwoContainer;
    @NonNull
    public final AppCompatTextView tvLocalLabel;
    @NonNull
    public final View vSelectedTab;

    /**
     * Only bind calls this, and only after every argument has been checked for null.
     */
    private ViewTradingSessionsTabsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTabOneContainer, @NonNull AppCompatTextView tvServerLabel, @NonNull ConstraintLayout clTabTwoContainer, @NonNull AppCompatTextView tvLocalLabel, @NonNull View vSelectedTab) {
        this.rootView = rootView;
        this.clTabOneContainer = clTabOneContainer;
        this.tvServerLabel = tvServerLabel;
        this.clTabTwoContainer = clTabTwoContainer;
        this.tvLocalLabel = tvLocalLabel;
        this.vSelectedTab = vSelectedTab;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root takes no layout params from a container and is not
     * attached to anything.
     */
    @NonNull
    public static ViewTradingSessionsTabsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTradingSessionsTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach the root, though parent still supplies its layout
        // params; when attachToParent is true, addView attaches it instead, so parent must be
        // non-null in that case.
        View root = inflater.inflate(R.layout.view_trading_sessions_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTradingSessionsTabsBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still names the first view that was
        // not found.
        int id;
        missingId: {
            id = R.id.clTabOneContainer;
            ConstraintLayout clTabOneContainer = ViewBindings.findChildViewById(rootView, id);
            if (clTabOneContainer == null) {
                break missingId;
            }
            id = R.id.tvServerLabel;
            AppCompatTextView tvServerLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvServerLabel == null) {
                break missingId;
            }
            id = R.id.clTabTwoContainer;
            ConstraintLayout clTabTwoContainer = ViewBindings.findChildViewById(rootView, id);
            if (clTabTwoContainer == null) {
                break missingId;
            }
            id = R.id.tvLocalLabel;
            AppCompatTextView tvLocalLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLocalLabel == null) {
                break missingId;
            }
            id = R.id.vSelectedTab;
            View vSelectedTab = ViewBindings.findChildViewById(rootView, id);
            if (vSelectedTab == null) {
                break missingId;
            }
            // Reached only when all five lookups succeeded; the cast throws ClassCastException if
            // rootView is not a ConstraintLayout.
            return new ViewTradingSessionsTabsBinding((ConstraintLayout) rootView, clTabOneContainer, tvServerLabel, clTabTwoContainer, tvLocalLabel, vSelectedTab);
        }
        // Example: if tvServerLabel is absent, the break leaves id at R.id.tvServerLabel, and the
        // message ends with its full resource name in the form package:id/tvServerLabel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
