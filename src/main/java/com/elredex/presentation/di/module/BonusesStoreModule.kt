/*
 * Koin module giving a new bonuses store per lookup once loaded.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.bonuses.mvi.BonusesStore
import org.koin.dsl.module

val bonusesStoreModule = module {
    factory { BonusesStore(get()) }
}
