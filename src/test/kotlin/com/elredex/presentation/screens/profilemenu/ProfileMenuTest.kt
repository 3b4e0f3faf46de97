package com.elredex.presentation.screens.profilemenu

import account.repository.AccountRepository2
import app.binding.FragmentPartnershipProgramDialogBinding
import app.binding.FragmentProfileMenuBinding
import app.config.SpaDataSource
import app.crypto.StringCipher
import app.profile.UserRepositoryContract
import com.elredex.domain.model.user.GracePeriodModel
import com.elredex.domain.model.user.StatusGracePeriod
import com.elredex.domain.model.user.VerificationFlowType
import com.elredex.presentation.di.module.gracePeriodInfoDialogStoreDefinition
import com.elredex.presentation.di.module.gracePeriodInfoDialogViewModelDefinition
import com.elredex.presentation.screens.account.testUser
import com.elredex.presentation.screens.profilesettings.FakeUserRepository
import com.elredex.presentation.di.module.partnershipProgramDialogStoreModuleDefinition
import com.elredex.presentation.di.module.partnershipProgramDialogViewModuleDefinition
import app.domain.usecase.UserAccessor
import com.elredex.domain.model.account.PartnershipStatisticsModel
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.presentation.di.module.profileMenuStoreModuleDefinition
import com.elredex.presentation.di.module.profileMenuViewModuleDefinition
import com.elredex.presentation.screens.account.idle
import com.elredex.presentation.screens.profilesettings.fake
import com.elredex.presentation.screens.profilesettings.profileModule
import com.elredex.presentation.screens.profilesettings.setOnline
import com.elredex.presentation.screens.profilesettings.signedInUsers
import com.elredex.presentation.screens.profilesettings.usersOver
import com.elredex.presentation.screens.profilesettings.withProfileScreen
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.stopwatch.ex.rev.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import stubserver.StubServer
import usecase.GetNotificationsUseCase

@RunWith(RobolectricTestRunner::class)
class ProfileMenuTest {
    private val server = StubServer().apply { start() }

    @After fun stop() = server.stop()

    private val partnership = fake<AccountRepository2>("getPartnershipStatistics" to { _ ->
        Result.Success(PartnershipStatisticsModel(true, 12.5, "127.0.0.1", "P7", 3, 40.0, false)) })

    /** The partner's figures come from [partner], else from the app's accounts repository on the stand-in (whose users are no partners). */
    private fun modules(users: UserRepositoryContract, partner: AccountRepository2? = partnership) = listOf(profileModule(), module {
        single { users }; factory { UserAccessor(get()) }; factory { GetNotificationsUseCase(get()) }
        if (partner != null) single { partner }
        profileMenuStoreModuleDefinition(); profileMenuViewModuleDefinition()
        partnershipProgramDialogStoreModuleDefinition(); partnershipProgramDialogViewModuleDefinition()
    })

    @Test
    fun theUserComesFromTheServerAndTheItemsOpenTheirScreens() {
        setOnline(true)
        val users = signedInUsers(server, "m@example.com")
        withProfileScreen(modules(users), R.id.profileMenuFragment, onlyThisScreen = true) { nav, fragment ->
            idle()
            val view = FragmentProfileMenuBinding.bind(fragment.requireView())
            com.elredex.presentation.screens.profilesettings.idleUntil { view.partnershipWidgetBlock.tvBalanceValue.text.isNotEmpty() }
            // the stand-in's trader (not-required flow) has filled in nothing: no verification step to show yet
            assertEquals(android.view.View.GONE, view.clBlockVerificationContainer.visibility)
            assertEquals("12.50$", view.partnershipWidgetBlock.tvBalanceValue.text.toString())
            fun tap(v: android.view.View) { v.performClick(); idle(); ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2)) }

