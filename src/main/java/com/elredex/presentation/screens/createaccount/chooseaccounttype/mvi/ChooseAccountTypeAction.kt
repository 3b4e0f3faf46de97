/*
 * Defines every event the choose-account-type screen can handle under the shared Action type. It
 * covers user input (opening the screen, going back, tapping an account type, switching between
 * MT5 and MT4 lists) and the results of loading account types and account references. Objects
 * stand for events that carry no data, and data classes carry their payloads.
 */
package com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi

import com.elredex.domain.model.account.OpenAccountReferencesModel
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountType
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountTypeDataUiModel
import com.elredex.presentation.screens.createaccount.main.ui.model.CreateAccountMainArgument
import com.elredex.presentation.screens.spa.ui.model.SpaLocaleScenario
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenType

/**
 * Being sealed, a Kotlin when over these subclasses can be exhaustive without an else branch.
 */
sealed class ChooseAccountTypeAction: Action {
    data class OnScreenOpened(val chooseAccountType: ChooseAccountType) : ChooseAccountTypeAction()
    object OnBackPressed : ChooseAccountTypeAction()
    /**
     * The platform, accountType and isWelcomeAccount fields match the fields of
     * GetAccountReferencesSuccessWithPossibleError below.
     */
    data class OnAccountTypeClicked(
        val groupSetId: String,
        val platform: String,
        val accountType: String,
        val isWelcomeAccount: Boolean
    ) : ChooseAccountTypeAction()

    object OnMt5AccountsTypesSelected : ChooseAccountTypeAction()
    object OnMt4AccountsTypesSelected : ChooseAccountTypeAction()
    /**
     * The position is a plain Int with no range check in this type.
     */
    data class OnAccountTypePlatformChanged(val position: Int) : ChooseAccountTypeAction()


    data class GetAccountsTypesSuccess(
        val listOfMt5AccountsTypes: List<ChooseAccountTypeDataUiModel>,
        val listOfMt4AccountsTypes: List<ChooseAccountTypeDataUiModel>
    ) : ChooseAccountTypeAction()

    /**
     * Holds both lists together with a message, so a load can report data and an error at once.
     */
    data class GetAccountsTypesSuccessWithError(
        val listOfMt5AccountsTypes: List<ChooseAccountTypeDataUiModel>,
        val listOfMt4AccountsTypes: List<ChooseAccountTypeDataUiModel>,
        val errorMessage: String
    ) : ChooseAccountTypeAction()

    data class GetAccountsTypesFailure(val errorMessage: String) : ChooseAccountTypeAction()
    /**
     * Pairs the loaded references with the platform, account type and welcome flag that a click
     * supplies.
     */
    data class GetAccountReferencesSuccessWithPossibleError(
        val openAccountReferencesModel: OpenAccountReferencesModel,
        val platform: String,
        val accountType: String,
        val isWelcomeAccount: Boolean,
        val errorMessage: String = ""
    ) : ChooseAccountTypeAction()
    data class OpenVerificationStubScreen(
        val verificationStubScreenType: VerificationStubScreenType,
        val createAccountArgument: CreateAccountMainArgument,
        val spaLocaleScenario: SpaLocaleScenario
    ) : ChooseAccountTypeAction()

    data class GetAccountReferencesFailure(val errorMessage: String) : ChooseAccountTypeAction()
    /**
     * Unlike the other failure actions, this one carries no message.
     */
    object ErrorNetworkConnection : ChooseAccountTypeAction()
}
