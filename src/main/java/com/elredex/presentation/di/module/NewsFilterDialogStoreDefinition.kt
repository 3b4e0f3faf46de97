package com.elredex.presentation.di.module

import analytics.SendAnalyticsEvent
import com.elredex.presentation.screens.markets.news.filterdialog.mvi.NewsFilterDialogStore
import definition.DefinitionParameters
import instrument.InstrumentHelper
import labels.LabelHelper
import markets.MarketsHelper
import scope.Handle
import web.GetWebViewHostUseCase

/**
 * Builds NewsFilterDialogStore from five collaborators resolved by class with no qualifier. The
 * parameters argument is unused, so every instance receives the same dependencies and no
 * per-dialog input.
 */
internal object NewsFilterDialogStoreDefinition : Function2<Handle, DefinitionParameters, NewsFilterDialogStore> {
    override fun invoke(handle: Handle, parameters: DefinitionParameters): NewsFilterDialogStore = NewsFilterDialogStore(
        labelHelper = handle.get(null, LabelHelper::class, null),
        getWebViewHost = handle.get(null, GetWebViewHostUseCase::class, null),
        instrumentHelper = handle.get(null, InstrumentHelper::class, null),
        sendAnalyticsEvent = handle.get(null, SendAnalyticsEvent::class, null),
        marketsHelper = handle.get(null, MarketsHelper::class, null)
    )
}
