/*
 * Binds the account settings screen's layout: inflate builds the view tree and hands its root to
 * bind, which finds each required view by id and passes them all to the private constructor. The
 * toolbar is an included layout rather than a single view. bind therefore finds its container and
 * passes that to AccountToolbarBinding.bind, nesting that binding here. A caller reads the views
 * through the public final fields, and an absent required view makes bind throw before any
 * instance exists.
 */
package com.elredex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_account_settings.xml: the views the code binds, by id. */
public final class FragmentAccountSettingsBinding implements ViewBinding {
    /**
     * The same root that getRoot returns, also exposed as a field; bind fills it by casting the
     * passed view to LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;
    /**
     * Holds a nested binding rather than a view: its toolbar and titleText come from the subtree
     * found under the id accountToolbar, so the field name and the id differ.
     */
    @NonNull
    public final AccountToolbarBinding toolbar;
    @NonNull
    public final SwipeRefreshLayout srlSwipeContentLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView tvDetailsTitle;
    @NonNull
    public final TextView tvAccountNumberTitle;
    @NonNull
    public final TextView tvAccountNumberValue;
    @NonNull
    public final ImageView ivAccountNumberCopy;
    @NonNull
    public final TextView tvAccountTypeTitle;
    @NonNull
    public final TextView tvAccountTypeValue;
    @NonNull
    public final TextView tvAccountServerNameTitle;
    @NonNull
    public final TextView tvAccountServerNameValue;
    @NonNull
    public final TextView tvAccountCurrencyTitle;
    @NonNull
    public final TextView tvAccountCurrencyValue;
    @NonNull
    public final ConstraintLayout clLeverageContainer;
    @NonNull
    public final TextView tvAccountLeverageTitle;
    @NonNull
    public final TextView tvAccountLeverage;
    @NonNull
    public final TextView tvChangeTradingPassword;
    @NonNull
    public final TextView tvChangeInvestorPassword;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found.
     */
    private FragmentAccountSettingsBinding(@NonNull LinearLayout rootView, @NonNull AccountToolbarBinding toolbar, @NonNull SwipeRefreshLayout srlSwipeContentLayout, @NonNull ProgressBar progressBar, @NonNull TextView tvDetailsTitle, @NonNull TextView tvAccountNumberTitle, @NonNull TextView tvAccountNumberValue, @NonNull ImageView ivAccountNumberCopy, @NonNull TextView tvAccountTypeTitle, @NonNull TextView tvAccountTypeValue, @NonNull TextView tvAccountServerNameTitle, @NonNull TextView tvAccountServerNameValue, @NonNull TextView tvAccountCurrencyTitle, @NonNull TextView tvAccountCurrencyValue, @NonNull ConstraintLayout clLeverageContainer, @NonNull TextView tvAccountLeverageTitle, @NonNull TextView tvAccountLeverage, @NonNull TextView tvChangeTradingPassword, @NonNull TextView tvChangeInvestorPassword) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.srlSwipeContentLayout = srlSwipeContentLayout;
        this.progressBar = progressBar;
        this.tvDetailsTitle = tvDetailsTitle;
        this.tvAccountNumberTitle = tvAccountNumberTitle;
        this.tvAccountNumberValue = tvAccountNumberValue;
        this.ivAccountNumberCopy = ivAccountNumberCopy;
        this.tvAccountTypeTitle = tvAccountTypeTitle;
        this.tvAccountTypeValue = tvAccountTypeValue;
        this.tvAccountServerNameTitle = tvAccountServerNameTitle;
        this.tvAccountServerNameValue = tvAccountServerNameValue;
        this.tvAccountCurrencyTitle = tvAccountCurrencyTitle;
        this.tvAccountCurrencyValue = tvAccountCurrencyValue;
        this.clLeverageContainer = clLeverageContainer;
        this.tvAccountLeverageTitle = tvAccountLeverageTitle;
        this.tvAccountLeverage = tvAccountLeverage;
        this.tvChangeTradingPassword = tvChangeTradingPassword;
        this.tvChangeInvestorPassword = tvChangeInvestorPassword;
    }

    /**
     * Returns the LinearLayout root itself, a narrower type than the View the interface declares.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here: parent only lends layout params. The add below
        // happens when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_account_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccountSettingsBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so a break leaves it on the first view that failed;
        // lookups after that miss never run.
        missingId: {
            id = R.id.accountToolbar;
            // Found as a plain View because only its subtree matters; the nested binding below
            // does the typed lookups inside it.
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // If the included toolbar lacks its own toolbar or titleText,
            // AccountToolbarBinding.bind throws its own NullPointerException naming that inner id.
            // That exception leaves this method at once rather than through the break.
            AccountToolbarBinding toolbar = AccountToolbarBinding.bind(toolbarView);
            id = R.id.srlSwipeContentLayout;
            // findChildViewById returns whatever type the assignment asks for, so a view under
            // this id with another class fails with ClassCastException here instead of giving the
            // missing-view message.
            SwipeRefreshLayout srlSwipeContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (srlSwipeContentLayout == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // The sequence of lookups decides which id is reported when several views are missing.
            // For example, if both tvDetailsTitle and tvAccountLeverage are absent, only
            // tvDetailsTitle is named; reordering these blocks changes that report.
            id = R.id.tvDetailsTitle;
            TextView tvDetailsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailsTitle == null) {
                break missingId;
            }
            id = R.id.tvAccountNumberTitle;
            TextView tvAccountNumberTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountNumberTitle == null) {
                break missingId;
            }
            id = R.id.tvAccountNumberValue;
            TextView tvAccountNumberValue = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountNumberValue == null) {
                break missingId;
            }
            id = R.id.ivAccountNumberCopy;
            ImageView ivAccountNumberCopy = ViewBindings.findChildViewById(rootView, id);
            if (ivAccountNumberCopy == null) {
                break missingId;
            }
            id = R.id.tvAccountTypeTitle;
            TextView tvAccountTypeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountTypeTitle == null) {
                break missingId;
            }
            id = R.id.tvAccountTypeValue;
            TextView tvAccountTypeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountTypeValue == null) {
                break missingId;
            }
            id = R.id.tvAccountServerNameTitle;
            TextView tvAccountServerNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountServerNameTitle == null) {
                break missingId;
            }
            id = R.id.tvAccountServerNameValue;
            TextView tvAccountServerNameValue = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountServerNameValue == null) {
                break missingId;
            }
            id = R.id.tvAccountCurrencyTitle;
            TextView tvAccountCurrencyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountCurrencyTitle == null) {
                break missingId;
            }
            id = R.id.tvAccountCurrencyValue;
            TextView tvAccountCurrencyValue = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountCurrencyValue == null) {
                break missingId;
            }
            id = R.id.clLeverageContainer;
            ConstraintLayout clLeverageContainer = ViewBindings.findChildViewById(rootView, id);
            if (clLeverageContainer == null) {
                break missingId;
            }
            id = R.id.tvAccountLeverageTitle;
            TextView tvAccountLeverageTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountLeverageTitle == null) {
                break missingId;
            }
            id = R.id.tvAccountLeverage;
            TextView tvAccountLeverage = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountLeverage == null) {
                break missingId;
            }
            id = R.id.tvChangeTradingPassword;
            TextView tvChangeTradingPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeTradingPassword == null) {
                break missingId;
            }
            id = R.id.tvChangeInvestorPassword;
            TextView tvChangeInvestorPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeInvestorPassword == null) {
                break missingId;
            }
            // Arguments reach the constructor by position, and most are TextView. Swapping two of
            // them would still compile but would bind the wrong views to the fields.
            return new FragmentAccountSettingsBinding((LinearLayout) rootView, toolbar, srlSwipeContentLayout, progressBar, tvDetailsTitle, tvAccountNumberTitle, tvAccountNumberValue, ivAccountNumberCopy, tvAccountTypeTitle, tvAccountTypeValue, tvAccountServerNameTitle, tvAccountServerNameValue, tvAccountCurrencyTitle, tvAccountCurrencyValue, clLeverageContainer, tvAccountLeverageTitle, tvAccountLeverage, tvChangeTradingPassword, tvChangeInvestorPassword);
        }
        // Reached only through a break; getResourceName turns the failing numeric id into its
        // resource name for the message, and the exception is an unchecked NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
