/*
 * Builds a NewsFilterDialogStore for Koin by resolving its five collaborators from the scope, with
 * no qualifiers and no parameters. NewsFilterDialogStoreModule registers it as a factory.
 */
package com.elredex.presentation.di.module

import analytics.SendAnalyticsEvent
import com.elredex.presentation.screens.markets.news.filterdialog.mvi.NewsFilterDialogStore
import org.koin.core.parameter.ParametersHolder
import app.instrument.InstrumentHelperContract
import labels.LabelHelper
import markets.MarketsHelper
import org.koin.core.scope.Scope
import webview.GetWebViewHostUseCase

internal object NewsFilterDialogStoreDefinition : Function2<Scope, ParametersHolder, NewsFilterDialogStore> {
    override fun invoke(handle: Scope, parameters: ParametersHolder): NewsFilterDialogStore = NewsFilterDialogStore(
        labelHelper = handle.get(LabelHelper::class, null, null),
        getWebViewHostUseCase = handle.get(GetWebViewHostUseCase::class, null, null),
        instrumentHelperHelper = handle.get(InstrumentHelperContract::class, null, null),
        sendAnalyticsEvent = handle.get(SendAnalyticsEvent::class, null, null),
        marketsHelper = handle.get(MarketsHelper::class, null, null)
    )
}
