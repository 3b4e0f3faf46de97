/*
 * Registers each presentation-layer observer as a Koin singleton, so every screen or dialog that
 * injects the same observer type gets one shared instance. The five globalobserver types are built
 * with no arguments. Every other observer takes one constructor argument, which get() looks up by
 * type in the Koin container. Definitions are created lazily: a lambda runs only when its type is
 * first requested, after the whole module is registered. So the listing order does not set
 * construction order, and a type that cannot be resolved fails only when the observer that needs
 * it is first created.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.accountinfodialog.observer.AccountInfoDialogObserver
import com.elredex.presentation.screens.account.accountinfodialog.observer.AccountInfoSocketObserver
import com.elredex.presentation.screens.account.accountinfodialog.observer.AccountInfoTransactionsObserver
import com.elredex.presentation.screens.account.accountmain.observer.AccountInstrumentsObserver
import com.elredex.presentation.screens.account.accountmain.observer.AccountMainObserver
import com.elredex.presentation.screens.account.accountmain.observer.AccountSocketObserver
import com.elredex.presentation.screens.account.accountmain.observer.AccountTransactionsObserver
import com.elredex.presentation.screens.account.accountmain.observer.UserBannerObserver
import com.elredex.presentation.screens.account.closeopenpositiondialog.observer.CloseOpenPositionDialogInstrumentsObserver
import com.elredex.presentation.screens.account.closeopenpositiondialog.observer.CloseOpenPositionDialogSocketObserver
import com.elredex.presentation.screens.account.closingallpositionsdialog.observer.ClosingAllPositionsDialogSocketObserver
import com.elredex.presentation.screens.account.deletependingorderdialog.observer.DeletePendingOrderDialogInstrumentsObserver
import com.elredex.presentation.screens.account.deletependingorderdialog.observer.DeletePendingOrderDialogSocketObserver
import com.elredex.presentation.screens.account.openpositiondialog.observer.OpenPositionDialogInstrumentsObserver
import com.elredex.presentation.screens.account.openpositiondialog.observer.OpenPositionDialogSocketObserver
import com.elredex.presentation.screens.account.openpositiondialog.observer.OpenPositionDialogTransactionsObserver
import com.elredex.presentation.screens.account.pendingorderdialog.observer.PendingOrderDialogInstrumentsObserver
import com.elredex.presentation.screens.account.pendingorderdialog.observer.PendingOrderDialogSocketObserver
import com.elredex.presentation.screens.account.pendingorderdialog.observer.PendingOrderDialogTransactionsObserver
import com.elredex.presentation.screens.main.observer.MainPageAccountObserver
import com.elredex.presentation.screens.main.observer.MainPageTransactionsObserver
import com.elredex.presentation.screens.markets.main.observer.MarketsAccountObserver
import com.elredex.presentation.screens.markets.main.observer.MarketsInstrumentsObserver
import com.elredex.presentation.screens.markets.main.observer.MarketsSocketObserver
import com.elredex.presentation.screens.markets.news.allnews.observer.AllNewsAccountObserver
import com.elredex.presentation.screens.markets.news.allnews.observer.AllNewsInstrumentsObserver
import com.elredex.presentation.screens.markets.news.newsdetails.observer.NewsDetailsInstrumentsObserver
import com.elredex.presentation.screens.markets.news.newsdetails.observer.NewsDetailsSocketObserver
import com.elredex.presentation.screens.markets.news.newsdetails.observer.NewsDetailsTransactionsObserver
import com.elredex.presentation.screens.profilesettings.notificationsettings.observer.NotificationSettingsObserver
import com.elredex.presentation.screens.trade.closesymbolpositionsdialog.observer.CloseSymbolPositionsDialogSocketObserver
import com.elredex.presentation.screens.trade.detail.observer.TradeDetailInstrumentsObserver
import com.elredex.presentation.screens.trade.detail.observer.TradeDetailSocketObserver
import com.elredex.presentation.screens.trade.detail.observer.TradeDetailTransactionsObserver
import com.elredex.presentation.screens.trade.hmrdialog.observer.HmrDialogInstrumentsObserver
import com.elredex.presentation.screens.trade.main.observer.TradeAccountObserver
import com.elredex.presentation.screens.trade.main.observer.TradeInstrumentsObserver
import com.elredex.presentation.screens.trade.main.observer.TradeSocketObserver
import com.elredex.presentation.screens.trade.positionopeningdialog.observer.PositionOpeningDialogInstrumentsObserver
import com.elredex.presentation.screens.trade.positionopeningdialog.observer.PositionOpeningDialogSocketObserver
import com.elredex.presentation.screens.trade.positionopeningdialog.observer.PositionOpeningDialogTransactionsObserver
import org.koin.dsl.module
import org.koin.core.module.Module
import globalobserver.GlobalAccountObserver
import globalobserver.GlobalObserver
import globalobserver.InstrumentsGlobalObserver
import globalobserver.SocketGlobalObserver
import globalobserver.TransactionsGlobalObserver

/**
 * Building this value only records definitions. Nothing is instantiated until the module is loaded
 * into Koin and some class asks for one of these types.
 */
