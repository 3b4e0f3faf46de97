package com.elredex.presentation.screens.auth

import additionalscreen.GetAdditionalScreenUseCase
import app.auth.AuthApi
import app.country.CountryRepositoryContract
import app.domain.usecase.UserAccessor
import app.profile.UserRepositoryContract
import app.repository.RepositoryHolderC
import app.repository.RepositoryHolderL
import account.repository.AccountRepository2
import app.domain.usecase.ClearUserDataUseCase
import app.repository.instruments.TradingInstrumentsRepository
import com.elredex.presentation.di.module.blockedUserStoreModuleDefinition
import com.elredex.presentation.di.module.blockedUserViewModuleDefinition
import com.elredex.presentation.screens.blockeduser.mvi.BlockedUserAction
import com.elredex.presentation.screens.blockeduser.mvi.BlockedUserNews
import com.elredex.presentation.screens.blockeduser.ui.BlockedUserViewModel
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import notifications.NotificationsRepository
import app.repository.RepositoryHolderI
import com.elredex.domain.model.country.LicenseDataModel
import com.elredex.presentation.di.module.registrationAccountStoreModuleDefinition
import com.elredex.presentation.di.module.registrationAccountViewModelDefinition
import com.elredex.presentation.screens.authorization.authmain.ui.model.AuthProviderType
import com.elredex.presentation.screens.authorization.registrationaccount.mvi.RegistrationAccountAction
import com.elredex.presentation.screens.authorization.registrationaccount.ui.RegistrationAccountViewModel
import com.elredex.presentation.screens.authorization.registrationaccount.ui.model.RegistrationAccountArguments
import licenses.GetLicenseByLicenseKeyUseCase
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.biometric.CreateBiometricModel
import com.elredex.domain.model.country.CountryModel
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.presentation.di.module.additionalScreenStoreModuleDefinition
import com.elredex.presentation.di.module.additionalScreenViewModuleDefinition
import com.elredex.presentation.di.module.biometricRequestStoreModuleDefinition
import com.elredex.presentation.di.module.biometricRequestViewModuleDefinition
import com.elredex.presentation.di.module.linkSocialNetworkPageStoreModuleDefinition
import com.elredex.presentation.di.module.linkSocialNetworkPageViewModuleDefinition
import com.elredex.presentation.screens.additionalscreen.mvi.AdditionalScreenAction
import com.elredex.presentation.screens.additionalscreen.mvi.AdditionalScreenNews
import com.elredex.presentation.screens.additionalscreen.ui.AdditionalScreenViewModel
import com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenType
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageAction
import com.elredex.presentation.screens.authorization.linksocialnetwork.ui.LinkSocialNetworkPageViewModel
import com.elredex.presentation.screens.authorization.linksocialnetwork.ui.model.LinkSocialNetworkPageArguments
import com.elredex.presentation.screens.biometric.biometricrequest.mvi.BiometricRequestAction
import com.elredex.presentation.screens.biometric.biometricrequest.mvi.BiometricRequestNews
import com.elredex.presentation.screens.biometric.biometricrequest.ui.BiometricRequestViewModel
import com.elredex.presentation.screens.biometric.biometricrequest.ui.model.BiometricRequestType
import com.elredex.presentation.screens.profilesettings.connectedservices.ui.model.SocialNetworkType
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.stopwatch.ex.rev.R
import countries.GetAllCountriesUseCase
import datetime.DateTimeHelper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import usecase.LinkSocialNetworkUseCase

