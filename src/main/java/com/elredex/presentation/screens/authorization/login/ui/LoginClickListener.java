/*
 * Forwards a view click, with two stored objects, to one of two static handlers; the selector
 * decides both the handler and how target and value are cast.
 */
package com.elredex.presentation.screens.authorization.login.ui;

import android.view.View;

import com.elredex.presentation.screens.markets.filterdialog.ui.adapterdelegate.EconomicCalendarCurrenciesAdapterDelegateKt;
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarCurrenciesUiModel;

import kotlin.jvm.functions.Function1;

/**
 * View click listener that forwards the click either to LoginFragment or to
 * the economic calendar currencies item handler, depending on the selector.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final int selector;
    public final Object target;
    /**
     * For selector 0, target must be a LoginFragment and value a String; for any other selector,
     * target must be a Function1 and value an EconomicCalendarCurrenciesUiModel, or the casts
     * throw ClassCastException.
     */
    public final Object value;
    public LoginClickListener(Object target, int selector, Object value)
    {
        this.selector = selector;
        this.target = target;
        this.value = value;
    }

    @Override
    public void onClick(View view)
    {
        switch (selector)
        {
            case 0:
                LoginFragment.onPinButtonClicked((LoginFragment) target, (String) value, view);
                return;
            default:
                EconomicCalendarCurrenciesAdapterDelegateKt.handleItemClick((Function1) target, (EconomicCalendarCurrenciesUiModel) value, view);
        }
    }
}
