/*
 * Holds the flows that connect the country screen's store to its fragment, and leaves the
 * processing to BaseViewModel. State starts from a default SelectCountryPageState. News and
 * actions use shared flows with no replay and no buffer, so a value emitted while nothing collects
 * it is dropped.
 */
package com.elredex.presentation.screens.selectcountrypage.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.selectcountrypage.mvi.SelectCountryPageAction
import com.elredex.presentation.screens.selectcountrypage.mvi.SelectCountryPageNews
import com.elredex.presentation.screens.selectcountrypage.mvi.SelectCountryPageState
import com.elredex.presentation.screens.selectcountrypage.mvi.SelectCountryPageStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class SelectCountryPageViewModel(
    selectCountryPageStore: SelectCountryPageStore,
) : BaseViewModel<SelectCountryPageState, SelectCountryPageAction, SelectCountryPageNews>() {

    override val stateFlow: MutableStateFlow<SelectCountryPageState> =
        MutableStateFlow(SelectCountryPageState())
    override val newsFlow: MutableSharedFlow<SelectCountryPageNews> = MutableSharedFlow()
    override val actionFlow: MutableSharedFlow<SelectCountryPageAction> = MutableSharedFlow()
    override val store: SelectCountryPageStore = selectCountryPageStore

}
