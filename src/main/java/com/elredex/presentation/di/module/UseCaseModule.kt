package com.elredex.presentation.di.module

import usecase.GetAccountUseCase
import usecase.GetDepositsUseCase
import usecase.GetHistoryUseCase
import usecase.GetNotificationsUseCase
import usecase.GetOrdersUseCase
import usecase.GetPositionsUseCase
import usecase.GetSettingsUseCase
import usecase.GetTransactionsUseCase
import analytics.SendAnalyticsEvent
import app.account.AccountDataUseCase
import app.account.BiometricUseCase
import app.account.ChangeAccountPasswordUseCase
import app.account.ConfirmCodeUseCase
import app.account.DemoAccountUseCase
import app.account.DepositUseCase
import app.account.GenerateConfirmationCodeUseCase
import auth.LoginUseCase
import app.account.LogoutUseCase
import app.account.PasswordRecoveryUseCase
import app.account.RegistrationUseCase
import app.account.SessionUseCase
import app.account.SignInEmailUseCase
import app.account.SignInSocialNetworkUseCase
import app.account.TradeTokenUseCase
import app.account.WithdrawUseCase
import calendar.GetCachedEconomicCalendarEventsUseCase
import calendar.GetEconomicCalendarDetailsUseCase
import calendar.GetEconomicCalendarEventsUseCase
import calendar.GetEconomicCalendarFilterUseCase
import calendar.GetEconomicCalendarHistoryUseCase
import config.DownloadConfigUseCase
import tradeurl.GetMt5TradeUrlUseCase
import config.GetPlatformConfigUseCase
import config.GetWebViewHostUseCase
import config.PreferencesUseCase
import country.GetAllCountriesUseCase
import country.GetCountryByCodeUseCase
import currency.GetCurrencySymbolByCodeUseCase
import delay.DelayUseCase
import instruments.DownloadInstrumentsSentimentsUseCase
import instruments.DownloadInstrumentsSettingsUseCase
import instruments.DownloadTradingInstrumentsUseCase
import kotlinx.coroutines.Job
import language.GetAllLanguagesUseCase
import news.GetCachedNewsUseCase
import news.GetNewsDetailsUseCase
import news.GetNewsListUseCase
import news.GetNewsSourcesUseCase
import orders.GetClosedOrdersUseCase
import orders.GetMoreClosedOrdersUseCase
import org.koin.dsl.module
import profile.ProfileRepositoryHolder
import app.repository.RepositoryHolderA
import app.repository.RepositoryHolderB
import app.repository.RepositoryHolderC
import app.repository.RepositoryHolderD
import app.repository.RepositoryHolderE
import app.repository.RepositoryHolderF
import app.repository.RepositoryHolderG
import app.repository.RepositoryHolderH
import app.repository.RepositoryHolderI
import app.repository.RepositoryHolderJ
import app.repository.RepositoryHolderK
import app.repository.RepositoryHolderL
import app.viewmodel.RepositoryHolder
import socket.OpenTransactionsUseCase
import socket.SocketLoginUseCase
import socket.StopSocketConnectionUseCase
import socket.SubscribeOnAccountUpdatesUseCase
import socket.SubscribeOnAccountUseCase
import socket.SubscribeOnInitialRequestUseCase
import socket.SubscribeOnOrdersUseCase
import socket.SubscribeOnTicksUseCase
import socket.UnsubscribeFromEverythingUseCase
import spa.GetFullExternalSpaUseCase
import spa.GetFullSpaUseCase
import spa.GetSsoSpaUseCase
import app.spa.holder.SpaInteractor
import app.spa.holder.SpaPresenter
import trading.AlertUseCase
import trading.ChartUseCase
import trading.GetCachedNotificationsUseCase
import trading.GetNewNotificationsUseCase
import trading.OrderUseCase
import trading.PositionUseCase
import app.domain.usecase.ClearUserDataUseCase
import app.domain.usecase.UserAccessor
import user.UserRepositoryHolder

/**
 * Every binding here uses factory, so Koin builds a new instance on each get or inject and nothing
 * in this module is shared. Definitions are resolved only when requested, so their order has no
 * effect. A missing dependency fails at that first resolution, not when the module loads.
 */