/** Select country, link social network, biometric request and the additional screen, driven through their stores as Koin builds them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthSideScreensTest : AuthScreenTest() {
    private fun country(name: String) = CountryModel(name, name.take(2).uppercase(), null, null, null, null, null)

    @Before
    fun start() = startDi {
        val countries = object : CountryRepositoryContract {
            override suspend fun getAvailableCountries() = Result.Success(listOf(country("Poland"), country("Portugal"), country("Singapore")))
            override fun getLicenseData(licenseKey: String) = Result.Failure<LicenseDataModel>(errors = emptyMap())
        }
        val auth = fake<AuthApi> { if (it == "signInWithEmail" || it == "createUserBiometric") ok() else null }
        val users = fake<UserRepositoryContract> { when (it) { "linkSocialNetwork" -> ok(true); "getAdditionalScreen", "getCachedUser" -> Result.Failure<Any>(errors = emptyMap()); else -> null } }
        single { GetAllCountriesUseCase(countries) }
        single { RepositoryHolderL(auth) }
        single { RepositoryHolderC(auth) }
        single { RepositoryHolderI(auth) }
        single { GetLicenseByLicenseKeyUseCase(countries) }
        single { LinkSocialNetworkUseCase(users) }
        single { UserAccessor(users) }
        single { GetAdditionalScreenUseCase(users) }
        single { DateTimeHelper() }
        linkSocialNetworkPageStoreModuleDefinition(); linkSocialNetworkPageViewModuleDefinition()
        biometricRequestStoreModuleDefinition(); biometricRequestViewModuleDefinition()
        additionalScreenStoreModuleDefinition(); additionalScreenViewModuleDefinition()
        registrationAccountStoreModuleDefinition(); registrationAccountViewModelDefinition()
        single { ClearUserDataUseCase(fake { if (it == "clearCache") Unit else null }, fake<TradingInstrumentsRepository> { Unit }, preferences, fake<AccountRepository2> { Unit }, get(), fake<NotificationsRepository> { Unit }) }
        blockedUserStoreModuleDefinition(); blockedUserViewModuleDefinition()
    }

    @Test
    fun linkSocialNetworkWantsThePasswordBeforeAnyRequest() {
        val viewModel: LinkSocialNetworkPageViewModel = getKoin().get()
        val args = LinkSocialNetworkPageArguments("jane@example.com", SocialNetworkType.GOOGLE, googleCode = "code-1")
        viewModel.newsOf(LinkSocialNetworkPageAction.OnScreenOpened(SocialNetworkType.GOOGLE), LinkSocialNetworkPageAction.OnLinkAccountClicked(args, ""))
        assertEquals(labels.getLabel("mobile.sign_in.error_password_is_empty"), viewModel.stateFlow.value.passwordErrorText)
        assertEquals(emptyList<Any>(), calls)
    }

    @Test
    fun biometricRequestSendsTheEncryptedSecretAndOpensTheFinish() {
        val viewModel: BiometricRequestViewModel = getKoin().get()
        val opened = viewModel.newsOf(BiometricRequestAction.OnScreenOpened(BiometricRequestType.BIOMETRIC_REQUEST_FROM_AUTHORIZATION), BiometricRequestAction.OnSetUpClicked)
        assertEquals(BiometricRequestNews.ShowBiometricForEncrypt, opened.last())

        val news = viewModel.newsOf(BiometricRequestAction.OnBiometricSecretEncrypted("secret", byteArrayOf(1, 2), byteArrayOf(3)))
        val model = calls.single().second.single() as CreateBiometricModel
        assertEquals("secret", model.biometricSecretValue)
        assertArrayEquals(byteArrayOf(1, 2), model.encryptedBiometricValue)
        val finish = (news.single() as BiometricRequestNews.OpenNextScreen).navDirections!!
        assertEquals(R.id.biometricFinishFragment, graphTarget(R.id.biometricRequestFragment, finish))
    }

    @Test
    fun additionalScreenActionOpensTheVerificationPageAndSkipTheMainPage() {
        val viewModel: AdditionalScreenViewModel = getKoin().get()
        val news = viewModel.newsOf(
            AdditionalScreenAction.OnScreenOpened(AdditionalScreenType.COMPLETE_REQUIRED_VERIFICATION),
            AdditionalScreenAction.OnActionButtonClicked, AdditionalScreenAction.OnSkipButtonClicked,
        ).map { (it as AdditionalScreenNews.OpenScreen).navDirections!! }

        // Without the user's data the screen gives way to the main page; the action still opens the verification page
        assertEquals(listOf(R.id.mainPageFragment, R.id.spaFragment, R.id.mainPageFragment), news.map { graphTarget(R.id.additionalScreenFragment, it) })
        assertEquals(SpaEndpointType.SPA_VERIFICATION, (news[1].arguments.getParcelable<SpaArgument>("spaArguments"))!!.endpoint)
    }

    @Test
    fun registrationRefusesEachBadFieldAndMissingConsentWithoutARequest() {
        val viewModel: RegistrationAccountViewModel = getKoin().get()
        viewModel.newsOf(
            RegistrationAccountAction.OnScreenOpened(RegistrationAccountArguments(authProviderType = AuthProviderType.PROVIDER_OF_EMAIL), null),
            RegistrationAccountAction.OnContinueClicked("", "jane.example.com", "short", "ab-12", true, false, true),
        )
        with(viewModel.stateFlow.value) {
            assertEquals(labels.getLabel("mobile.registration.account.country_error_label"), countryErrorText)
            assertEquals(labels.getLabel("mobile.registration.account.error_invalid_email"), emailErrorText)
            assertEquals(labels.getLabel("mobile.registration.account.error_partner_code"), partnerCodeErrorText)
            assertEquals(false, passwordConditionUiModel.isPasswordValid)
            assertEquals(R.color.red_400, confirmationCheckBoxColorId)
            assertEquals(R.color.blue_400, confirmationLicenseCheckBoxColorId)
        }
        assertEquals(emptyList<Any>(), calls)
    }

    @Test
    fun blockedUserOkWipesTheUsersDataAndOpensWelcome() {
        val viewModel: BlockedUserViewModel = getKoin().get()
        val news = viewModel.newsOf(BlockedUserAction.OnScreenOpened(BlockedUserArgument(true, false, false)), BlockedUserAction.OnButtonOkClicked)

        assertEquals(R.id.welcomePageFragment, graphTarget(R.id.blockedUserFragment, (news.last() as BlockedUserNews.OpenScreen).navDirections!!))
        assertTrue(calls.map { it.first }.containsAll(listOf("clearCache", "clearAllCachedInstruments", "applyAccountChange")))
    }
}
