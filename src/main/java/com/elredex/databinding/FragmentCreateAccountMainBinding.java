/*
 * Holds typed references to the views of the main account-creation form. This covers read-only
 * title, description and value texts for currency, fixed rate, leverage and bonus, and input
 * fields for balance, phone and two passwords, each with its own conditions block. Both inflate
 * overloads create the tree from R.layout.fragment_create_account_main and pass it to bind. bind
 * resolves the ids one by one in a fixed order and either builds the binding or throws, naming the
 * first id that is absent. Callers read the public fields and use getRoot to get the FrameLayout
 * root.
 */
package com.elredex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.PasswordConditionsBinding;
import app.binding.ToolbarBinding;
import com.elredex.utils.ui.currencyedittext.CurrencyEditText;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_create_account_main.xml. */
public final class FragmentCreateAccountMainBinding implements ViewBinding {
    /**
     * The form's root is a FrameLayout, and bind casts the root it is given to that class, so a
     * root of any other class fails with ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Built by ToolbarBinding.bind from the view under R.id.toolbar, after that view has been
     * found.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final AppCompatTextView tvHeader;

    /**
     * Currency, fixed rate and leverage each get a title, a description and a value text, looked
     * up in that order.
     */
    @NonNull
    public final AppCompatTextView tvCurrencyTitle;

    @NonNull
    public final AppCompatTextView tvCurrencyDescription;

    @NonNull
    public final AppCompatTextView tvCurrency;

    @NonNull
    public final AppCompatTextView tvFixedRateTitle;

    @NonNull
    public final AppCompatTextView tvFixedRateDescription;

    @NonNull
    public final AppCompatTextView tvFixedRate;

    @NonNull
    public final AppCompatTextView tvLeverageTitle;

    @NonNull
    public final AppCompatTextView tvLeverageDescription;

    @NonNull
    public final AppCompatTextView tvLeverage;

    /**
     * Bonus has only a title and a value, with no description text.
     */
    @NonNull
    public final AppCompatTextView tvBonusTitle;

    @NonNull
    public final AppCompatTextView tvBonus;

    @NonNull
    public final AppCompatTextView tvBalanceTitle;

    @NonNull
    public final AppCompatTextView tvBalanceDescription;

    /**
     * The TextInputLayout wrapper and the edit text inside it are looked up separately, each from
     * the root by its own id. This works because the search reaches nested descendants.
     */
    @NonNull
    public final TextInputLayout tilBalanceLayout;

    /**
     * Typed as CurrencyEditText, so the view under R.id.etBalance must be of that class or a
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final CurrencyEditText etBalance;

    @NonNull
    public final AppCompatTextView tvPhoneTitle;

    @NonNull
    public final TextInputLayout tilPhoneLayout;

    @NonNull
    public final TextInputEditText etPhone;

    @NonNull
    public final AppCompatTextView tvTradePasswordTitle;

    @NonNull
    public final TextInputLayout tilTradePasswordLayout;

    @NonNull
    public final TextInputEditText etTradePassword;

    /**
     * Bound from the view under R.id.tradePasswordConditions, separately from
     * investorPasswordConditions, so the two fields hold distinct binding objects over distinct
     * views.
     */
    @NonNull
    public final PasswordConditionsBinding tradePasswordConditions;

    @NonNull
    public final AppCompatTextView tvInvestorPasswordTitle;

    @NonNull
    public final TextInputLayout tilInvestorPasswordLayout;

    @NonNull
    public final TextInputEditText etInvestorPassword;

    @NonNull
    public final PasswordConditionsBinding investorPasswordConditions;

    @NonNull
    public final AppCompatTextView tvConfirmationWithBonus;

    @NonNull
    public final AppCompatTextView tvCreateAccount;