            tap(view.ivSettingsBlack)
            assertEquals(R.id.profileSettingsFragment, nav.currentDestination?.id)
            nav.popBackStack(); idle()
            tap(view.clBlockSwapFreeContainer)
            assertEquals(R.id.swapFreeInfoPageFragment, nav.currentDestination?.id)
            nav.popBackStack(); idle()
            tap(view.tvBonuses)
            assertEquals(R.id.bonusesFragment, nav.currentDestination?.id)
            assertEquals(true, nav.currentBackStackEntry!!.arguments!!.getBoolean("needShowRaF"))
            nav.popBackStack(); idle()
            // personal info unfilled on a not-required flow: the history asks for the personal details first
            tap(view.tvTransactionHistory)
            assertEquals(R.id.spaFragment, nav.currentDestination?.id)
            val spa = nav.currentBackStackEntry!!.arguments!!.getParcelable<SpaArgument>("spaArguments")!!
            assertEquals(SpaEndpointType.SPA_PERSONAL_DETAILS, spa.endpoint)
        }
    }

    @Test
    fun thePartnershipDialogCopiesTheUsersReferralLinkFromTheServer() {
        setOnline(true)
        val koin = org.koin.core.context.GlobalContext.get()
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        koin.get<app.preferences.DefaultPreference>().saveAccessToken(signUpToken("q@example.com"))
        withProfileScreen(modules(usersOver(koin.get()), partner = null), R.id.profileMenuFragment) { _, fragment ->
            val view = FragmentProfileMenuBinding.bind(fragment.requireView())
            com.elredex.presentation.screens.profilesettings.idleUntil { view.partnershipWidgetBlock.tvBalanceValue.text.isNotEmpty() }
            view.clBlockPartnershipContainer.performClick(); idle()
            val dialog = fragment.childFragmentManager.findFragmentByTag("PartnershipProgramDialogFragment")!!
            FragmentPartnershipProgramDialogBinding.bind(dialog.requireView()).tvCopyLinkButton.performClick()
            val clipboard = fragment.requireContext().getSystemService(android.content.ClipboardManager::class.java)!!
            com.elredex.presentation.screens.profilesettings.idleUntil { clipboard.hasPrimaryClip() }
            // the user's own code (the stand-in's: its id's first eight letters and digits) after the server's link domain
            val code = server.accounts.values.single().userId.replace("-", "").take(8).uppercase()
            assertEquals("127.0.0.1:${server.port}/$code", clipboard.primaryClip!!.getItemAt(0).text.toString())
        }
    }

    private fun signUpToken(email: String) = kotlinx.coroutines.runBlocking {
        org.koin.core.context.GlobalContext.get().get<com.apollographql.apollo3.ApolloClient>().mutation(app.graphql.RegistrationTraderMutation(
            app.trading.input.RegistrationTraderInput(sessionType = com.apollographql.apollo3.api.Optional.Absent, agreement = true, country = "CY",
                email = email, password = "secret-pass", networkParams = com.apollographql.apollo3.api.Optional.Absent,
                licenseParams = com.apollographql.apollo3.api.Optional.Absent, clientIdentifier = com.apollographql.apollo3.api.Optional.Absent,
                referrerPartnerCode = com.apollographql.apollo3.api.Optional.Absent, marketReferrerPartnerCode = com.apollographql.apollo3.api.Optional.Absent))
        ).execute().data!!.registrationTrader!!.accessToken
    }

    @Test
    fun theGraceInfoDialogSendsAnUnfilledProfileToThePersonalDetails() {
        val grace = GracePeriodModel(10, true, 30, 0.0, 0.0, "2026-12-01T00:00:00Z", StatusGracePeriod.ACTIVE, "")
        val users = object : FakeUserRepository() {
            override fun getCachedUser() = Result.Success(testUser(infoFilled = false).copy(gracePeriodModel = grace, verificationFlowType = VerificationFlowType.NOT_REQUIRED))
        }
        withProfileScreen(modules(users) + module { gracePeriodInfoDialogStoreDefinition(); gracePeriodInfoDialogViewModelDefinition() },
            R.id.profileMenuFragment, onlyThisScreen = true) { nav, fragment ->
            FragmentProfileMenuBinding.bind(fragment.requireView()).gracePeriodWidget.llClickInfoArea.performClick(); idle()
            val info = fragment.childFragmentManager.findFragmentByTag("GracePeriodInfoDialogFragment") as androidx.fragment.app.DialogFragment
            info.dialog!!.findViewById<android.view.View>(R.id.tvButton)!!.performClick(); idle()
            assertEquals(R.id.spaFragment, nav.currentDestination?.id)
            assertEquals(SpaEndpointType.SPA_PERSONAL_DETAILS, nav.currentBackStackEntry!!.arguments!!.getParcelable<SpaArgument>("spaArguments")!!.endpoint)
        }
    }

    @Test
    fun copytradingOpensItsAppWithTheEmailEncrypted() {
        setOnline(true)
        val copytradingApp = module { single<SpaDataSource> { fake<SpaDataSource>("isTransitionToCopytradingEnabled" to { _ -> Result.Success(true) }) } }
        withProfileScreen(modules(signedInUsers(server, "t@example.com")) + copytradingApp, R.id.profileMenuFragment) { _, fragment ->
            FragmentProfileMenuBinding.bind(fragment.requireView()).tvCopytrading.performClick(); idle()
            val activity = org.robolectric.Shadows.shadowOf(fragment.requireActivity())
            com.elredex.presentation.screens.profilesettings.idleUntil { activity.peekNextStartedActivity() != null }
            val link = activity.nextStartedActivity.data!!
            assertEquals("jm-copytrading", link.scheme)
            assertEquals("t@example.com", org.koin.core.context.GlobalContext.get().get<StringCipher>().decrypt(link.getQueryParameter("email")!!))
        }
    }
}
