package com.elredex.presentation.screens.account

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import account.repository.AccountRepository2
import app.account.AccountDataUseCase
import app.account.WithdrawUseCase
import app.config.SpaDataSource
import app.domain.usecase.UserAccessor
import app.profile.UserRepositoryContract
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.presentation.di.module.partnershipStoreModule
import com.elredex.presentation.di.module.partnershipViewModule
import com.elredex.presentation.screens.account.accountsettings.mvi.AccountSettingsStore
import com.elredex.presentation.screens.account.accountsettings.ui.AccountSettingsViewModel
import com.elredex.presentation.screens.profilesettings.changepassword.ui.model.ChangePasswordType
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.stopwatch.ex.rev.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import spa.GetFullExternalSpaUseCase
import spa.GetFullSpaUseCase
import usecase.GetNotificationsUseCase

@RunWith(RobolectricTestRunner::class)
class AccountSettingsScreenTest {

    private val context = RuntimeEnvironment.getApplication()
    private val refreshed = mutableListOf<String>()
    private var leverage = "500"

    private val accounts = fake<AccountRepository2> { name, args ->
        when (name) {
            "getAccount" -> Result.Success(testAccount().copy(leverage = leverage))
            "deleteAccount" -> Result.Success(Unit).also { refreshed += args[0] as String; leverage = "200" }
            else -> error(name)
        }
    }
    private fun users(user: com.elredex.domain.model.user.UserModel) = fake<UserRepositoryContract> { name, _ ->
        when (name) { "getCachedUser" -> Result.Success(user); "updateUserData" -> Result.Success(Unit); else -> error(name) }
    }
    private val modules = listOf(labelsModule(context), module {
        single { UserAccessor(users(testUser(hasRebates = true))) }
        single { GetNotificationsUseCase(users(testUser())) }
        single { AccountDataUseCase(accounts) }
        single { WithdrawUseCase(accounts) }
        // As FeatureModule declares the settings screen's store and view model.
        factory { AccountSettingsStore(get(), get(), get(), get(), get(), get()) }
        viewModel { AccountSettingsViewModel(get()) }
        single<SpaDataSource> { fake { name, args -> when (name) {
            "getExternalLinkForSpa" -> Result.Success(if (args[0] == SpaEndpointType.SPA_FAQ) "https://faq.example.test/ib" else "")
            "getLinkForSpa" -> Result.Success("https://spa.example.test/ib-rebates")
            else -> error(name)
        } } }
        factory { GetFullSpaUseCase(get()) }
        factory { GetFullExternalSpaUseCase(get()) }
    }, partnershipStoreModule, partnershipViewModule)

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun settingsShowTheAccountCopyItsNumberRefreshAndOpenPasswordChange() = withScreenHost(modules) { activity ->
        val host = activity.openFromNavGraph(R.id.accountSettingsFragment)
        val view = host.requireView()
        assertEquals(listOf("1000123", "Server-Live", "USD", "1:500"),
            listOf(view.text(R.id.tvAccountNumberValue), view.text(R.id.tvAccountServerNameValue), view.text(R.id.tvAccountCurrencyValue), view.text(R.id.tvAccountLeverage)))

        view.findViewById<View>(R.id.ivAccountNumberCopy)!!.performClick()
        idle()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("1000123", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // Pull to refresh updates the account on the server, then shows it again.
        val swipe = view.findViewById<SwipeRefreshLayout>(R.id.srlSwipeContentLayout)!!
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle()
        assertEquals(listOf("acc-1"), refreshed)
        assertEquals("1:200", view.text(R.id.tvAccountLeverage))

        view.findViewById<View>(R.id.tvChangeTradingPassword)!!.performClick()
        idle()
        assertEquals(R.id.changePasswordFragment, host.navController.currentDestination?.id)
        assertEquals(ChangePasswordType.CHANGE_TRADING_PASSWORD,
            BundleCompat.getParcelable(host.navController.currentBackStackEntry!!.arguments!!, "changePasswordType", ChangePasswordType::class.java))
    }

    @Test
    fun partnershipRowsFollowTheUserAndConfigRebatesOpenTheSpaAndFaqTheBrowser() = withScreenHost(modules) { activity ->
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("isPartnershipReportsEnabled" to false, "isRegistrationToolsEnabled" to true))
        val host = activity.openFromNavGraph(R.id.partnershipFragment)
        val view = host.requireView()
        fun shown(id: Int) = view.findViewById<View>(id)!!.visibility == View.VISIBLE
        assertEquals(listOf(true, false, false, true, true),
            listOf(R.id.tvRebates, R.id.tvReports, R.id.tvSubpartners, R.id.tvRegistrationTools, R.id.tvFrequentlyAskedQuestions).map(::shown))

        view.findViewById<View>(R.id.tvFrequentlyAskedQuestions)!!.performClick()
        idle()
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://faq.example.test/ib", browser.action to browser.dataString)

        view.findViewById<View>(R.id.tvRebates)!!.performClick()
        idle()
        assertEquals(R.id.spaFragment, host.navController.currentDestination?.id)
        assertEquals(SpaEndpointType.SPA_IB_REBATES,
            BundleCompat.getParcelable(host.navController.currentBackStackEntry!!.arguments!!, "spaArguments", SpaArgument::class.java)!!.endpoint)
    }
}
