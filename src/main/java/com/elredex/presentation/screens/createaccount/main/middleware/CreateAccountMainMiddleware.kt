/*
 * Turns each action of the create-account form into the next action to dispatch: a screen refresh,
 * a navigation request, an error state or the outcome of a network call. The screen state is kept
 * in mutable fields that outlive a single action, so OnScreenOpened has to run first to load the
 * arguments and the sorted currency list. Picker results come back through OnScreenOpened's child
 * result, and they, balance edits and phone edits all end in getUiDataByCurrency, which recomputes
 * leverage, fixed rate and agreement text from those fields. OnCreateClicked validates the form,
 * then either creates a demo or real account directly or, for welcome accounts, requests a
 * confirmation code and passes the collected data on.
 */
package com.elredex.presentation.screens.createaccount.main.middleware

import android.content.Context
import android.os.Parcelable
import app.account.CreateNewRealAccountUseCase
import app.account.CreateNewDemoAccountUseCase
import app.account.GenerateCreateWelcomeAccountCodeUseCase
import analytics.SendAnalyticsEvent
import currency.GetCurrencySymbolByCodeUseCase
import app.domain.grace.AppUtils
import app.domain.usecase.UserAccessor
import labels.LabelHelper
import com.apollographql.apollo3.api.Optional
import passwordcondition.PasswordConditionUiModel
import app.trading.input.TradingPlatform
import com.elredex.domain.model.account.AccountGroupModel
import com.elredex.domain.model.account.CreateAccountRecoveryModel
import com.elredex.domain.model.account.CreateDemoAccountModel
import com.elredex.domain.model.account.CreateRealAccountModel
import com.elredex.domain.model.account.LeverageWithThresholdModel
import com.elredex.domain.model.account.LeveragesByCurrencyModel
import com.elredex.domain.model.analytics.AccountAnalyticsModel
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import extensions.toErrorMessage as errorsToMessage
import extensions.orFalse as isTrue
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.confirmationcode.ui.model.ConfirmCodeArguments
import com.elredex.presentation.screens.createaccount.currency.ui.model.CurrencyUiModel
import com.elredex.presentation.screens.createaccount.fixedrate.ui.model.FixedRateUiModel
import com.elredex.presentation.screens.createaccount.leverage.ui.model.LeverageUiModel
import com.elredex.presentation.screens.createaccount.main.mvi.CreateAccountMainAction
import com.elredex.presentation.screens.createaccount.main.ui.model.CreateAccountMainArgument
import kotlin.coroutines.cancellation.CancellationException

class CreateAccountMainMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    // Use cases.
    private val createNewRealAccountUseCase: CreateNewRealAccountUseCase,
    private val createNewDemoAccountUseCase: CreateNewDemoAccountUseCase,
    private val generateCreateWelcomeAccountCodeUseCase: GenerateCreateWelcomeAccountCodeUseCase,
    private val getUserDataUseCase: UserAccessor,
    private val sendAnalyticsEvent: SendAnalyticsEvent,
    private val getCurrencySymbolByCodeUseCase: GetCurrencySymbolByCodeUseCase
) : Middleware<CreateAccountMainAction>() {
    // Variables.
    var mainArgs: CreateAccountMainArgument? = null
    /**
     * Currency entries ordered from highest to lowest priority; rebuilt from the arguments on
     * every OnScreenOpened.
     */
    var listOfLeveragesByCurrencyFromPriority: List<LeveragesByCurrencyModel> = emptyList()
    /**
     * Currency the form currently shows; null until a currency is picked or getUiDataByCurrency
     * falls back to the first entry of the priority list.
     */
    var currentLeveragesByCurrency: LeveragesByCurrencyModel? = null
    /**
     * When true, the next getUiDataByCurrency keeps currentLeverageValue instead of replacing it
     * with the computed default; that call always clears it again.
     */
    var needSetCustomLeverage = false
    /**
     * Leverage value without the "1:" prefix; empty means no choice yet, so the default is
     * computed.
     */
    var currentLeverageValue = ""
    var listOfCurrentLeverages: List<LeverageWithThresholdModel> = emptyList()
    /**
     * Mutable so getUiDataByCurrency can clear and refill the same list in place.
     */
    var listOfCurrentFixedRate: MutableList<AccountGroupModel> = ArrayList()
    /**
     * Empty means nothing chosen yet, "-1" means the "no fixed rate" entry, any other value is an
     * account group id.
     */
    var currentFixedRateId = ""
    /**
     * Kept as text because it mirrors the balance input; parsed only for the demo leverage filter
     * and the demo request.
     */
    var currentBalanceValue = "200"
    var currentPhoneNumber = ""
    var currencySymbol = ""
    /**
     * Set by the first OnCreateClicked and not cleared anywhere in this class, so later password
     * checks report errors and OnScreenOpened stops reloading the phone number.
     */
    var isButtonContinueClicked = false

    /**
     * Returns the follow-up action, or null when an action needs no response.
     */
    override suspend fun effect(action: CreateAccountMainAction): CreateAccountMainAction? {
        return when (action) {
            is CreateAccountMainAction.OnScreenOpened -> {
                // Fields.
                mainArgs = action.createAccountMainArgs
                // sortedBy puts null priorities first, so after asReversed they end up last and
                // the highest priority comes first.
                listOfLeveragesByCurrencyFromPriority = mainArgs?.openAccountReferencesModel?.leveragesByCurrency?.let {
                    it.sortedBy { model -> model.currency?.priority }.asReversed()
                } ?: emptyList()
                // After a create attempt the phone the user typed is kept rather than overwritten
                // by the stored profile phone when the screen reopens.
                if (!isButtonContinueClicked) {
                    currentPhoneNumber = getPhoneNumber()
                }
                // Uses the first currency in priority order when none is selected yet; a currency
                // returned by the picker replaces this symbol in updateDataUsingNavigationResult
                // below.
                currencySymbol = getCurrencySymbolByCodeUseCase.getCurrencySymbol(
                    (currentLeveragesByCurrency ?: listOfLeveragesByCurrencyFromPriority.firstOrNull())?.currency?.currency ?: ""
                )

                // Data that received from child navigation.
                updateDataUsingNavigationResult(action.childFragmentResult)

                // Text fields.
                getUiDataByCurrency()
            }
            is CreateAccountMainAction.OnBackPressed -> {
                // A null flag counts as false, so only an explicit SPA navigation returns to the
                // main screen.
                if (mainArgs?.isNavigationFromSpa != true) CreateAccountMainAction.ComeBack
                else CreateAccountMainAction.ComeBackToMainScreen
            }
            is CreateAccountMainAction.OnCurrencyClicked -> {
                // Builds the currency picker list in priority order and marks the entry whose id
                // matches the current currency.
                CreateAccountMainAction.OpenSelectCurrency(
                    ArrayList<CurrencyUiModel>(
                        listOfLeveragesByCurrencyFromPriority.size
                    ).apply {
                        listOfLeveragesByCurrencyFromPriority.forEach {
                            // The display text is the currency code followed by its symbol in
                            // parentheses; a missing code gives an empty code and the symbol of an
                            // empty code.
                            CurrencyUiModel(
                                it.currency?.groupSetId ?: "",
                                it.currency?.id ?: "",
                                (it.currency?.currency ?: "") + " (" + getCurrencySymbolByCodeUseCase.getCurrencySymbol(it.currency?.currency ?: "") + ")",
                                it.currency?.priority ?: 0,
                                it.currency?.groupId ?: "",
                                it.currency?.id == currentLeveragesByCurrency?.currency?.id
                            ).also { add(it) }
                        }
                    }
                )
            }
            is CreateAccountMainAction.OnLeverageClicked -> {
                // Offers only the leverages computed by the last getUiDataByCurrency call, so for
                // demo accounts it already reflects the balance filter.
                CreateAccountMainAction.OpenSelectLeverage(
                    ArrayList<LeverageUiModel>(
                        listOfCurrentLeverages.size
                    ).apply {
                        listOfCurrentLeverages.forEach {
                            LeverageUiModel(
                                it.id ?: "",
                                it.value ?: "",
                                it.value == currentLeverageValue
                            ).also { add(it) }
                        }
                    }
                )
            }
            is CreateAccountMainAction.OnFixedRateClicked -> {
                // Each entry shows either the "no fixed rate" label or a rate text; with label
                // "3.5" and currency "EUR" the text is "1USD:3.5EUR".
                CreateAccountMainAction.OpenSelectFixedRate(
                    ArrayList<FixedRateUiModel>(
                        listOfCurrentFixedRate.size
                    ).apply {
                        listOfCurrentFixedRate.forEach {
                            FixedRateUiModel(
                                it.id ?: "",
                                if (it.id == "-1") it.label ?: "" else "1USD:${it.label}${it.currency}",
                                it.id == ("-1".takeIf { currentFixedRateId.isEmpty() } ?: currentFixedRateId)
                            ).also { add(it) }
                        }
                    }
                )
            }
            is CreateAccountMainAction.OnBalanceChanged -> {
                // An unchanged balance produces no action, which avoids a refresh on every
                // identical text event.
                if (action.newBalanceValue == currentBalanceValue) null
                else {
                    // needSetCustomLeverage stays false here, so the recompute resets the leverage
                    // to the default for the new balance.
                    currentBalanceValue = action.newBalanceValue

                    // Text fields.
                    getUiDataByCurrency()
                }
            }
            is CreateAccountMainAction.OnPhoneNumberChanged -> {
                if (action.newPhoneNumber == currentPhoneNumber) null
                else {
                    currentPhoneNumber = action.newPhoneNumber
                    // The phone edit must not touch the leverage, so the flag makes the recompute
                    // keep the user's current choice.
                    needSetCustomLeverage = true

                    // Text fields.
                    getUiDataByCurrency()
                }
            }
            is CreateAccountMainAction.OnTradingPasswordChanged -> {
                // The pair carries the error text first and the strength conditions second; the
                // text is empty until the continue button has been pressed.
                checkPasswordValidation(action.newTradingPassword).let {
                    CreateAccountMainAction.UpdateTradingPassword(
                        it.first,
                        it.second
                    )
                }
            }
            is CreateAccountMainAction.OnInvestorPasswordChanged -> {
                checkPasswordValidation(action.newInvestorPassword).let {
                    CreateAccountMainAction.UpdateInvestorPassword(
                        it.first,
                        it.second
                    )
                }
            }
            is CreateAccountMainAction.OnCreateClicked -> {
                // Set before validation so checkPasswordValidation starts returning error texts
                // from this click on.
                isButtonContinueClicked = true
                // A password is validated only when its auto-generation flag is explicitly false;
                // when auto-generation is on or unknown, an empty pair is used and cannot cause an
                // error.
                val mainPasswordData = if (currentLeveragesByCurrency?.mainPasswordAutoGenerationEnabled?.not() == true)
                    checkPasswordValidation(action.mainPassword) else Pair("", PasswordConditionUiModel())
                val investorPasswordData = if (currentLeveragesByCurrency?.investorPasswordAutoGenerationEnabled?.not() == true)
                    checkPasswordValidation(action.investorPassword) else Pair("", PasswordConditionUiModel())
                // The phone is required only for welcome accounts and the balance only for demo
                // accounts; every other case is valid by default.
                val validPhoneNumber = (mainArgs?.isWelcomeAccount != true) || (action.phoneNumber.isNotEmpty())
                val validBalance = (mainArgs?.accountType != "demo") || (currentBalanceValue.isNotEmpty())

                // Create new account or generation confirmation code using current data.
                if (mainPasswordData.first.isNotEmpty() || investorPasswordData.first.isNotEmpty()
                    || !validPhoneNumber || !validBalance)
                    // A single space is a non-empty error marker that flags a field as invalid
                    // without showing message text.
                    CreateAccountMainAction.ScreenHasError(
                        mainPasswordData.first,
                        mainPasswordData.second,
                        investorPasswordData.first,
                        investorPasswordData.second,
                        if (validPhoneNumber) "" else " ",
                        if (validBalance) "" else " "
                    )
                else {
                    // Welcome accounts are not created here: a code is sent to the phone and the
                    // form data goes on to the confirmation screen.
                    if (mainArgs?.isWelcomeAccount == true) {
                        generateConfirmationCodeForCreateWelcomeAccount(
                            action.phoneNumber,
                            action.mainPassword,
                            action.investorPassword
                        )
                    }
                    else {
                        createNewAccount(action.mainPassword, action.investorPassword)
                    }
                }
            }
            else -> null
        }
    }

    /**
     * Applies the result of a child picker; any other or null parcelable leaves the state
     * unchanged.
     */
    private suspend fun updateDataUsingNavigationResult(parcelable: Parcelable?) {
        when (parcelable) {
            is CurrencyUiModel -> {
                // Find new currency model.
                currentLeveragesByCurrency = listOfLeveragesByCurrencyFromPriority.first { it.currency?.id == parcelable.id }

                // Reset so that the default leverage of the selected currency is set.
                currentLeverageValue = ""

                // Reset to the "no fixed rate" entry for the selected currency.
                currentFixedRateId = "-1"

                currencySymbol = getCurrencySymbolByCodeUseCase.getCurrencySymbol(
                    currentLeveragesByCurrency?.currency?.currency ?: ""
                )
            }
            is LeverageUiModel -> {
                // Marks the picked value as a user choice so getUiDataByCurrency keeps it instead
                // of the default.
                needSetCustomLeverage = true
                currentLeverageValue = parcelable.leverageValue
            }
            is FixedRateUiModel -> {
                currentFixedRateId = parcelable.fixedRateId
            }
        }
    }

    /**
     * Recomputes leverages, default leverage, fixed-rate list and agreement text from the current
     * fields, writes them back into those fields and returns one UpdateUiByCurrency with the whole
     * form state.
     */
    private suspend fun getUiDataByCurrency(): CreateAccountMainAction {
        // Select the first element of the list of leverages by currency when none is selected.
        currentLeveragesByCurrency = currentLeveragesByCurrency?: if (listOfLeveragesByCurrencyFromPriority.isNotEmpty()) listOfLeveragesByCurrencyFromPriority.first() else null

        // Demo account.
        // Leverages whose threshold is below the account balance are removed.
        val isDemoAccount = mainArgs?.accountType == "demo"
        listOfCurrentLeverages = if (isDemoAccount) {
            // Example with balance "200": thresholds 100, 500 and null keep 500 and null; an empty
            // balance counts as 0 and unparsable text also as 0.
            currentLeveragesByCurrency?.leveragesWithThreshold?.filter {
                it.threshold?.let { threshold ->
                    threshold.toDouble() >= (currentBalanceValue.ifEmpty { "0" }.toDoubleOrNull() ?: 0.0)
                } ?: true
            }?.sortedByDescending { it.threshold }
                ?: emptyList()
        }
        else {
            // Real accounts sort by numeric value, highest first; values that are not integers
            // sort after the numeric ones.
            currentLeveragesByCurrency?.leveragesWithThreshold?.sortedByDescending { it.value?.toIntOrNull() }
                ?: emptyList()
        }

        // Here we select the default leverage value.
        currentLeverageValue = if (listOfCurrentLeverages.isNotEmpty()) {
            // The default is the entry right after "3000", or "3000" itself if it is last:
            // ["3000","2000","1000"] gives "2000", ["5000","3000"] gives "3000", and a list
            // without "3000" gives its first value.
            var index = listOfCurrentLeverages.indexOfFirst { it.value == "3000" }
            when {
                index == -1 -> { listOfCurrentLeverages.first().value ?: "" }
                else -> {
                    index += 1
                    if (listOfCurrentLeverages.size > index) {
                        listOfCurrentLeverages[index].value ?: ""
                    } else {
                        listOfCurrentLeverages[--index].value ?: ""
                    }
                }
            }
        } else { "" }.takeIf {
            // The computed default is used when nothing is chosen, or when it differs and the
            // choice is not marked custom; otherwise the current value stays, e.g. a picked "500"
            // survives a phone edit.
            currentLeverageValue.isEmpty() || (currentLeverageValue != it && !needSetCustomLeverage)
        } ?: currentLeverageValue
        // Cleared so a later refresh, such as a balance change, falls back to the default again.
        needSetCustomLeverage = false

        // Rebuild the fixed rate list; when it has entries, a "-1" entry for no fixed rate is put first.
        var fixedRate = ""
        // Only groups marked as fixed-rate are collected, in the order the currency model lists
        // them.
        listOfCurrentFixedRate.clear()
        currentLeveragesByCurrency?.accountGroups?.forEach {
            if (it.isFixedRate) {
                listOfCurrentFixedRate.add(it)
            }
        }
        if (listOfCurrentFixedRate.isNotEmpty()) {
            // The sentinel entry with id "-1" and the localized "nothing" label always sits at
            // index 0, so the picker offers it first.
            listOfCurrentFixedRate.add(0,
                AccountGroupModel("", "-1", labelHelper.getLabel("mobile.create_account.fixed_rate.nothing"), true)
            )
            // The "-1" sentinel becomes the choice when nothing has been chosen yet; a currency
            // change sets it explicitly in updateDataUsingNavigationResult.
            if (currentFixedRateId.isEmpty()) {
                currentFixedRateId = "-1"
            }

            // first throws NoSuchElementException if currentFixedRateId is not in the rebuilt
            // list.
            fixedRate = listOfCurrentFixedRate.first {
                it.id == currentFixedRateId
            }.let {
                // Same text format as the picker entries, so the field and the list show the same
                // text.
                if (it.id == "-1") it.label ?: "" else "1USD:${it.label}${it.currency}"
            }
        }

        // Only the first bonus setting is used; a null or empty list gives no bonus name.
        val bonusSetting = mainArgs?.openAccountReferencesModel?.bonusSettings?.takeUnless { it.isEmpty() }?.let {
            it.first()
        }
        val bonusName = bonusSetting?.name ?: ""
        // The bonus name becomes a link only when both the name and the rules link are non-empty;
        // otherwise the plain name, possibly empty, goes into the terms text.
        val fullText = if (bonusName.isNotEmpty() && (bonusSetting?.bonusRulesLink ?: "").isNotEmpty()) {
            "<a href='${bonusSetting?.bonusRulesLink}'>${bonusSetting?.name}</a>"
        } else bonusName
        // The bonus text fills the format placeholder of the terms label, and the result goes
        // through fromHtml and then replaceUrlSpans.
        val agreement = AppUtils.replaceUrlSpans(AppUtils.fromHtml(String.format(
            labelHelper.getLabel("mobile.create_account.terms_of_agreement"),
            fullText
        )))

        // The trading password field shows when the flag is false or null, the investor field only
        // when the flag is explicitly false.
        val mainPasswordEnabled = currentLeveragesByCurrency?.mainPasswordAutoGenerationEnabled != true
        val investorPasswordEnabled = currentLeveragesByCurrency?.investorPasswordAutoGenerationEnabled?.not() == true
        // For KWD the code itself is shown instead of the symbol; every other currency uses
        // currencySymbol.
        val currencyCode = (
            currentLeveragesByCurrency?.currency?.currency ?: ""
        ).takeIf { it == "KWD" } ?: currencySymbol
        return CreateAccountMainAction.UpdateUiByCurrency(
            needShowBonusField = mainArgs?.isWelcomeAccount ?: false,
            bonusValue = bonusName,
            isCurrencyActive = mainArgs?.isWelcomeAccount != true,
            currencyValue = currentLeveragesByCurrency?.currency?.currency ?: "",
            currencySymbol = currencyCode,
            needShowFixedRate = listOfCurrentFixedRate.isNotEmpty(),
            fixedRateValue = fixedRate,
            leverageValue = "1:${currentLeverageValue}",
            needShowBalance = isDemoAccount,
            balanceValue = currentBalanceValue,
            needShowPhone = mainArgs?.isWelcomeAccount ?: false,
            phoneNumber = currentPhoneNumber,
            needShowTradingPassword = mainPasswordEnabled,
            needShowInvestorPassword = investorPasswordEnabled,
            confirmationText = agreement,
            needShowConfirmationInfo = mainArgs?.isWelcomeAccount ?: false
        )
    }

    /**
     * Sends a demo or real account request built from the current state and turns the response
     * into a success or failure action, sending an analytics event either way.
     */
    private suspend fun createNewAccount(mainPassword: String, investorPassword: String): CreateAccountMainAction {
        // With no network, no request is made and no analytics event is sent.
        if (!AppUtils.isNetworkConnected(context))
            return CreateAccountMainAction.ErrorNetworkConnection

        // Only the exact value "mt5" selects MT5; any other value, including null, gives MT4.
        val platform = when (mainArgs?.platform == "mt5") {
            true -> TradingPlatform.mt5
            false -> TradingPlatform.mt4
        }
        // The sentinel "-1" and an empty id both mean no fixed rate, so the field is left out of
        // the request.
        val fixedRate = if (currentFixedRateId.isNotEmpty() && currentFixedRateId != "-1")
            Optional.Present(currentFixedRateId)
        else
            Optional.Absent
        // Empty passwords are sent as absent fields, which only the real account request uses.
        val mainPasswordNotEmpty = if (mainPassword.isEmpty()) Optional.Absent else Optional.Present(mainPassword)
        val investorPasswordNotEmpty = if (investorPassword.isEmpty()) Optional.Absent else Optional.Present(investorPassword)
        // The real account request never carries a bonus id here.
        val bonusId = Optional.Absent
        return try {
            val result =
                if (mainArgs?.accountType == "demo") {
                    val model = CreateDemoAccountModel(
                        platform = platform,
                        groupId = currentLeveragesByCurrency?.currency?.groupId ?: "",
                        leverage = currentLeverageValue,
                        mainPassword,
                        balance = currentBalanceValue.toDouble()
                    )
                    createNewDemoAccountUseCase.createDemoAccount(model)
                }
                else {
                    val model = CreateRealAccountModel(
                        platform = platform,
                        groupId = currentLeveragesByCurrency?.currency?.groupId ?: "",
                        accountGroupId = fixedRate,
                        leverage = currentLeverageValue,
                        mainPassword = mainPasswordNotEmpty,
                        investorPassword = investorPasswordNotEmpty,
                        bonusSettingId = bonusId
                    )
                    createNewRealAccountUseCase.createRealAccount(model)
                }

            // Success sends the analytics event before the navigation action; failure uses the
            // default error label when the joined error text is empty.
            when (result) {
                is Result.Success -> {
                    val accountAnalyticsModel = AccountAnalyticsModel(
                        platform = (mainArgs?.platform ?: "").uppercase(),
                        accountId = result.value.accountId,
                        serverName = result.value.serverName,
                        isWelcome = mainArgs?.isWelcomeAccount.isTrue()
                    )
                    sendAnalyticsEvent.send(AnalyticsEvent.SuccessCreateAccount(accountAnalyticsModel))
                    CreateAccountMainAction.CreateNewAccountSuccess(
                        platform = mainArgs?.platform ?: "",
                        accountType = mainArgs?.accountType ?: "",
                        isWelcomeAccount = mainArgs?.isWelcomeAccount.isTrue(),
                        accountNumber = result.value.accountNumber,
                        serverName = result.value.serverName,
                        isWallet = result.value.isWallet,
                        accountId = result.value.accountId
                    )
                }
                is Result.Failure -> {
                    val message = result.errors.errorsToMessage().ifEmpty {
                        labelHelper.getLabel("mobile.error.default")
                    }
                    sendFailCreateAccountEvent(message)
                    CreateAccountMainAction.CreateNewAccountFailure(
                        errorMessage = message
                    )
                }
            }
        } catch (throwable: CancellationException) {
            // Rethrown so coroutine cancellation is not reported as a failed account creation.
            throw throwable
        } catch (throwable: Exception) {
            // The exception text goes only to analytics; the user sees the default error label.
            sendFailCreateAccountEvent(throwable.localizedMessage)
            CreateAccountMainAction.CreateNewAccountFailure(
                errorMessage = labelHelper.getLabel("mobile.error.default")
            )
        }
    }

    /**
     * Requests a confirmation code for the phone and packs everything needed to create the welcome
     * account later into ConfirmCodeArguments.
     */
    private suspend fun generateConfirmationCodeForCreateWelcomeAccount(
        phone: String,
        mainPassword: String,
        investorPassword: String
    ) : CreateAccountMainAction {
        if (!AppUtils.isNetworkConnected(context))
            return CreateAccountMainAction.ErrorNetworkConnection

        // The "-1" sentinel is sent as an empty string; an empty id stays empty.
        val fixedRate = if (currentFixedRateId == "-1") "" else currentFixedRateId
        // Uses the id of the first bonus setting, or an empty string when there is none.
        val bonusId = mainArgs?.openAccountReferencesModel?.bonusSettings?.takeUnless { it.isEmpty() }?.let {
            it.first()
        }?.id ?: ""
        return try {
            val result = generateCreateWelcomeAccountCodeUseCase.generateWelcomeAccountCode(phone)
            when (result) {
                is Result.Success -> {
                    // The PIN is left empty here; resendCodeSeconds falls back to 30 when the
                    // response has no expiry.
                    val data = ConfirmCodeArguments(
                        parentToolbarTitle = labelHelper.getLabel("mobile.create_account.title_welcome"),
                        resendCodeSeconds = result.value.secondsToExpire ?: 30,
                        createAccountRecoveryModel = CreateAccountRecoveryModel(
                            phoneNumber = phone,
                            pinCode = "",
                            accountGroupId = currentLeveragesByCurrency?.currency?.groupId ?: "",
                            accountLeverage = currentLeverageValue,
                            accountFixedRate = fixedRate,
                            mainPassword = mainPassword,
                            investorPassword = investorPassword,
                            platform = mainArgs?.platform ?: "",
                            bonusSettingsId = bonusId,
                            accountType = mainArgs?.accountType ?: "",
                            isWelcomeAccount = mainArgs?.isWelcomeAccount.isTrue()
                        )
                    )
                    CreateAccountMainAction.GenerateCodeSuccess(
                        confirmCodeArguments = data
                    )
                }
                is Result.Failure -> {
                    val message = result.errors.errorsToMessage().ifEmpty {
                        labelHelper.getLabel("mobile.error.default")
                    }
                    // Request errors are joined into one message, with the default label when the
                    // result is empty.
                    CreateAccountMainAction.GenerateCodeFailure(
                        errorMessage = message
                    )
                }
            }
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: Exception) {
            CreateAccountMainAction.CreateNewAccountFailure(
                errorMessage = labelHelper.getLabel("mobile.error.default")
            )
        }
    }

    /**
     * A failed user lookup gives an empty phone instead of an error action.
     */
    private suspend fun getPhoneNumber(): String {
        return when (val result = getUserDataUseCase.getUser()) {
            is Result.Success -> { result.value.phone }
            is Result.Failure -> { "" }
        }
    }

    /**
     * Returns an error marker and the strength conditions; the flag is passed in so conditions are
     * judged according to whether continue has been pressed.
     */
    private fun checkPasswordValidation(password: String): Pair<String, PasswordConditionUiModel> {
        val passwordCondition = AppUtils.passwordStrength(password, isButtonContinueClicked)
        // Before the first continue click this is always empty, so typing shows only the
        // conditions and no field error.
        val errorText = if (isButtonContinueClicked && passwordCondition.hasError()) " " else ""

        return Pair(
            first = errorText,
            second = passwordCondition
        )
    }

    /**
     * A null message, such as a missing localizedMessage, is sent as an empty string.
     */
    private suspend fun sendFailCreateAccountEvent(message: String?) {
        sendAnalyticsEvent.send(
            AnalyticsEvent.FailureCreateAccount(message ?: "")
        )
    }
}
