/*
 * Declares one Koin module that tells the container how to build the use cases, the repository
 * holders, SpaPresenter and SpaInteractor. Each entry is a lambda that Koin runs on request.
 * Inside it, every get() looks up one constructor argument by its declared type, so the other
 * loaded modules must define the repositories and APIs those constructors take. Many entries also
 * pass a freshly made Job, so each instance gets a coroutine job of its own. The module holds no
 * state itself, and it must be loaded through startKoin or loadKoinModules before any of these
 * types is requested.
 */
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
import app.account.CreateNewRealAccountUseCase
import app.account.ChangeAccountPasswordUseCase
import app.account.GetAllAccountsTypesUseCase
import app.account.RestoreAccountByIdUseCase
import app.account.DepositUseCase
import app.account.ChangeLeverageUseCase
import app.account.CreateNewDemoAccountUseCase
import app.account.GetAllAccountsUseCase
import app.account.GenerateCreateWelcomeAccountCodeUseCase
import app.account.GetAccountReferencesUseCase
import app.account.SessionUseCase
import app.account.SignInEmailUseCase
import app.account.SignInSocialNetworkUseCase
import app.account.TradeTokenUseCase
import app.account.UpdateAccountByIdUseCase
import calendar.GetCachedEconomicCalendarEventsUseCase
import calendar.GetEconomicCalendarDetailsUseCase
import calendar.GetEconomicCalendarEventsUseCase
import calendar.GetEconomicCalendarFilterUseCase
import calendar.GetEconomicCalendarHistoryUseCase
import config.DownloadConfigUseCase
import tradeurl.GetMt5TradeUrlUseCase
/* Not in the build yet:
import config.GetPlatformConfigUseCase
*/
import webview.GetWebViewHostUseCase
import config.PreferencesUseCase
import countries.GetAllCountriesUseCase
/* Not in the build yet:
import country.GetCountryByCodeUseCase
*/
import currency.GetCurrencySymbolByCodeUseCase
import delay.DelayUseCase
import instruments.DownloadInstrumentsSentimentsUseCase
import instruments.DownloadInstrumentsSettingsUseCase
import instruments.DownloadTradingInstrumentsUseCase
import kotlinx.coroutines.Job
import languages.GetAllLanguagesUseCase
import news.GetCachedNewsUseCase
import news.GetNewsDetailsUseCase
import news.GetNewsListUseCase
import news.GetNewsSourcesUseCase
import orders.GetClosedOrdersUseCase
import orders.GetMoreClosedOrdersUseCase
import org.koin.dsl.module
/* Not in the build yet:
import profile.ProfileRepositoryHolder
*/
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
import transactions.OpenTransactionsUseCase
import socket.SocketLoginUseCase
import socket.StopSocketConnectionUseCase
import socket.SubscribeOnAccountUpdatesUseCase
import socket.SubscribeOnAccountUseCase
import socket.SubscribeOnInitialRequestUseCase
import socket.SubscribeOnOrdersUseCase
import socket.SubscribeOnTicksUseCase
import socket.UnsubscribeOnTicksUseCase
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
import app.domain.usecase.UserRepositoryHolder
import app.repository.CheckPinUseCase
import licenses.GetLicenseByLicenseKeyUseCase
import profilephoto.DeleteUserProfilePhotoUseCase
import profilephoto.UploadPhotoToProfileUseCase
import session.InactivateBiometricUseCase
import session.LogOutUserUseCase
import usecase.LinkSocialNetworkUseCase

/**
 * Every binding here uses factory, so Koin builds a new instance on each get or inject and nothing
 * in this module is shared. Definitions are resolved only when requested, so their order has no
 * effect. A missing dependency fails at that first resolution, not when the module loads.
 */
