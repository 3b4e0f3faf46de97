/*
 * Turns leverage screen actions into follow-up actions. On screen open it stores the account id,
 * checks the network and loads the account through the injected use case. The load records the
 * current leverage and open positions count in public fields and maps the available leverages to
 * UI models with the current one flagged. On a click it may ask for a warning dialog first, or
 * check the network and submit the change. OnScreenOpened has to run first, since the change
 * request and the warning check read the fields it fills.
 */
package com.elredex.presentation.screens.account.accountleverage.middleware

import android.content.Context
import app.account.ChangeLeverageUseCase
import app.account.SignInSocialNetworkUseCase
import app.domain.grace.AppUtils
import app.domain.grace.isNetworkConnected
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.ChangeLeverageModel
import com.elredex.domain.model.account.LeverageWithThresholdModel
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountleverage.mvi.AccountLeverageAction
import com.elredex.presentation.screens.account.accountleverage.ui.model.AccountLeverageUiModel
import extensions.intOrZero
import extensions.toErrorMessage
import kotlin.coroutines.cancellation.CancellationException

class AccountLeverageMiddleware(
    private val context: Context,
    private val getAccountByIdUseCase: SignInSocialNetworkUseCase,
    private val changeLeverageUseCase: ChangeLeverageUseCase,
) : Middleware<AccountLeverageAction>() {

    //region Leverage state
    var currentAccountId: String? = null
    /**
     * Empty until getLeverages succeeds; each available leverage value, minus its first two
     * characters, is compared against it.
     */
    var currentAccountLeverage: String = ""
    /**
     * Stays 0 until a successful load, so before that the open-positions warning in
     * OnLeverageClicked never triggers.
     */
    var currentOpenedPositionsAmount: Int = 0
    var listOfLeverages: List<AccountLeverageUiModel> = listOf()
    //endregion

    //region Functionality
    private suspend fun getLeverages(accountId: String): AccountLeverageAction {
        try {
            // Success updates the shared leverage fields before returning the mapped list, and
            // Failure returns the use case's error text. A mapping exception, such as substring on
            // a value shorter than two characters, is caught below and ends in a failure with an
            // empty message.
            when (val leveragesResult = getAccountByIdUseCase(accountId)) {
                is Result.Success -> {
                    val account = leveragesResult.value
                    currentOpenedPositionsAmount = account.openedPositionsAmount.intOrZero()
                    currentAccountLeverage = account.leverage ?: ""
                    val modelList = account.availableLeverages
                    listOfLeverages = modelList.map { mapLeverageWithThresholdModelToUiModel(it, currentAccountLeverage) }
                    return AccountLeverageAction.SetLeveragesList(listOfLeverages)
                }

                is Result.Failure -> {
                    return AccountLeverageAction.GetLeveragesListFailure(leveragesResult.errors.toErrorMessage())
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not reported as a load failure.
            throw e
        } catch (e: Exception) {
            // Any error falls through to the generic failure below
        }
        return AccountLeverageAction.GetLeveragesListFailure("")
    }

    private suspend fun changeLeverage(selectedLeverage: AccountLeverageUiModel): AccountLeverageAction {
        try {
            // The account id is empty if OnScreenOpened has not run. The sent value drops the
            // first two characters of leverageValue, and a shorter value throws, which ends in a
            // failure with an empty message.
            val model = ChangeLeverageModel(currentAccountId.orEmpty(), selectedLeverage.leverageValue.substring(2))
            when (val changeResult = changeLeverageUseCase(model)) {
                is Result.Success -> {
                    return AccountLeverageAction.SelectLeverageSuccess
                }

                is Result.Failure -> {
                    return AccountLeverageAction.SelectLeverageFailure(changeResult.errors.toErrorMessage())
                }
            }
        } catch (e: Exception) {
            // Any error falls through to the generic failure below
        }
        return AccountLeverageAction.SelectLeverageFailure("")
    }
    //endregion

    //region Mapping
    private fun mapLeverageWithThresholdModelToUiModel(
        dataModel: LeverageWithThresholdModel,
        currentAccountLeverage: String
    ): AccountLeverageUiModel {
        return AccountLeverageUiModel(
            leverageId = dataModel.id.orEmpty(),
            leverageValue = dataModel.value.orEmpty(),
            isLeverageSelected = dataModel.value.orEmpty().substring(2) == currentAccountLeverage
        )
    }
    //endregion

    //region Helpers
    private fun isLeverageLessCurrent(selectedLeverage: String) =
        AppUtils.isVersionOlder(selectedLeverage.substring(2), currentAccountLeverage)
    //endregion

    override suspend fun effect(action: AccountLeverageAction): AccountLeverageAction? {
        when (action) {
            is AccountLeverageAction.OnScreenOpened -> {
                // Stored before the network check so that a later change request still has the id
                // even when loading fails.
                currentAccountId = action.accountId
                if (!context.isNetworkConnected()) {
                    return AccountLeverageAction.GetLeveragesNetworkError
                }
                return getLeverages(action.accountId)
            }

            is AccountLeverageAction.OnLeverageClicked -> {
                if (!action.leverage.isLeverageSelected) {
                    // With positions open and the trimmed selected value older than the current
                    // leverage per AppUtils.isVersionOlder, a warning dialog is requested instead
                    // of a change; OnLeverageSelected later submits without this check.
                    if (currentOpenedPositionsAmount != 0 && isLeverageLessCurrent(action.leverage.leverageValue)) {
                        return AccountLeverageAction.ShowWarningDialog(action.leverage)
                    }
                    if (!context.isNetworkConnected()) {
                        return AccountLeverageAction.NetworkError
                    }
                    return changeLeverage(action.leverage)
                }
                // Clicking the already selected leverage produces no follow-up action.
                return null
            }

            is AccountLeverageAction.OnLeverageSelected -> {
                if (!context.isNetworkConnected()) {
                    return AccountLeverageAction.NetworkError
                }
                return changeLeverage(action.leverage)
            }

            else -> return null
        }
    }

}