val useCaseModule =
    module {
        // Each get() resolves the constructor's first parameter by its type. Job() creates a new
        // root Job with no parent, so cancelling one use case's Job never cancels another's.
        factory { GetAllCountriesUseCase(get(), Job()) }
        factory { GetCountryByCodeUseCase(get(), Job()) }
        factory { GetAllLanguagesUseCase(get(), Job()) }

        // Holders are factories too, so any state a holder keeps lives only in the instance handed
        // to one consumer. Two injection points never see the same holder.
        factory { RepositoryHolderD() }
        factory { RepositoryHolderC() }

        factory { RepositoryHolderF() }

        factory { RepositoryHolderB() }
        factory { RepositoryHolderI() }
        factory { DelayUseCase(get(), Job()) }
        factory { ProfileRepositoryHolder() }
        factory { RepositoryHolderJ() }

        factory { RepositoryHolderE() }

        factory { RepositoryHolderA() }

        factory { RepositoryHolderH() }

        factory { RepositoryHolderL() }

        factory { RepositoryHolderK() }

        factory { RepositoryHolderG() }

        factory { SignInEmailUseCase(get(), Job()) }
        factory { AccountDataUseCase(get(), Job()) }

        factory { LogoutUseCase(get(), Job()) }
        factory { SessionUseCase(get(), Job()) }
        factory { TradeTokenUseCase(get(), Job()) }
        factory { ConfirmCodeUseCase(get(), Job()) }
        factory { ChangeAccountPasswordUseCase(get(), Job()) }
        factory { DemoAccountUseCase(get(), Job()) }

        // This constructor takes the Job first and the dependency second, unlike the other use
        // cases here. Keep the argument order matching the constructor when editing.
        factory { ClearUserDataUseCase(Job(), get()) }
        // Takes only a resolved dependency and gets no Job of its own.
        factory { UserAccessor(get()) }

        factory { GetFullSpaUseCase(get(), Job()) }
        factory { GetFullExternalSpaUseCase(get(), Job()) }
        factory { GetSsoSpaUseCase(get(), Job()) }

        factory { GetNotificationsUseCase(get(), Job()) }
        factory { GetOrdersUseCase(get(), Job()) }
        factory { GetHistoryUseCase(get(), Job()) }
        factory { GetSettingsUseCase(get(), Job()) }
        factory { GetAccountUseCase(get(), Job()) }
        factory { GetTransactionsUseCase(get(), Job()) }

        factory { DepositUseCase(get(), Job()) }
        factory { GetMt5TradeUrlUseCase(get(), Job()) }
        factory { DownloadConfigUseCase(get(), Job()) }

        factory { RegistrationUseCase(get(), Job()) }
        factory { BiometricUseCase(get(), Job()) }
        factory { LoginUseCase(get(), Job()) }
        factory { PasswordRecoveryUseCase(get(), Job()) }
        factory { SignInSocialNetworkUseCase(get(), Job()) }
        factory { WithdrawUseCase(get(), Job()) }

        factory { GenerateConfirmationCodeUseCase(get(), Job()) }

        factory { SendAnalyticsEvent(get(), Job()) }
        factory { GetPositionsUseCase(get(), Job()) }
        factory { GetWebViewHostUseCase(get(), Job()) }
        factory { GetPlatformConfigUseCase(get(), Job()) }
        factory { SubscribeOnAccountUseCase(get(), Job()) }
        factory { OpenTransactionsUseCase(get(), Job()) }
        factory { StopSocketConnectionUseCase(get(), Job()) }
        factory { UnsubscribeFromEverythingUseCase(get(), Job()) }
        factory { SubscribeOnInitialRequestUseCase(get(), Job()) }

        factory { SubscribeOnAccountUpdatesUseCase(get(), Job()) }
        factory { GetClosedOrdersUseCase(get(), Job()) }
        factory { GetMoreClosedOrdersUseCase(get(), Job()) }
        factory { GetEconomicCalendarHistoryUseCase(get(), Job()) }

        factory { GetNewsListUseCase(get(), Job()) }
        factory { GetNewsDetailsUseCase(get(), Job()) }
        factory { GetNewsSourcesUseCase(get(), Job()) }
        factory { GetCachedNewsUseCase(get(), Job()) }

        factory { GetEconomicCalendarEventsUseCase(get(), Job()) }

        factory { GetEconomicCalendarDetailsUseCase(get(), Job()) }
        factory { GetEconomicCalendarFilterUseCase(get(), Job()) }
        factory { GetCachedEconomicCalendarEventsUseCase(get(), Job()) }
        factory { GetDepositsUseCase(get(), Job()) }
        factory { DownloadInstrumentsSettingsUseCase(get(), Job()) }
        factory { DownloadInstrumentsSentimentsUseCase(get(), Job()) }
        // Built without a Job, unlike the other Download use cases next to it.
        factory { DownloadTradingInstrumentsUseCase(get()) }
        factory { SubscribeOnOrdersUseCase(get(), Job()) }
        factory { SubscribeOnTicksUseCase(get(), Job()) }
        factory { SocketLoginUseCase(get(), Job()) }

        // SpaPresenter and SpaInteractor are separate factories, so resolving one never returns or
        // reuses an instance of the other.
        factory { SpaPresenter() }
        factory { PreferencesUseCase(get(), Job()) }
        factory { SpaInteractor() }
        factory { UserRepositoryHolder() }

        factory { OrderUseCase(get(), Job()) }
        factory { PositionUseCase(get(), Job()) }
        factory { GetCachedNotificationsUseCase(get(), Job()) }
        factory { ChartUseCase(get(), Job()) }
        factory { GetNewNotificationsUseCase(get(), Job()) }

        factory { AlertUseCase(get(), Job()) }
        // Registered by type, so this binding and the lettered holders above do not replace one
        // another even though the names are close.
        factory { RepositoryHolder() }

        // Built with only a resolved dependency and no Job.
        factory { GetCurrencySymbolByCodeUseCase(get()) }
    }