// Module that registers the use case factories.
val useCaseModule =
    module {
        // This use case takes a single argument resolved by type and no Job. Entries that pass
        // Job() give their constructor a second argument, while entries like this one are built
        // from get() alone.
        factory { GetAllCountriesUseCase(get()) }
        /* Out until their classes are built:
        factory { GetCountryByCodeUseCase(get(), Job()) }
        */
        factory { GetAllLanguagesUseCase(get(), Job()) }

        // The repository holders are factories too, so any definition that pulls one in with get()
        // receives a new instance rather than one shared with other callers.
        factory { RepositoryHolderD(get()) }
        factory { RepositoryHolderC(get()) }

        factory { RepositoryHolderF(get()) }

        factory { RepositoryHolderB(get()) }
        factory { RepositoryHolderI(get()) }
        // This is the only entry whose constructor takes no arguments, so it needs nothing from
        // the other modules to be built.
        factory { DelayUseCase() }
        // Use cases the screens' stores take that no other definition names.
        factory { LinkSocialNetworkUseCase(get()) }
        factory { CheckPinUseCase(get()) }
        factory { GetLicenseByLicenseKeyUseCase(get()) }
        factory { LogOutUserUseCase(get()) }
        factory { UploadPhotoToProfileUseCase(get()) }
        factory { DeleteUserProfilePhotoUseCase(get()) }
        factory { InactivateBiometricUseCase(get()) }
        /* Out until their classes are built:
        factory { ProfileRepositoryHolder() }
        */
        factory { RepositoryHolderJ(get()) }

        factory { RepositoryHolderE(get()) }

        factory { RepositoryHolderA(get()) }

        factory { RepositoryHolderH(get()) }

        factory { RepositoryHolderL(get()) }

        factory { RepositoryHolderK(get()) }

        factory { RepositoryHolderG(get()) }

        // The sign-in, session and account entries each pass one argument, whose type comes from
        // the constructor's parameter. If a constructor's parameter becomes a type that no loaded
        // module binds, only requests for that use case fail.
        factory { SignInEmailUseCase(get()) }
        factory { AccountDataUseCase(get()) }

        factory { GetAllAccountsUseCase(get()) }
        factory { SessionUseCase(get()) }
        factory { TradeTokenUseCase(get()) }
        factory { GetAllAccountsTypesUseCase(get()) }
        factory { ChangeAccountPasswordUseCase(get()) }
        factory { RestoreAccountByIdUseCase(get()) }

        // This constructor takes six dependencies and no Job, unlike the other use cases here;
        // each get() resolves one by its parameter's type.
        factory { ClearUserDataUseCase(get(), get(), get(), get(), get(), get()) }
        // UserAccessor is a factory like the rest, so callers that get it separately each hold
        // their own instance of it.
        factory { UserAccessor(get()) }

        // The three Spa use cases each get their own Job at creation. For example, two screens
        // asking for GetSsoSpaUseCase end up with two instances and two unrelated jobs.
        factory { GetFullSpaUseCase(get(), Job()) }
        factory { GetFullExternalSpaUseCase(get(), Job()) }
        factory { GetSsoSpaUseCase(get(), Job()) }

        factory { GetNotificationsUseCase(get()) }
        factory { GetOrdersUseCase(get()) }
        factory { GetHistoryUseCase(get()) }
        factory { GetSettingsUseCase(get()) }
        factory { GetAccountUseCase(get()) }
        factory { GetTransactionsUseCase(get()) }

        factory { DepositUseCase(get()) }
        // GetMt5TradeUrlUseCase is called with one argument and no Job, as are its neighbours in
        // this group.
        factory { GetMt5TradeUrlUseCase(get()) }
        factory { DownloadConfigUseCase(get()) }

        factory { GetAccountReferencesUseCase(get()) }
        factory { CreateNewRealAccountUseCase(get()) }
        factory { CreateNewDemoAccountUseCase(get()) }
        factory { GenerateCreateWelcomeAccountCodeUseCase(get()) }
        factory { SignInSocialNetworkUseCase(get()) }
        factory { UpdateAccountByIdUseCase(get()) }

        factory { ChangeLeverageUseCase(get()) }

        factory { SendAnalyticsEvent(get()) }
        factory { GetPositionsUseCase(get()) }
        // GetWebViewHostUseCase takes a Job, unlike the account entries just above, so its
        // constructor needs two arguments here.
        factory { GetWebViewHostUseCase(get(), Job()) }
        /* Out until their classes are built:
        factory { GetPlatformConfigUseCase(get(), Job()) }
        */
        factory { SubscribeOnAccountUseCase(get(), Job()) }
        factory { OpenTransactionsUseCase(get(), Job()) }
        // StopSocketConnectionUseCase is built from get() alone, while the socket entries next to
        // it also receive a Job.
        factory { StopSocketConnectionUseCase(get()) }
        // This line uses the full package name because StartSocketConnectionUseCase is not among
        // the imports. Moving the class to another package means editing this line rather than an
        // import.
        factory { socket.StartSocketConnectionUseCase(get(), Job()) }
        factory { UnsubscribeFromEverythingUseCase(get(), Job()) }
        factory { SubscribeOnInitialRequestUseCase(get(), Job()) }

        factory { SubscribeOnAccountUpdatesUseCase(get(), Job()) }
        // GetClosedOrdersUseCase and GetMoreClosedOrdersUseCase are separate types, so each is
        // registered and resolved on its own, with its own Job.
        factory { GetClosedOrdersUseCase(get(), Job()) }
        factory { GetMoreClosedOrdersUseCase(get(), Job()) }
        factory { GetEconomicCalendarHistoryUseCase(get(), Job()) }

        factory { GetNewsListUseCase(get(), Job()) }
        factory { GetNewsDetailsUseCase(get(), Job()) }
        factory { GetNewsSourcesUseCase(get(), Job()) }
        factory { GetCachedNewsUseCase(get(), Job()) }
        // These three news use cases are also written with their package instead of being
        // imported. They still resolve by class like every other entry.
        factory { news.GetFirstNewsUseCase(get(), Job()) }
        factory { news.GetMoreNewsUseCase(get(), Job()) }
        factory { news.GetTopNewsUseCase(get(), Job()) }

        factory { GetEconomicCalendarEventsUseCase(get(), Job()) }

        factory { GetEconomicCalendarDetailsUseCase(get(), Job()) }
        factory { GetEconomicCalendarFilterUseCase(get(), Job()) }
        factory { GetCachedEconomicCalendarEventsUseCase(get(), Job()) }
        // GetDepositsUseCase and DownloadTradingInstrumentsUseCase take no Job, unlike the
        // calendar and instrument entries around them.
        factory { GetDepositsUseCase(get()) }
        factory { DownloadInstrumentsSettingsUseCase(get(), Job()) }
        factory { DownloadInstrumentsSentimentsUseCase(get(), Job()) }
        factory { DownloadTradingInstrumentsUseCase(get()) }
        factory { SubscribeOnOrdersUseCase(get(), Job()) }
        // Ticks subscribe and unsubscribe are separate factories, so each one a caller gets is a
        // new instance that does not share its Job with the other.
        factory { SubscribeOnTicksUseCase(get(), Job()) }
        factory { UnsubscribeOnTicksUseCase(get(), Job()) }
        factory { SocketLoginUseCase(get(), Job()) }

        // SpaPresenter and SpaInteractor are factories here, so each request gives a new one. Any
        // state either class keeps lives only in the instance that caller received.
        factory { SpaPresenter(get()) }
        factory { PreferencesUseCase(get(), Job()) }
        factory { SpaInteractor(get()) }
        factory { UserRepositoryHolder(get()) }

        // The trading use cases each get a fresh Job per instance, the same as the socket and news
        // entries.
        factory { OrderUseCase(get(), Job()) }
        factory { PositionUseCase(get(), Job()) }
        factory { GetCachedNotificationsUseCase(get(), Job()) }
        factory { ChartUseCase(get(), Job()) }
        factory { GetNewNotificationsUseCase(get(), Job()) }

        factory { AlertUseCase(get(), Job()) }
        // RepositoryHolder from app.viewmodel is a different class from the lettered holders and
        // from UserRepositoryHolder, so Koin keys each of them separately.
        factory { RepositoryHolder(get()) }

        // GetCurrencySymbolByCodeUseCase is built from one resolved argument and no Job.
        factory { GetCurrencySymbolByCodeUseCase(get()) }

        // Use cases the screens ask for that this list did not name (auth's social sign-in over
        // AuthApi, and the additional-screen check).
        factory { usecase.SignInSocialNetworkUseCase(get()) }
        // This line is written with its package because the class is not imported. The line above
        // names usecase.SignInSocialNetworkUseCase in full because
        // app.account.SignInSocialNetworkUseCase already holds that simple name in the imports.
        // Koin keys definitions by class, so the two register as separate types without clashing.
        factory { additionalscreen.GetAdditionalScreenUseCase(get()) }
    }