val observerModule: Module = module {
    // GlobalObserver has no constructor dependencies, so creating it never depends on any other
    // definition being present.
    single { GlobalObserver() }
    // This is declared before the socket, instruments and transactions singletons and still
    // resolves. Its get() runs only when UserBannerObserver is first requested, and by then every
    // definition in this module is registered.
    single { UserBannerObserver(get()) }
    // Using single rather than factory keeps one instance per Koin container. Any state this
    // observer holds is therefore seen by every class that injects it.
    single { SocketGlobalObserver() }
    single { InstrumentsGlobalObserver() }
    single { TransactionsGlobalObserver() }
    // get() infers the wanted type from the constructor parameter. If that type matches a single
    // in this module, this observer shares that same instance with every other class that receives
    // it.
    single { AccountSocketObserver(get()) }
    single { AccountTransactionsObserver(get()) }
    single { AccountInfoSocketObserver(get()) }
    single { AccountInfoTransactionsObserver(get()) }
    // This sits after observers that may depend on it, which is fine because definitions are
    // collected before any of them is built.
    single { GlobalAccountObserver() }
    single { AccountInfoDialogObserver(get()) }
    single { AccountMainObserver(get()) }
    single { AccountInstrumentsObserver(get()) }
    // Dialog observers are singletons too, not scoped to a dialog's lifetime. One instance
    // outlives each opening and closing of its dialog.
    single { ClosingAllPositionsDialogSocketObserver(get()) }
    single { MainPageAccountObserver(get()) }
    single { CloseOpenPositionDialogSocketObserver(get()) }
    single { CloseOpenPositionDialogInstrumentsObserver(get()) }
    single { DeletePendingOrderDialogSocketObserver(get()) }
    single { DeletePendingOrderDialogInstrumentsObserver(get()) }
    single { OpenPositionDialogSocketObserver(get()) }
    single { OpenPositionDialogTransactionsObserver(get()) }
    single { OpenPositionDialogInstrumentsObserver(get()) }
    single { PendingOrderDialogSocketObserver(get()) }
    single { PendingOrderDialogTransactionsObserver(get()) }
    single { PendingOrderDialogInstrumentsObserver(get()) }
    // The same per-screen pattern repeats for markets, trade, news and settings. Each observer's
    // single argument is resolved by type, never by name or qualifier.
    single { MarketsAccountObserver(get()) }
    single { MarketsInstrumentsObserver(get()) }
    single { MarketsSocketObserver(get()) }
    single { AllNewsInstrumentsObserver(get()) }
    single { TradeAccountObserver(get()) }
    single { TradeSocketObserver(get()) }
    single { TradeInstrumentsObserver(get()) }
    single { TradeDetailSocketObserver(get()) }
    single { TradeDetailTransactionsObserver(get()) }
    single { TradeDetailInstrumentsObserver(get()) }
    // Every class in this module appears exactly once, so each type resolves to exactly one
    // definition.
    single { CloseSymbolPositionsDialogSocketObserver(get()) }
    single { HmrDialogInstrumentsObserver(get()) }
    single { PositionOpeningDialogSocketObserver(get()) }
    single { PositionOpeningDialogTransactionsObserver(get()) }
    single { PositionOpeningDialogInstrumentsObserver(get()) }
    single { AllNewsAccountObserver(get()) }
    single { NewsDetailsSocketObserver(get()) }
    single { NewsDetailsTransactionsObserver(get()) }
    single { NewsDetailsInstrumentsObserver(get()) }
    single { NotificationSettingsObserver(get()) }
    // When adding an observer, its constructor parameter type must be resolvable in the container.
    // Otherwise injection throws at runtime on first use, not when the app starts.
    single { MainPageTransactionsObserver(get()) }
}
