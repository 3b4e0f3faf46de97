/*
 * Builds the store for the HMR dialog by passing its injected helpers and use cases to two
 * middlewares, a reducer and one instruments observer. The base Store then uses these to turn each
 * HmrDialogAction into HmrDialogState and HmrDialogNews.
 */
package com.elredex.presentation.screens.trade.hmrdialog.mvi

import app.account.AccountDataUseCase
import app.spa.holder.SpaInteractor
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.trade.hmrdialog.middleware.HmrDialogMiddleware
import com.elredex.presentation.screens.trade.hmrdialog.middleware.HmrDialogUpdateHmrMiddleware
import com.elredex.presentation.screens.trade.hmrdialog.observer.HmrDialogInstrumentsObserver
import datetime.DateTimeHelper
import delay.DelayUseCase
import labels.LabelHelper
class HmrDialogStore(
     labelHelper: LabelHelper,
     getHmrUseCase: SpaInteractor,
     getActiveCachedAccountUseCase: AccountDataUseCase,
     dateTimeHelper: DateTimeHelper,
     delayUseCase: DelayUseCase,
     hmrDialogInstrumentsObserver: HmrDialogInstrumentsObserver
    ): Store<HmrDialogState, HmrDialogAction, HmrDialogNews>(){

    init {
        // Both middlewares receive the same delayUseCase. Only the second one gets the SPA
        // interactor and the account use case.
        setMiddlewares(
            listOf(
                HmrDialogMiddleware(labelHelper, dateTimeHelper, delayUseCase),
                HmrDialogUpdateHmrMiddleware(getHmrUseCase, getActiveCachedAccountUseCase, delayUseCase)
            )
        )
        setReducer(HmrDialogReducer(labelHelper))
        setObserver(listOf(hmrDialogInstrumentsObserver))
    }
}
