/*
 * Routes a list item click to one of two adapter delegate handlers, handing each the stored
 * function, the bound item and the clicked view. Kind 0 selects the economic calendar importance
 * handler, and any other kind selects the news currencies handler. The item is kept as a plain
 * Object and cast according to kind on each click, so the two must be set together.
 */
package com.elredex.presentation.screens.markets.filterdialog.ui.adapterdelegate;

import android.view.View;

import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarImportanceUiModel;
import com.elredex.presentation.screens.markets.news.filterdialog.ui.adapterdelegate.NewsCurrenciesAdapterDelegateKt;
import com.elredex.presentation.screens.markets.news.filterdialog.ui.model.NewsCurrenciesUiModel;

import app.function.OneArgFunction;

public final class FilterDialogClickListener implements View.OnClickListener {
    /**
     * Item bound to the clicked row: an EconomicCalendarImportanceUiModel when kind is 0,
     * otherwise a NewsCurrenciesUiModel.
     */
    public final Object businessObject;
    // Selects which adapter delegate handler the click is routed to.
    public final int kind;
    /**
     * Forwarded untouched to the chosen handler, which decides how to invoke it with the item.
     */
    public final OneArgFunction uiFunction;

    public FilterDialogClickListener(OneArgFunction oneArgFunction, int i, Object obj) {
        this.kind = i;
        this.uiFunction = oneArgFunction;
        this.businessObject = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        OneArgFunction oneArgFunction = this.uiFunction;
        Object obj = this.businessObject;
        switch (i) {
            case 0:
                EconomicCalendarImportanceAdapterDelegateKt.notifyVolatilityClicked(oneArgFunction, (EconomicCalendarImportanceUiModel) obj, view);
                return;
            default:
                NewsCurrenciesAdapterDelegateKt.onCurrencyItemClick(oneArgFunction, (NewsCurrenciesUiModel) obj, view);
                return;
        }
    }
}
