/*
 * Koin definition that builds a SelectCountryPageViewModel from one dependency, resolved by type
 * with get().
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.selectcountrypage.ui.SelectCountryPageViewModel
import org.koin.core.definition.Definition

internal val SelectCountryPageViewModelFactory:
        Definition<SelectCountryPageViewModel> = {
    SelectCountryPageViewModel(get())
}
