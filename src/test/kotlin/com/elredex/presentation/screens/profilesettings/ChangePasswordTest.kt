package com.elredex.presentation.screens.profilesettings

import android.widget.TextView
import androidx.core.os.bundleOf
import app.account.AccountDataUseCase
import app.auth.AuthApi
import app.repository.RepositoryHolderE
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.confirmationcode.GenerateConfirmationCodeAnswerModel
import com.elredex.domain.model.password.PasswordRecoveryModel
import com.elredex.presentation.di.module.changePasswordStoreModuleDefinition
import com.elredex.presentation.di.module.changePasswordViewModuleDefinition
import com.elredex.presentation.screens.account.idle
import com.elredex.presentation.screens.account.testAccount
import com.elredex.presentation.screens.confirmationcode.ui.model.ConfirmCodeArguments
import com.elredex.presentation.screens.profilesettings.changepassword.ui.model.ChangePasswordType
import com.google.android.material.textfield.TextInputLayout
import com.stopwatch.ex.rev.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {
    private val context = RuntimeEnvironment.getApplication()
    private val sent = mutableListOf<PasswordRecoveryModel>()
    private var answer: Result<GenerateConfirmationCodeAnswerModel> = Result.Success(GenerateConfirmationCodeAnswerModel(false, null, 45))

    private val modules = listOf(profileModule(), module {
        single { AccountDataUseCase(fake("getAccount" to { _ -> Result.Success(testAccount()) })) }
        single { RepositoryHolderE(fake<AuthApi>("generatePasswordRecoveryCode" to { a -> answer.also { sent += a[0] as PasswordRecoveryModel } })) }
        changePasswordStoreModuleDefinition()
        changePasswordViewModuleDefinition()
        // The confirmation screen it opens (auth's), over fakes: only the navigation to it is looked at here
        factory { com.elredex.presentation.screens.confirmationcode.mvi.ConfirmCodeStore(get(), get(), app.domain.usecase.UserAccessor(fake("getCachedUser" to { _ -> Result.Failure<Any>(errors = emptyMap()) })), delay.DelayUseCase(), get(), app.repository.RepositoryHolderA(fake()), app.account.BiometricUseCase(fake()), app.account.PasswordRecoveryUseCase(fake())) }
        com.elredex.presentation.di.module.ConfirmCodeViewModuleBlock(this)
    })

    private fun open(block: (androidx.navigation.NavController, android.view.View) -> Unit) = withProfileScreen(
        modules, R.id.changePasswordFragment, bundleOf("changePasswordType" to ChangePasswordType.CHANGE_BACK_OFFICE_PASSWORD)
    ) { nav, fragment -> block(nav, fragment.requireView()) }

    private fun android.view.View.type(id: Int, text: String) { requireViewById<TextView>(id).text = text; idle() }
    private fun android.view.View.continueClicked() { requireViewById<TextView>(R.id.tvContinue).performClick(); idle() }

    @Test
    fun aWeakPasswordTurnsTheChecklistRedAndSendsNothing() = open { nav, view ->
        view.type(R.id.etNewPassword, "abc")
        view.continueClicked()
        assertEquals(emptyList<PasswordRecoveryModel>(), sent)
        assertEquals(" ", view.requireViewById<TextInputLayout>(R.id.tilNewPasswordLayout).error)
        // length, digits, capital + special are red; letters and 3 distinct characters are met
        val colours = listOf(R.id.tvFirstPasswordCondition, R.id.tvFourthPasswordCondition, R.id.tvFifthPasswordCondition)
            .map { view.requireViewById<TextView>(it).currentTextColor }
        assertEquals(listOf(R.color.red_400, R.color.red_400, R.color.green_300).map { context.getColor(it) }, colours)
        assertEquals(R.id.changePasswordFragment, nav.currentDestination?.id)
    }

    @Test
    fun aStrongPasswordRequestsACodeAndOpensTheConfirmation() = open { nav, view ->
        view.type(R.id.etCurrentPassword, "OldPass1!")
        view.type(R.id.etNewPassword, "NewPass1!")
        view.continueClicked()
        assertEquals(listOf("OldPass1!" to "NewPass1!"), sent.map { it.currentBackofficePassword to it.newPassword })
        assertEquals(R.id.confirmCodeFragment, nav.currentDestination?.id)
        assertEquals(45, (nav.currentBackStackEntry!!.arguments!!.getParcelable<ConfirmCodeArguments>("confirmCodeArguments"))!!.resendCodeSeconds)
    }

    @Test
    fun theServersFieldErrorGoesUnderTheCurrentPassword() = open { nav, view ->
        answer = Result.Failure(errors = mapOf("currentBackofficePassword" to "Wrong password"))
        view.type(R.id.etCurrentPassword, "bad")
        view.type(R.id.etNewPassword, "NewPass1!")
        view.continueClicked()
        assertEquals("Wrong password", view.requireViewById<TextInputLayout>(R.id.tilCurrentPasswordLayout).error)
        assertEquals(R.id.changePasswordFragment, nav.currentDestination?.id)
    }
}
