/*
 * Gives typed access to the three required parts of the trading sessions dialog layout: a title
 * text, an included tab bar wrapped in its own binding, and a ViewPager2. inflate builds the
 * layout and passes its root to bind. bind resolves the parts in order and fails with an exception
 * naming the first missing ID; otherwise it returns a holder of final fields whose getRoot is the
 * LinearLayout root.
 */
package com.elredex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.stopwatch.ex.rev.R;

/** Binding of the trading sessions dialog: title, server/local tabs and the days pager. */
public final class FragmentTradingSessionsDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView tvTitle;
    /**
     * The include's inner views are resolved by ViewTradingSessionsTabsBinding.bind while this
     * binding is built, so they are reached through this field rather than looked up again.
     */
    @NonNull
    public final ViewTradingSessionsTabsBinding iTabLayout;
    @NonNull
    public final ViewPager2 viewPagerOfTradingSession;

    private FragmentTradingSessionsDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvTitle, @NonNull ViewTradingSessionsTabsBinding iTabLayout, @NonNull ViewPager2 viewPagerOfTradingSession) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.iTabLayout = iTabLayout;
        this.viewPagerOfTradingSession = viewPagerOfTradingSession;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTradingSessionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTradingSessionsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here; the parent only supplies layout params, and addView below
        // runs only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_trading_sessions_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTradingSessionsDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.iTabLayout;
            View iTabLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (iTabLayoutView == null) {
                break missingId;
            }
            // Runs before the pager lookup, so a view missing inside the tab include is reported
            // by that binding's own exception and the pager is never checked.
            ViewTradingSessionsTabsBinding iTabLayout = ViewTradingSessionsTabsBinding.bind(iTabLayoutView);
            id = R.id.viewPagerOfTradingSession;
            ViewPager2 viewPagerOfTradingSession = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerOfTradingSession == null) {
                break missingId;
            }
            // The root must be a LinearLayout; any other type fails here with a cast exception,
            // after all child lookups succeeded.
            return new FragmentTradingSessionsDialogBinding((LinearLayout) rootView, tvTitle, iTabLayout, viewPagerOfTradingSession);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
