package com.elredex.presentation.screens.profilesettings

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.preferences.DefaultPreference
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog
import account.repository.AccountRepository2
import app.auth.AuthApi
import app.domain.usecase.ClearUserDataUseCase
import app.domain.usecase.UserAccessor
import app.repository.instruments.TradingInstrumentsRepository
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.di.module.profileSettingsStoreModuleDefinition
import com.elredex.presentation.di.module.profileSettingsViewModuleDefinition
import com.elredex.presentation.screens.account.idle
import com.elredex.presentation.screens.account.testUser
import com.elredex.presentation.screens.profilesettings.changepassword.ui.model.ChangePasswordType
import com.stopwatch.ex.rev.R
import notifications.NotificationsRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import session.InactivateBiometricUseCase
import session.LogOutUserUseCase

@RunWith(RobolectricTestRunner::class)
class ProfileSettingsTest {
    private val calls = mutableListOf<String>()

    private val users = object : FakeUserRepository() {
        override fun getCachedUser(): Result<UserModel> = Result.Success(testUser())
        override fun clearCache() { calls += "user cache cleared" }
    }
    private val auth = fake<AuthApi>("logOutUser" to { _ -> Result.Success(true).also { calls += "signed out" } },
        "inactivatePinOrBiometric" to { a -> Result.Success(Unit).also { calls += "${a[0]} off" } })

    private val modules = listOf(profileModule(), module {
        single { UserAccessor(users) }
        single { LogOutUserUseCase(auth) }
        single { InactivateBiometricUseCase(auth) }
        single { ClearUserDataUseCase(users, fake<TradingInstrumentsRepository>("clearAllCachedInstruments" to { _ -> Unit }), get(),
            fake<AccountRepository2>("applyAccountChange" to { _ -> Unit }), get(), fake<NotificationsRepository>("clearCache" to { _ -> Unit })) }
        profileSettingsStoreModuleDefinition()
        profileSettingsViewModuleDefinition()
    })

    private fun View.tap(id: Int) {
        requireViewById<View>(id).performClick()
        idle()
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2)) // past the rows' double-tap guard
    }

    @Test
    fun rowsOpenTheirScreens() = withProfileScreen(modules, R.id.profileSettingsFragment, onlyThisScreen = true) { nav, fragment ->
        fragment.requireView().tap(R.id.tvChangePassword)
        assertEquals(R.id.changePasswordFragment, nav.currentDestination?.id)
        assertEquals(ChangePasswordType.CHANGE_BACK_OFFICE_PASSWORD, nav.currentBackStackEntry!!.arguments!!.get("changePasswordType"))
        nav.popBackStack(); idle()
        fragment.requireView().tap(R.id.tvLanguage)
        assertEquals(R.id.changeLanguagePageFragment, nav.currentDestination?.id)
    }

    @Test
    fun logoutIsRefusedOfflineAndOtherwiseClearsTheDataAndOpensWelcome() = withProfileScreen(modules, R.id.profileSettingsFragment) { nav, fragment ->
        setOnline(false)
        fragment.requireView().tap(R.id.tvLogOut)
        assertEquals(emptyList<String>(), calls)
        assertEquals(R.id.profileSettingsFragment, nav.currentDestination?.id)
        setOnline(true)
        fragment.requireView().tap(R.id.tvLogOut)
        assertEquals(listOf("signed out", "user cache cleared"), calls)
        assertEquals(R.id.welcomePageFragment, nav.currentDestination?.id)
    }

    @Test
    fun biometricLoginGoesOffOnlyAfterConfirming() {
        val preferences = GlobalContext.get().get<DefaultPreference>()
        preferences.saveEncryptedBiometricValue(byteArrayOf(1, 2))
        withProfileScreen(modules, R.id.profileSettingsFragment) { _, fragment ->
            val switch = fragment.requireView().requireViewById<android.widget.CompoundButton>(R.id.sBiometricLoginSwitch)
            assertEquals(true, switch.isChecked)
            fun answer(button: Int) { fragment.requireView().tap(R.id.sBiometricLoginSwitch); (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick(); idle() }
            answer(DialogInterface.BUTTON_NEGATIVE)
            assertEquals(true, switch.isChecked)
            assertEquals(emptyList<String>(), calls)
            answer(DialogInterface.BUTTON_POSITIVE)
            assertEquals(false, switch.isChecked)
            assertEquals(listOf("biometry off"), calls)
            assertEquals(0, preferences.getLastLogin().size)
        }
    }

    @Test
    fun eightQuickTapsOnTheVersionToggleDevMode() = withProfileScreen(modules, R.id.profileSettingsFragment) { _, fragment ->
        val preferences = GlobalContext.get().get<DefaultPreference>()
        val version = fragment.requireView().requireViewById<View>(R.id.tvAppVersion)
        repeat(7) { version.performClick(); idle() }
        assertEquals(false, preferences.isDevModeEnabled)
        version.performClick(); idle()
        assertEquals(true, preferences.isDevModeEnabled)
    }
}