    /**
     * Private, so the only way to get an instance is through bind, after every view has been
     * found.
     */
    private FragmentCreateAccountMainBinding(@NonNull FrameLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull AppCompatTextView tvHeader, @NonNull AppCompatTextView tvCurrencyTitle, @NonNull AppCompatTextView tvCurrencyDescription, @NonNull AppCompatTextView tvCurrency, @NonNull AppCompatTextView tvFixedRateTitle, @NonNull AppCompatTextView tvFixedRateDescription, @NonNull AppCompatTextView tvFixedRate, @NonNull AppCompatTextView tvLeverageTitle, @NonNull AppCompatTextView tvLeverageDescription, @NonNull AppCompatTextView tvLeverage, @NonNull AppCompatTextView tvBonusTitle, @NonNull AppCompatTextView tvBonus, @NonNull AppCompatTextView tvBalanceTitle, @NonNull AppCompatTextView tvBalanceDescription, @NonNull TextInputLayout tilBalanceLayout, @NonNull CurrencyEditText etBalance, @NonNull AppCompatTextView tvPhoneTitle, @NonNull TextInputLayout tilPhoneLayout, @NonNull TextInputEditText etPhone, @NonNull AppCompatTextView tvTradePasswordTitle, @NonNull TextInputLayout tilTradePasswordLayout, @NonNull TextInputEditText etTradePassword, @NonNull PasswordConditionsBinding tradePasswordConditions, @NonNull AppCompatTextView tvInvestorPasswordTitle, @NonNull TextInputLayout tilInvestorPasswordLayout, @NonNull TextInputEditText etInvestorPassword, @NonNull PasswordConditionsBinding investorPasswordConditions, @NonNull AppCompatTextView tvConfirmationWithBonus, @NonNull AppCompatTextView tvCreateAccount) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvHeader = tvHeader;
        this.tvCurrencyTitle = tvCurrencyTitle;
        this.tvCurrencyDescription = tvCurrencyDescription;
        this.tvCurrency = tvCurrency;
        this.tvFixedRateTitle = tvFixedRateTitle;
        this.tvFixedRateDescription = tvFixedRateDescription;
        this.tvFixedRate = tvFixedRate;
        this.tvLeverageTitle = tvLeverageTitle;
        this.tvLeverageDescription = tvLeverageDescription;
        this.tvLeverage = tvLeverage;
        this.tvBonusTitle = tvBonusTitle;
        this.tvBonus = tvBonus;
        this.tvBalanceTitle = tvBalanceTitle;
        this.tvBalanceDescription = tvBalanceDescription;
        this.tilBalanceLayout = tilBalanceLayout;
        this.etBalance = etBalance;
        this.tvPhoneTitle = tvPhoneTitle;
        this.tilPhoneLayout = tilPhoneLayout;
        this.etPhone = etPhone;
        this.tvTradePasswordTitle = tvTradePasswordTitle;
        this.tilTradePasswordLayout = tilTradePasswordLayout;
        this.etTradePassword = etTradePassword;
        this.tradePasswordConditions = tradePasswordConditions;
        this.tvInvestorPasswordTitle = tvInvestorPasswordTitle;
        this.tilInvestorPasswordLayout = tilInvestorPasswordLayout;
        this.etInvestorPassword = etInvestorPassword;
        this.investorPasswordConditions = investorPasswordConditions;
        this.tvConfirmationWithBonus = tvConfirmationWithBonus;
        this.tvCreateAccount = tvCreateAccount;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCreateAccountMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes in the XML are not applied until the view
        // is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCreateAccountMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here; whether the root is attached
        // is decided by the flag below.
        View root = inflater.inflate(R.layout.fragment_create_account_main, parent, false);
        if (attachToParent) {
            // attachToParent set to true needs a non-null parent, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCreateAccountMainBinding bind(@NonNull View rootView) {
        // id is set before every lookup, so when control leaves the block early it names the id
        // that was not found.
        int id;
        // A null result at any step breaks to the throwing code below; the return inside the block
        // is reached only when every lookup has succeeded.
        missingId: {
            id = R.id.toolbar;
            // findChildViewById searches the root's children and their descendants, not the root
            // itself, and returns null when no view has this id.
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
            id = R.id.tvHeader;
            // The generic result is cast to AppCompatTextView at this assignment, so a view of
            // another class under this id throws ClassCastException and is not reported as
            // missing.
            AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }
            id = R.id.tvCurrencyTitle;
            AppCompatTextView tvCurrencyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrencyTitle == null) {
                break missingId;
            }
            id = R.id.tvCurrencyDescription;
            AppCompatTextView tvCurrencyDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrencyDescription == null) {
                break missingId;
            }
            id = R.id.tvCurrency;
            AppCompatTextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrency == null) {
                break missingId;
            }
            id = R.id.tvFixedRateTitle;
            AppCompatTextView tvFixedRateTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFixedRateTitle == null) {
                break missingId;
            }
            id = R.id.tvFixedRateDescription;
            AppCompatTextView tvFixedRateDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvFixedRateDescription == null) {
                break missingId;
            }
            id = R.id.tvFixedRate;
            AppCompatTextView tvFixedRate = ViewBindings.findChildViewById(rootView, id);
            if (tvFixedRate == null) {
                break missingId;
            }
            id = R.id.tvLeverageTitle;
            AppCompatTextView tvLeverageTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLeverageTitle == null) {
                break missingId;
            }
            id = R.id.tvLeverageDescription;
            AppCompatTextView tvLeverageDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvLeverageDescription == null) {
                break missingId;
            }
            id = R.id.tvLeverage;
            AppCompatTextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
            if (tvLeverage == null) {
                break missingId;
            }
            id = R.id.tvBonusTitle;
            AppCompatTextView tvBonusTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBonusTitle == null) {
                break missingId;
            }
            id = R.id.tvBonus;
            AppCompatTextView tvBonus = ViewBindings.findChildViewById(rootView, id);
            if (tvBonus == null) {
                break missingId;
            }
            id = R.id.tvBalanceTitle;
            AppCompatTextView tvBalanceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBalanceTitle == null) {
                break missingId;
            }
            id = R.id.tvBalanceDescription;
            AppCompatTextView tvBalanceDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvBalanceDescription == null) {
                break missingId;
            }
            id = R.id.tilBalanceLayout;
            // The wrapper is checked before its edit text. If both are absent, the error names
            // tilBalanceLayout.
            TextInputLayout tilBalanceLayout = ViewBindings.findChildViewById(rootView, id);
            if (tilBalanceLayout == null) {
                break missingId;
            }
            id = R.id.etBalance;
            CurrencyEditText etBalance = ViewBindings.findChildViewById(rootView, id);
            if (etBalance == null) {
                break missingId;
            }
            id = R.id.tvPhoneTitle;
            AppCompatTextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneTitle == null) {
                break missingId;
            }
            id = R.id.tilPhoneLayout;
            TextInputLayout tilPhoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (tilPhoneLayout == null) {
                break missingId;
            }
            id = R.id.etPhone;
            TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }
            id = R.id.tvTradePasswordTitle;
            AppCompatTextView tvTradePasswordTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTradePasswordTitle == null) {
                break missingId;
            }
            id = R.id.tilTradePasswordLayout;
            TextInputLayout tilTradePasswordLayout = ViewBindings.findChildViewById(rootView, id);
            if (tilTradePasswordLayout == null) {
                break missingId;
            }
            id = R.id.etTradePassword;
            TextInputEditText etTradePassword = ViewBindings.findChildViewById(rootView, id);
            if (etTradePassword == null) {
                break missingId;
            }
            id = R.id.tradePasswordConditions;
            // The conditions block is found as a plain View and checked for null first; it is
            // bound only after that check succeeds.
            View tradePasswordConditionsView = ViewBindings.findChildViewById(rootView, id);
            if (tradePasswordConditionsView == null) {
                break missingId;
            }
            // This bind runs before any investor-password view is looked up, so the trade
            // conditions are set up first in the sequence.
            PasswordConditionsBinding tradePasswordConditions = PasswordConditionsBinding.bind(tradePasswordConditionsView);
            id = R.id.tvInvestorPasswordTitle;
            AppCompatTextView tvInvestorPasswordTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvInvestorPasswordTitle == null) {
                break missingId;
            }
            id = R.id.tilInvestorPasswordLayout;
            TextInputLayout tilInvestorPasswordLayout = ViewBindings.findChildViewById(rootView, id);
            if (tilInvestorPasswordLayout == null) {
                break missingId;
            }
            id = R.id.etInvestorPassword;
            TextInputEditText etInvestorPassword = ViewBindings.findChildViewById(rootView, id);
            if (etInvestorPassword == null) {
                break missingId;
            }
            id = R.id.investorPasswordConditions;
            View investorPasswordConditionsView = ViewBindings.findChildViewById(rootView, id);
            if (investorPasswordConditionsView == null) {
                break missingId;
            }
            // Bound from its own view under R.id.investorPasswordConditions, giving a second
            // PasswordConditionsBinding separate from the trade one.
            PasswordConditionsBinding investorPasswordConditions = PasswordConditionsBinding.bind(investorPasswordConditionsView);
            id = R.id.tvConfirmationWithBonus;
            AppCompatTextView tvConfirmationWithBonus = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirmationWithBonus == null) {
                break missingId;
            }
            id = R.id.tvCreateAccount;
            AppCompatTextView tvCreateAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateAccount == null) {
                break missingId;
            }
            // The arguments follow the lookup order, which matches the constructor's parameter
            // order, so no view lands in the wrong field.
            return new FragmentCreateAccountMainBinding((FrameLayout) rootView, toolbar, tvHeader, tvCurrencyTitle, tvCurrencyDescription, tvCurrency, tvFixedRateTitle, tvFixedRateDescription, tvFixedRate, tvLeverageTitle, tvLeverageDescription, tvLeverage, tvBonusTitle, tvBonus, tvBalanceTitle, tvBalanceDescription, tilBalanceLayout, etBalance, tvPhoneTitle, tilPhoneLayout, etPhone, tvTradePasswordTitle, tilTradePasswordLayout, etTradePassword, tradePasswordConditions, tvInvestorPasswordTitle, tilInvestorPasswordLayout, etInvestorPassword, investorPasswordConditions, tvConfirmationWithBonus, tvCreateAccount);
        }
        // Only the first gap is reported. If tvBonus and etPhone are both absent, the loop breaks
        // at tvBonus and everything after it, etPhone included, is never looked up. The message
        // then ends in id/tvBonus, the name getResourceName returns for that id.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException whose message names the resource,
        // not as a null field in a returned binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
