/*
 * Binds a bonuses menu layout: an account toolbar, resolved as a nested binding, plus four text
 * items. inflate creates the tree from the layout and calls bind. bind checks the toolbar first
 * and then the four texts in a fixed order. It either returns a holder with all of them or throws
 * a NullPointerException naming the first one missing.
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

/** View binding of layout/fragment_bonuses.xml: the views the code binds, by id. */
public final class FragmentBonusesBinding implements ViewBinding {
    /**
     * Public, so callers may read the root directly as well as through getRoot.
     */
    @NonNull
    public final LinearLayout rootView;
    /**
     * An AccountToolbarMainBinding rather than the ViewToolbarMainBinding of the news screen,
     * although both are found under an id named toolbar.
     */
    @NonNull
    public final AccountToolbarMainBinding toolbar;
    @NonNull
    public final TextView tvTradingContests;
    @NonNull
    public final TextView tvReceiveBonuses;
    @NonNull
    public final TextView tvPromoCode;
    @NonNull
    public final TextView tvReferFriends;

    private FragmentBonusesBinding(@NonNull LinearLayout rootView, @NonNull AccountToolbarMainBinding toolbar, @NonNull TextView tvTradingContests, @NonNull TextView tvReceiveBonuses, @NonNull TextView tvPromoCode, @NonNull TextView tvReferFriends) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvTradingContests = tvTradingContests;
        this.tvReceiveBonuses = tvReceiveBonuses;
        this.tvPromoCode = tvPromoCode;
        this.tvReferFriends = tvReferFriends;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBonusesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBonusesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params. Attaching is done by hand,
        // so a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_bonuses, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBonusesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // The nested bind searches only below the toolbar view. If one of its own ids is
            // missing, it throws from inside this call, before any text view is looked up.
            AccountToolbarMainBinding toolbar = AccountToolbarMainBinding.bind(toolbarView);
            // If the toolbar is found but tvTradingContests is not, the break leaves id as
            // tvTradingContests, which the message then names.
            id = R.id.tvTradingContests;
            TextView tvTradingContests = ViewBindings.findChildViewById(rootView, id);
            if (tvTradingContests == null) {
                break missingId;
            }
            id = R.id.tvReceiveBonuses;
            TextView tvReceiveBonuses = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiveBonuses == null) {
                break missingId;
            }
            id = R.id.tvPromoCode;
            TextView tvPromoCode = ViewBindings.findChildViewById(rootView, id);
            if (tvPromoCode == null) {
                break missingId;
            }
            id = R.id.tvReferFriends;
            TextView tvReferFriends = ViewBindings.findChildViewById(rootView, id);
            if (tvReferFriends == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new FragmentBonusesBinding((LinearLayout) rootView, toolbar, tvTradingContests, tvReceiveBonuses, tvPromoCode, tvReferFriends);
        }
        // getResourceName expands the int id to its package:type/entry name so the message shows
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
