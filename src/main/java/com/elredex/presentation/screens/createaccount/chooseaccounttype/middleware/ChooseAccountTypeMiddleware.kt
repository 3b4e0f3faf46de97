/*
 * Turns actions from the choose-account-type screen into follow-up actions: opening the screen
 * loads all account types, clicking a type loads its references, and a platform tab change maps to
 * an MT5 or MT4 selection action. Both loads go through getDataFromUseCases, which returns a
 * network-error action when offline and otherwise picks the path by whether a ChooseAccountType
 * other than NOTING was passed. Account types are filtered by live or demo server availability,
 * mapped to UI models that share one set of labels, and split by platform string. Loading
 * references may instead lead to a verification stub screen, and in the mandatory flow it also
 * sets the mutable spaLocaleScenario carried by that action. Failures and unexpected exceptions
 * become failure actions, while coroutine cancellation is rethrown.
 */
package com.elredex.presentation.screens.createaccount.chooseaccounttype.middleware

import android.content.Context
import app.account.GetAllAccountsTypesUseCase
import app.account.GetAccountReferencesUseCase
import app.domain.grace.AppUtils
import app.domain.grace.isIdentityExpiryWarning
import app.domain.usecase.UserAccessor
import datetime.DateTimeHelper
import com.elredex.domain.model.account.AccountReferenceModel
import com.elredex.domain.model.account.AccountsType
import com.elredex.domain.model.account.AccountsTypesModel
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import extensions.toErrorMessage
import com.elredex.domain.model.user.VerificationFlowType
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeAction
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountType
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountTypeDataUiModel
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountTypeUiModel
import com.elredex.presentation.screens.createaccount.main.ui.model.CreateAccountMainArgument
import com.elredex.presentation.screens.spa.ui.model.SpaLocaleScenario
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenType
import labels.LabelHelper
import analytics.SendAnalyticsEvent
import kotlin.coroutines.cancellation.CancellationException
/**
 * The only mutable state is spaLocaleScenario. The context is used only for the network check, and
 * labelHelper supplies every user-facing text, including the default error message.
 */
class ChooseAccountTypeMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val getAllAccountsTypesUseCase: GetAllAccountsTypesUseCase,
    private val getAccountReferencesUseCase: GetAccountReferencesUseCase,
    private val getUserDataUseCase: UserAccessor,
    private val sendAnalyticsEvent: SendAnalyticsEvent,
    private val dateTimeHelper: DateTimeHelper
) : Middleware<ChooseAccountTypeAction>() {

    /**
     * Only needOpenVerificationStubScreen writes this, setting it to MainPage. Nothing in this
     * class sets it back to General, so the value carries over into later clicks handled by the
     * same instance.
     */
    var spaLocaleScenario: SpaLocaleScenario = SpaLocaleScenario.General

    /**
     * Returns the next action for each handled action type and null for every other action type.
     */
    override suspend fun effect(action: ChooseAccountTypeAction) = when (action) {
        is ChooseAccountTypeAction.OnScreenOpened -> {
            // The analytics parameter is "demo" only for the demo entry point. Every other
            // ChooseAccountType value, including NOTING, is reported as "real".
            val chooseAccountTypeFirebaseParam =
                when (action.chooseAccountType) {
                    ChooseAccountType.CHOOSE_ACCOUNT_TYPE_FROM_DEMO ->
                        "demo"
                    else ->
                        "real"
                }
            sendAnalyticsEvent.send(
                AnalyticsEvent.OpenCreateAccountScreen(chooseAccountTypeFirebaseParam)
            )
            // Only the type is passed, so the other arguments keep their empty defaults. If the
            // type were NOTING, references would be requested with empty strings instead.
            getDataFromUseCases(type = action.chooseAccountType)
        }
        is ChooseAccountTypeAction.OnAccountTypeClicked -> {
            // The type is left at its NOTING default, which is what sends getDataFromUseCases down
            // the references path.
            getDataFromUseCases(
                groupSetId = action.groupSetId,
                platform = action.platform,
                accountType = action.accountType,
                welcomeAccount = action.isWelcomeAccount
            )
        }
        is ChooseAccountTypeAction.OnAccountTypePlatformChanged -> {
            // Position 0 of the platform selector means MT5. Any other position, for example 1,
            // means MT4.
            if (action.position == 0) {
                ChooseAccountTypeAction.OnMt5AccountsTypesSelected
            } else {
                ChooseAccountTypeAction.OnMt4AccountsTypesSelected
            }
        }
        else -> null
    }

    private suspend fun getDataFromUseCases(
        type: ChooseAccountType = ChooseAccountType.NOTING,
        groupSetId: String = "",
        platform: String = "",
        accountType: String = "",
        welcomeAccount: Boolean = false
    ): ChooseAccountTypeAction {
        // The network check runs before any use case, so when offline neither request is made and
        // both paths return ErrorNetworkConnection.
        if (!AppUtils.isNetworkConnected(context)) {
            return ChooseAccountTypeAction.ErrorNetworkConnection
        }
        // NOTING works as the marker for "no screen type". Any real type loads the account-type
        // lists; NOTING loads references for the clicked item.
        return if (type != ChooseAccountType.NOTING) {
            getAllAccountsTypes(type)
        } else {
            getAccountReferences(groupSetId, platform, accountType, welcomeAccount)
        }
    }

    private suspend fun getAllAccountsTypes(type: ChooseAccountType): ChooseAccountTypeAction {
        return try {
            when (val response = getAllAccountsTypesUseCase.getAllAccountsTypes()) {
                is Result.Success -> {
                    // Null or empty errors count as a clean success. Otherwise the lists are still
                    // built and the error text is attached, so partial data still reaches the
                    // screen.
                    if(response.errors.isNullOrEmpty()) {
                        getAccountsTypesSuccessWithError(type = type, model = response.value)
                    } else {
                        getAccountsTypesSuccessWithError(
                            error = response.errors!!.toErrorMessage(),
                            type = type,
                            model = response.value
                        )
                    }
                }
                is Result.Failure -> {
                    ChooseAccountTypeAction.GetAccountsTypesFailure(response.errors.toErrorMessage())
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other exception thrown by the use case or the mapping becomes a failure with the
            // default error label.
            ChooseAccountTypeAction.GetAccountsTypesFailure(labelHelper.getLabel("mobile.error.default"))
        }
    }

    private suspend fun getAccountReferences(
        groupSetId: String,
        platform: String,
        accountType: String,
        welcomeAccount: Boolean
    ): ChooseAccountTypeAction {
        return try {
            when (val response = getAccountReferencesUseCase.getAccountReferences(
                model = AccountReferenceModel(groupSetId,platform, accountType)
            )) {
                is Result.Success -> {
                    // The user is queried only after the references have loaded successfully. A
                    // failed request never reaches the verification check.
                    val needVerificationStubScreen = needOpenVerificationStubScreen(welcomeAccount)
                    // first says whether the stub screen must be shown; second says which stub
                    // type to show.
                    if(needVerificationStubScreen.first) {
                                ChooseAccountTypeAction.OpenVerificationStubScreen(
                                    verificationStubScreenType = needVerificationStubScreen.second,
                                    createAccountArgument = CreateAccountMainArgument(
                                        openAccountReferencesModel = response.value,
                                        platform = platform,
                                        accountType = accountType,
                                        isWelcomeAccount = welcomeAccount
                                    ),
                                    spaLocaleScenario = spaLocaleScenario
                                )
                    } else {
                        // An empty errorMessage means there is no error, so null errors are turned
                        // into "".
                        ChooseAccountTypeAction.GetAccountReferencesSuccessWithPossibleError(
                            openAccountReferencesModel = response.value,
                            platform = platform,
                            accountType = accountType,
                            isWelcomeAccount = welcomeAccount,
                            errorMessage = response.errors?.toErrorMessage() ?: ""
                        )
                    }
                }
                is Result.Failure -> {
                    ChooseAccountTypeAction.GetAccountReferencesFailure(response.errors.toErrorMessage())
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ChooseAccountTypeAction.GetAccountReferencesFailure(labelHelper.getLabel("mobile.error.default"))
        }
    }

    /**
     * An empty error, which is the default, produces GetAccountsTypesSuccess; any other text
     * produces the WithError variant. The six labels are fetched once per call and shared by every
     * item in both lists.
     */
    private suspend fun getAccountsTypesSuccessWithError(
        error: String = "",
        type: ChooseAccountType,
        model: AccountsTypesModel
    ): ChooseAccountTypeAction {
        val labelPopularText = labelHelper.getLabel("mobile.create_account.choose_account_type.popular_label")
        val labelSocialTradingText = labelHelper.getLabel("mobile.create_account.choose_account_type.spatial_trading_label")
        val labelLimitedOfferText = labelHelper.getLabel("mobile.create_account.choose_account_type.limited_offer_label")
        val leverageText = labelHelper.getLabel("mobile.create_account.choose_account_type.leverage_label")
        val commissionText = labelHelper.getLabel("mobile.create_account.choose_account_type.commission_label")
        val minText = labelHelper.getLabel("mobile.create_account.choose_account_type.min_deposit_label")

        val commonUiModel = ChooseAccountTypeUiModel(
            labelPopularText,
            labelSocialTradingText,
            labelLimitedOfferText,
            leverageText,
            commissionText,
            minText
        )
        val accountTypesMt5: List<ChooseAccountTypeDataUiModel>
        val accountTypesMt4: List<ChooseAccountTypeDataUiModel>
        // Real keeps types with liveServerExist == true, and demo keeps those with demoServerExist
        // == true, so a null flag counts as false. Any other type yields two empty lists. Example:
        // an "mt5" type with liveServerExist true and demoServerExist null appears only in the
        // real MT5 list.
        when(type) {
            ChooseAccountType.CHOOSE_ACCOUNT_TYPE_FROM_REAL -> {
                // The filtered source list is mapped once per platform and then split by an exact,
                // case-sensitive platform match. A type whose platform is neither "mt5" nor "mt4"
                // appears in neither list.
                accountTypesMt5 = getDataUiModel(
                    isReal = true,
                    model = commonUiModel,
                    list = model.accountsTypes?.filter { it.liveServerExist == true } ?: emptyList()
                ).filter { it.platform == "mt5" }
                accountTypesMt4 = getDataUiModel(
                    isReal = true,
                    model = commonUiModel,
                    list = model.accountsTypes?.filter { it.liveServerExist == true } ?: emptyList()
                ).filter { it.platform == "mt4" }
            }
            ChooseAccountType.CHOOSE_ACCOUNT_TYPE_FROM_DEMO -> {
                accountTypesMt5 = getDataUiModel(
                    isReal = false,
                    model = commonUiModel,
                    list = model.accountsTypes?.filter { it.demoServerExist == true } ?: emptyList()
                ).filter { it.platform == "mt5" }
                accountTypesMt4 = getDataUiModel(
                    isReal = false,
                    model = commonUiModel,
                    list = model.accountsTypes?.filter { it.demoServerExist == true } ?: emptyList()
                ).filter { it.platform == "mt4" }
            }
            else -> {
                accountTypesMt5 = emptyList()
                accountTypesMt4 = emptyList()
            }
        }
        // The error string alone picks the action; both variants carry the same two lists.
        return if(error.isEmpty()) {
            ChooseAccountTypeAction.GetAccountsTypesSuccess(
                listOfMt5AccountsTypes = accountTypesMt5,
                listOfMt4AccountsTypes = accountTypesMt4
            )
        } else {
            ChooseAccountTypeAction.GetAccountsTypesSuccessWithError(
                listOfMt5AccountsTypes = accountTypesMt5,
                listOfMt4AccountsTypes = accountTypesMt4,
                errorMessage = error
            )
        }
    }

    /**
     * Maps each AccountsType to one UI model, keeping the input order, and empty input gives an
     * empty list. The tags "popular", "social_trading" and "limited" in item.labels set the three
     * badge flags. A null description becomes "". The description is hidden when it is null or
     * blank, though a blank text is still stored in accountDescription.
     */
    private fun getDataUiModel(
        isReal: Boolean,
        model: ChooseAccountTypeUiModel,
        list: List<AccountsType>
    ): List<ChooseAccountTypeDataUiModel> {
        val result = mutableListOf<ChooseAccountTypeDataUiModel>()
        for (item in list) {
            result.add(
                ChooseAccountTypeDataUiModel(
                    accountTypeId = item.id,
                    platform = item.platform,
                    accountTypeName = item.name,
                    isRealAccount = isReal,
                    isWelcomeAccount = item.welcome,
                    isAccountPopular = item.labels.contains("popular"),
                    isAccountSocialTrading = item.labels.contains("social_trading"),
                    isAccountLimitedOffer = item.labels.contains("limited"),
                    accountDescription = item.description ?: "",
                    needShowAccountDescription = item.description.isNullOrBlank().not(),
                    leverageValue = item.maxLeverage,
                    minDepositValue = item.minDeposit,
                    commissionValue = item.commissionDescription ?: "",
                    labelsModel = model
                )
            )
        }
        return result
    }

    // Decides whether a verification stub screen must be shown before opening the account, and which one.
    private suspend fun needOpenVerificationStubScreen(
        welcomeAccount: Boolean
    ): Pair<Boolean, VerificationStubScreenType> {
        // Non-welcome accounts never need a stub, and the user is not fetched for them.
        if (!welcomeAccount) return Pair(false, VerificationStubScreenType.VERIFICATION_NOT_REQUIRED_STUB)

        val getUserData = getUserDataUseCase.getUser()

        return when(getUserData) {
            is Result.Success -> {
                when(getUserData.value.verificationFlowType) {
                    // For the mandatory flow, the locale scenario switches to MainPage whether or
                    // not the stub is shown. The stub is required only when
                    // isIdentityExpiryWarning at the current time is false.
                    VerificationFlowType.MANDATORY -> {
                        spaLocaleScenario = SpaLocaleScenario.MainPage
                        Pair(
                            !getUserData.value.isIdentityExpiryWarning(
                                now = dateTimeHelper.now()
                            ),
                            VerificationStubScreenType.VERIFICATION_REQUIRED_STUB
                        )
                    }
                    // When verification is not required, the stub is shown only if the user's
                    // personal info is not yet filled.
                    VerificationFlowType.NOT_REQUIRED -> {
                        Pair(
                            !getUserData.value.isPersonalInfoFilled,
                            VerificationStubScreenType.VERIFICATION_NOT_REQUIRED_STUB
                        )
                    }
                }
            }
            is Result.Failure -> {
                // If the user cannot be loaded, no stub is shown and the caller continues with the
                // normal references success.
                Pair(
                    false,
                    VerificationStubScreenType.VERIFICATION_NOT_REQUIRED_STUB
                )
            }
        }
    }
}
