/*
 * Turns each leverage-screen action and the current state into a pair of an optional new state and
 * an optional one-shot news event, reading all user-facing text from the label helper by key. The
 * loading flag is set when the screen opens or a leverage is picked, and cleared by every result
 * or error action. Actions not matched here yield null for both slots. The three private extension
 * helpers at the end build the pairs so that each branch names only what it changes.
 */
package com.elredex.presentation.screens.account.accountleverage.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.stopwatch.ex.rev.R
import labels.LabelHelper
class AccountLeverageReducer(
    private val labelHelper: LabelHelper
) : Reducer<AccountLeverageState, AccountLeverageAction, AccountLeverageNews> {

    /**
     * The first slot is the state to publish and the second is the news to emit; either may be
     * null, and the branches fill them only through react and reactWith.
     */
    override suspend fun reduce(
        state: AccountLeverageState,
        action: AccountLeverageAction
    ): Pair<AccountLeverageState?, AccountLeverageNews?> {
            return when (action) {
                is AccountLeverageAction.OnScreenOpened -> {
                    // The title label is read again on every open, and the flag stays true until a
                    // list, failure or network action clears it.
                    state.copy(isLoading = true, toolbarTitle = labelHelper.getLabel("mobile.account.leverage_title")).react()
                }

                is AccountLeverageAction.OnBackPressed -> {
                    // Back produces news only, so the state slot is null.
                    AccountLeverageNews.Comeback.react()
                }

                is AccountLeverageAction.OnLeverageSelected -> {
                    // Picking a leverage only raises the flag; it stays true until a
                    // SelectLeverage or network action below sets it false.
                    state.copy(isLoading = true).react()
                }

                is AccountLeverageAction.ShowWarningDialog -> {
                    // The chosen leverage travels inside the dialog news, and the state is left
                    // untouched.
                    AccountLeverageNews.ShowSelectDialog(
                        leverage = action.leverage,
                        title = labelHelper.getLabel("mobile.account.leverage_dialog.title"),
                        description = labelHelper.getLabel("mobile.account.leverage_dialog.description"),
                        positiveText = labelHelper.getLabel("mobile.account.leverage_dialog.positive_button"),
                        negativeText = labelHelper.getLabel("mobile.account.leverage_dialog.negative_button"),
                    ).react()
                }

                is AccountLeverageAction.SetLeveragesList -> {
                    // The incoming list replaces the old one wholesale rather than merging.
                    state.copy(isLoading = false, listOfLeverages = action.leverages).react()
                }

                is AccountLeverageAction.SelectLeverageSuccess -> {
                    // One pair carries both the cleared flag and the Comeback news.
                    state.copy(isLoading = false).reactWith(AccountLeverageNews.Comeback)
                }

                is AccountLeverageAction.SelectLeverageFailure -> {
                    // A null or blank message such as "  " falls back to the default error label;
                    // any other text is shown as given, and the screen stays open.
                    state.copy(isLoading = false).reactWith(
                        if (action.error.isNullOrBlank()) AccountLeverageNews.ShowError(
                            labelHelper.getLabel(
                                "mobile.error.default"
                            )
                        )
                        else
                            AccountLeverageNews.ShowError(action.error)
                    )

                }

                is AccountLeverageAction.GetLeveragesListFailure -> {
                    // The same fallback as the selection failure, but this news also leaves the
                    // screen because there is no list to show.
                    state.copy(isLoading = false).reactWith(
                        if (action.error.isNullOrBlank()) AccountLeverageNews.ComebackAndShowErrorMessage(
                            labelHelper.getLabel(
                                "mobile.error.default"
                            )
                        )
                        else
                            AccountLeverageNews.ComebackAndShowErrorMessage(action.error)
                    )

                }

                is AccountLeverageAction.GetLeveragesNetworkError -> {
                    // A network failure while loading the list leaves the screen and shows the
                    // network icon with its label.
                    state.copy(isLoading = false).reactWith(
                        AccountLeverageNews.ComebackAndShowNetworkMessage(
                            icon = R.drawable.ic_network_error,
                            message = labelHelper.getLabel(
                                "mobile.error.network"
                            )
                        )
                    )

                }

                is AccountLeverageAction.NetworkError -> {
                    // A network failure outside list loading keeps the screen open and shows the
                    // same icon and label.
                    state.copy(isLoading = false).reactWith(
                        AccountLeverageNews.ShowNetworkMessage(
                            icon = R.drawable.ic_network_error,
                            message = labelHelper.getLabel(
                                "mobile.error.network"
                            )
                        )
                    )
                }

                else -> null to null
            }
    }

    /**
     * Wraps a state with no news.
     */
    private fun AccountLeverageState.react(): Pair<AccountLeverageState?, AccountLeverageNews?> = this to null

    /**
     * Wraps news with a null state slot.
     */
    private fun AccountLeverageNews.react(): Pair<AccountLeverageState?, AccountLeverageNews?> = null to this

    /**
     * Pairs a state with news for branches that change both.
     */
    private fun AccountLeverageState.reactWith(news: AccountLeverageNews): Pair<AccountLeverageState?, AccountLeverageNews?> =
        this to news

}
