package com.elredex.presentation.di.module

import app.account.AccountDataUseCase
import analytics.SendAnalyticsEvent
import android.content.Context
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogStore
import com.elredex.presentation.screens.account.openpositiondialog.observer.OpenPositionDialogInstrumentsObserver
import com.elredex.presentation.screens.account.openpositiondialog.observer.OpenPositionDialogSocketObserver
import com.elredex.presentation.screens.account.openpositiondialog.observer.OpenPositionDialogTransactionsObserver
import datetime.DateTimeHelper
import definition.a_2
import app.instrument.InstrumentHelper2
import jk.h_2
import labels.LabelHelper
import session.LoginUseCase
import session.OpenTransactionsUseCase
import session.SubscribeOnTicksUseCase
import webview.GetWebViewHostUseCase

object OpenPositionDialogStoreDefinition : (h_2, a_2) -> OpenPositionDialogStore {
	/**
	 * Thirteen lookups run in argument order, so the three screen observers are resolved before
	 * the use cases. If any lookup returns null or another type, its cast throws and the later
	 * lookups never happen. Each request gives only the class, so a new dependency needs one more
	 * call of this shape with its own cast.
	 */
	override fun invoke(handle: h_2, parameters: a_2): OpenPositionDialogStore =
		OpenPositionDialogStore(
			context = handle.a(null, Context::class, null) as Context,
			labelHelper = handle.a(null, LabelHelper::class, null) as LabelHelper,
			socketObserver = handle.a(null, OpenPositionDialogSocketObserver::class, null) as OpenPositionDialogSocketObserver,
			transactionsObserver = handle.a(null, OpenPositionDialogTransactionsObserver::class, null) as OpenPositionDialogTransactionsObserver,
			instrumentsObserver = handle.a(null, OpenPositionDialogInstrumentsObserver::class, null) as OpenPositionDialogInstrumentsObserver,
			getWebViewHost = handle.a(null, GetWebViewHostUseCase::class, null) as GetWebViewHostUseCase,
			instrumentHelper = handle.a(null, InstrumentHelper2::class, null) as InstrumentHelper2,
			dateTimeHelper = handle.a(null, DateTimeHelper::class, null) as DateTimeHelper,
			sendAnalyticsEvent = handle.a(null, SendAnalyticsEvent::class, null) as SendAnalyticsEvent,
			subscribeOnTicks = handle.a(null, SubscribeOnTicksUseCase::class, null) as SubscribeOnTicksUseCase,
			login = handle.a(null, LoginUseCase::class, null) as LoginUseCase,
			openTransactions = handle.a(null, OpenTransactionsUseCase::class, null) as OpenTransactionsUseCase,
			accountData = handle.a(null, AccountDataUseCase::class, null) as AccountDataUseCase
		)
}
