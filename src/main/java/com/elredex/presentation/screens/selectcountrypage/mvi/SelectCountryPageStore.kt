/*
 * Builds the select-country store by installing one middleware, made from the context, the country
 * use case and the label helper, and a reducer that shares the same label helper. Both are set in
 * the initializer, so they are in place as soon as construction ends.
 */
package com.elredex.presentation.screens.selectcountrypage.mvi

import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.selectcountrypage.middleware.SelectCountryPageMiddleware
import countries.GetAllCountriesUseCase
import labels.LabelHelper
open class SelectCountryPageStore(
    context: Context,
    labelHelper: LabelHelper,
    getCountriesUseCase: GetAllCountriesUseCase
) :
    Store<SelectCountryPageState, SelectCountryPageAction, SelectCountryPageNews>() {

    init {
        with(this) {
            setMiddlewares(
                listOf(
                    SelectCountryPageMiddleware(
                        context,
                        getCountriesUseCase,
                        labelHelper
                    )
                )
            )
            setReducer(
                SelectCountryPageReducer(labelHelper)
            )
        }
    }
}
