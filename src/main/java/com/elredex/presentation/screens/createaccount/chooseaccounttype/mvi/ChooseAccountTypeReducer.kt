/*
 * Turns each screen action and the current state into a pair of an optional new state and an
 * optional one-shot news event. Opening the screen sets the titles and turns on the skeleton. The
 * three account-type load outcomes turn the skeleton off and pass the lists on as news. Clicking a
 * type turns on the loader. The reference, verification-stub, failure and network outcomes turn
 * the loader off again and emit navigation or an error. Tab actions flip the two mutually
 * exclusive tab flags.
 */
package com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeAction.*
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeNews.OpenNextScreenWithError
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeNews.SetupDataAndError
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.ChooseAccountTypeFragmentDirections
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountType
import com.elredex.presentation.screens.createaccount.main.ui.model.CreateAccountMainArgument
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenArgument
import com.stopwatch.ex.rev.R
import labels.LabelHelper
class ChooseAccountTypeReducer(private val labelHelper: LabelHelper) :
    Reducer<ChooseAccountTypeState, ChooseAccountTypeAction, ChooseAccountTypeNews> {

    override suspend fun reduce(
        state: ChooseAccountTypeState,
        action: ChooseAccountTypeAction
    ): Pair<ChooseAccountTypeState?, ChooseAccountTypeNews?> {
        // A branch returns a null state when nothing changes, and any action not matched here
        // falls to the final else as a pair of nulls.
        return when (action) {

            is OnScreenOpened -> {
                // Every type except CHOOSE_ACCOUNT_TYPE_FROM_REAL gets the demo title, and that
                // includes any other value of the enum.
                val title = if (action.chooseAccountType != ChooseAccountType.CHOOSE_ACCOUNT_TYPE_FROM_REAL) {
                    labelHelper.getLabel("mobile.create_account.choose_account_type.demo_title")
                } else {
                    labelHelper.getLabel("mobile.create_account.choose_account_type.real_title")
                }

                // The skeleton stays on until one of the GetAccountsTypes outcomes below clears
                // it; the tab labels are read only on this action.
                Pair(
                    state.copy(
                        toolbarTitle = title,
                        tabOneLabel = labelHelper.getLabel("mobile.create_account.choose_account_type.tab_one_label"),
                        tabTwoLabel = labelHelper.getLabel("mobile.create_account.choose_account_type.tab_two_label"),
                        isLoadingSkeleton = true
                    ), null
                )
            }

            is OnAccountTypeClicked -> Pair(state.copy(isLoadingLoader = true), null)
            is OnBackPressed -> Pair(null, ChooseAccountTypeNews.ComeBack)
            is GetAccountsTypesSuccess -> {
                // Success uses the same news as the partial-error case and passes an empty error
                // message.
                Pair(
                    state.copy(isLoadingSkeleton = false),
                    SetupDataAndError(
                        action.listOfMt5AccountsTypes,
                        action.listOfMt4AccountsTypes,
                        ""
                    )
                )
            }
            is GetAccountsTypesSuccessWithError -> {
                Pair(
                    state.copy(isLoadingSkeleton = false),
                    SetupDataAndError(
                        action.listOfMt5AccountsTypes,
                        action.listOfMt4AccountsTypes,
                        action.errorMessage
                    )
                )
            }
            is GetAccountsTypesFailure -> {
                // A failed load still emits SetupDataAndError, with both lists empty, so the error
                // travels the same route as the data.
                Pair(
                    state.copy(isLoadingSkeleton = false),
                    SetupDataAndError(emptyList(), emptyList(), action.errorMessage)
                )
            }

            is GetAccountReferencesSuccessWithPossibleError -> {
                // Bundles the fetched references with the chosen platform, account type and
                // welcome flag as the argument for the create-account destination.
                val createAccountArgument = CreateAccountMainArgument(
                    action.openAccountReferencesModel,
                    action.platform,
                    action.accountType,
                    action.isWelcomeAccount
                )

                // Clears the loader set by OnAccountTypeClicked. Navigation is emitted even when
                // errorMessage is not empty, so both travel in one news event.
                Pair(
                    state.copy(isLoadingLoader = false),
                    OpenNextScreenWithError(
                        ChooseAccountTypeFragmentDirections.chooseAccountTypeToCreateAccountMain(
                            createAccountArgument
                        ),
                        action.errorMessage
                    )
                )
            }

            is OpenVerificationStubScreen -> {
                // The stub argument carries the screen type and the create-account argument, with
                // spaLocaleScenario passed by name.
                val verificationStubScreenArgument = VerificationStubScreenArgument(
                    action.verificationStubScreenType,
                    action.createAccountArgument,
                    spaLocaleScenario = action.spaLocaleScenario
                )
                // Only directions are given, so errorMessage takes its empty default.
                Pair(
                    state.copy(isLoadingLoader = false),
                    OpenNextScreenWithError(
                        ChooseAccountTypeFragmentDirections.chooseAccountTypeToVerificationStubScreen(
                            verificationStubScreenArgument
                        )
                    )
                )
            }


            is GetAccountReferencesFailure -> {
                // No directions are given here, so navDirections stays null and only the error
                // message is carried.
                Pair(
                    state.copy(isLoadingLoader = false),
                    OpenNextScreenWithError(errorMessage = action.errorMessage)
                )
            }


            is ErrorNetworkConnection -> {
                // Only the loader flag is reset and isLoadingSkeleton is left as it was; the
                // message comes from the network error label, shown with its icon.
                Pair(
                    state.copy(isLoadingLoader = false),
                    ChooseAccountTypeNews.ShowInfo(
                        R.drawable.ic_network_error,
                        labelHelper.getLabel("mobile.error.network")
                    )
                )
            }

            is OnMt5AccountsTypesSelected -> {
                // If isSelectedMt5Tab is false, selecting MT5 sets it true and sets MT4 false.
                // Selecting MT5 again while it is already true yields (null, null), so no state is
                // emitted.
                if (!state.isSelectedMt5Tab) {
                    Pair(
                        state.copy(
                            isSelectedMt5Tab = true,
                            isSelectedMt4Tab = false
                        ), null
                    )
                } else {
                    Pair(null, null)
                }
            }

            is OnMt4AccountsTypesSelected -> {
                // This mirrors the MT5 branch. For example, starting with MT5 selected, this gives
                // isSelectedMt5Tab false and isSelectedMt4Tab true.
                if (!state.isSelectedMt4Tab) {
                    Pair(
                        state.copy(
                            isSelectedMt5Tab = false,
                            isSelectedMt4Tab = true
                        ), null
                    )
                } else {
                    Pair(null, null)
                }
            }

            else -> Pair(null, null)
        }

    }
}
