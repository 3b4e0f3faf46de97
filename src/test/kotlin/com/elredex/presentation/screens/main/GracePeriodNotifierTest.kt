package com.elredex.presentation.screens.main

import app.domain.usecase.UserAccessor
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.country.CountryModel
import com.elredex.domain.model.socialnetwork.SocialNetworkModel
import com.elredex.domain.model.user.*
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.middleware.GracePeriodNotifierDialogMiddleware
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.mvi.GracePeriodNotifierDialogAction
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.mvi.GracePeriodNotifierDialogAction.*
import com.elredex.presentation.screens.profilesettings.FakeUserRepository
import com.elredex.presentation.screens.profilesettings.defaultLabels
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import com.stopwatch.ex.rev.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import androidx.appcompat.app.AppCompatActivity
import com.elredex.databinding.FragmentGracePeriodNotifierDialogBinding
import com.elredex.presentation.di.module.gracePeriodNotifierDialogStoreDefinition
import com.elredex.presentation.di.module.gracePeriodNotifierDialogViewModelDefinition
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.ui.GracePeriodNotifierDialogFragment
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GracePeriodNotifierTest {
    private fun user(status: StatusGracePeriod?, flow: VerificationFlowType = VerificationFlowType.MANDATORY, infoFilled: Boolean = true) = UserModel(
        "1", "", "", UserAvatarStatus.NOT_SET, false, false, VerificationUserStatus.NOT_VERIFIED, VerificationUserStatus.NOT_VERIFIED,
        IdentityExpirationInfoModel(), false, infoFilled, false, false, "", "", false, false, "a@b.c", "A", "B", "", SendConfirmationCodeVia.EMAIL,
        "", "", false, emptyList(), "", CountryModel("", "", null, null, null, null, null), SocialNetworkModel(false, false), "", false, "", emptyList(),
        false, flow, false, false, status?.let { GracePeriodModel(5, true, 30, 0.0, 0.0, "", it, "") }, LicenseType.SEYCHELLES, emptyList(), false
    )

    private fun middleware(result: Result<UserModel>) = GracePeriodNotifierDialogMiddleware(defaultLabels(),
        UserAccessor(object : FakeUserRepository() { override fun getCachedUser() = result }))

    private fun open(result: Result<UserModel>) = runBlocking { middleware(result).effect(OnScreenOpened) }

    @Test
    fun opening_shows_the_days_left_by_status_and_closes_without_grace_period() {
        val active = open(Result.Success(user(StatusGracePeriod.ACTIVE))) as ShowNotifiersGracePeriodDialog
        assertEquals("5" to R.color.grey_900, active.days to active.daysColorId)
        assertEquals(true, active.daysLeftLabelEnabled && active.title.isNotEmpty())
        assertEquals(R.color.red_400, (open(Result.Success(user(StatusGracePeriod.EXPIRED))) as ShowNotifiersGracePeriodDialog).daysColorId)
        val stopped = open(Result.Success(user(StatusGracePeriod.STOPPED))) as ShowNotifiersGracePeriodDialog
        assertEquals(false, stopped.daysEnabled || stopped.daysLeftLabelEnabled)
        assertEquals(null, open(Result.Success(user(StatusGracePeriod.PENDING))))
        assertEquals(CloseNotifiersGracePeriodDialog, open(Result.Success(user(null))))
        assertEquals(CloseNotifiersGracePeriodDialog, open(Result.Failure(errors = emptyMap())))
    }

    @Test
    fun verify_opens_personal_details_first_only_when_not_required_and_unfilled() {
        fun verify(u: UserModel): GracePeriodNotifierDialogAction? = runBlocking { middleware(Result.Success(u)).effect(OnVerifyClicked) }
        assertEquals(OpenSpaVerificationScreen, verify(user(StatusGracePeriod.ACTIVE)))
        assertEquals(OpenSpaPersonalDetailsScreen(SpaRemoteScenario.VERIFICATION), verify(user(StatusGracePeriod.ACTIVE, VerificationFlowType.NOT_REQUIRED, false)))
        assertEquals(OpenSpaVerificationScreen, verify(user(StatusGracePeriod.ACTIVE, VerificationFlowType.NOT_REQUIRED, true)))
    }

    @Test
    fun the_dialog_shows_the_days_left_and_later_closes_it() {
        loadKoinModules(module {
            single { defaultLabels() }
            single { UserAccessor(object : FakeUserRepository() { override fun getCachedUser() = Result.Success(user(StatusGracePeriod.ACTIVE)) }) }
            gracePeriodNotifierDialogStoreDefinition(); gracePeriodNotifierDialogViewModelDefinition()
        })
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = GracePeriodNotifierDialogFragment.newInstance().also { it.show(activity.supportFragmentManager, null) }
        ShadowLooper.idleMainLooper()
        val binding = FragmentGracePeriodNotifierDialogBinding.bind(dialog.requireView())
        assertEquals("5", binding.tvDays.text.toString())
        assertEquals(true, binding.tvTitle.text.isNotEmpty() && binding.tvVerify.text.isNotEmpty())
        binding.tvLater.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(null, dialog.dialog)
    }
}
