/*
 * Turns the accounts dialog's user and lifecycle actions into result actions: it loads accounts
 * from the session cache or the network, keeps them in three lists (live, demo, archived) and
 * rebuilds the row models that the dialog displays. Opening the screen fills the lists from the
 * cache, starting the screen and the interval timer refetch them remotely, and confirming an
 * unarchive sends a restore request and then refetches. Each load goes through
 * clearAndReplaceAccounts first and generateAndUpdateAccounts second, and both take the same
 * mutex. The tab the user picked and the active account id are kept in fields between actions, so
 * later refreshes keep using them.
 */
package com.elredex.presentation.screens.account.accountsdialog.middleware

import android.content.Context
import app.account.RestoreAccountByIdUseCase
import app.account.GetAllAccountsUseCase
import app.account.SessionUseCase
import app.domain.grace.AppUtils
import app.domain.usecase.UserAccessor
import labels.LabelHelper
import app.util.CommonUtils
import extensions.toErrorMessage
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountStatusOnMtType
import com.elredex.domain.model.account.getCorrectAccountType
import com.elredex.domain.model.account.getCorrectCurrency
import com.elredex.domain.model.account.getCorrectServerType
import com.elredex.domain.model.account.getServerTypeBackgroundColor
import com.elredex.domain.model.account.getServerTypeTextColor
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountsdialog.mvi.AccountsDialogAction
import com.elredex.presentation.screens.account.accountsdialog.ui.model.AccountDataUiModel
import com.elredex.presentation.screens.account.accountsdialog.ui.model.AccountsStubUiModel
import com.stopwatch.ex.rev.R
import io.sentry.Sentry
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Each action passed to effect yields either a follow-up action or null, and null means there is
 * nothing to emit.
 */
class AccountsDialogMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val getAllAccountsUseCase: GetAllAccountsUseCase,
    private val getCachedAllAccountsUseCase: SessionUseCase,
    private val getUserDataUseCase: UserAccessor,
    private val restoreAccountByIdUseCase: RestoreAccountByIdUseCase
) : Middleware<AccountsDialogAction>() {

    /**
     * Stays null until OnAccountTypeChanged arrives, so the start tab is computed from the
     * selected account; once set, every later refresh reopens on the user's tab.
     */
    private var currentSelectedAccountsTab: Int? = null

    /**
     * Recomputed on every call to generateAndUpdateAccounts and read by handleAccountCreation; it
     * stays false until the first list has been built.
     */
    var isIbAccountExist: Boolean = false

    /**
     * Set by OnScreenOpened; a blank value makes every account click close the dialog without
     * choosing an account, and a matching id marks that row as selected.
     */
    var activeAccountId = ""

    /**
     * Replaced as a whole by clearAndReplaceAccounts; findAccountById and
     * generateAndUpdateAccounts read them under accountsUpdateMutex.
     */
    val liveAccountsList = mutableListOf<Account>()
    val demoAccountsList = mutableListOf<Account>()
    val archivedAccountsList = mutableListOf<Account>()
    /**
     * A kotlinx Mutex is not reentrant, so a method that holds it must not call another one that
     * locks it; generateAndUpdateAccounts is therefore called only after clearAndReplaceAccounts
     * has returned.
     */
    private val accountsUpdateMutex = Mutex()

    // Помощник для безопасного обновления списков счетов
    private suspend fun clearAndReplaceAccounts(
        liveAccounts: List<Account>,
        demoAccounts: List<Account>,
        archivedAccounts: List<Account>
    ) {
        // Clearing and refilling all three lists under one lock means that readers which hold the
        // lock never see one list new while another is still old or half filled.
        accountsUpdateMutex.withLock {
            liveAccountsList.clear()
            liveAccountsList.addAll(liveAccounts)
            
            demoAccountsList.clear()
            demoAccountsList.addAll(demoAccounts)
            
            archivedAccountsList.clear()
            archivedAccountsList.addAll(archivedAccounts)
        }
    }

    /** One account's row, for AccountsLoader (AccountsLoaderNames.kt). */
    internal suspend fun uiModelOf(account: Account): AccountDataUiModel = account.convertAccountToUiModel()

    /**
     * Maps a domain account to a row: the balance shows equity when it is present and falls back
     * to balance otherwise, and a row counts as selected if the account says so or its id equals
     * activeAccountId.
     */
    private suspend fun Account.convertAccountToUiModel(): AccountDataUiModel {
        // Only archived accounts get the unarchiving-in-progress text; whether it is shown still
        // depends on needShowArchivingState, which is true only for RESTORING status.
        val statusMessage = if (isArchivedAccount.not()) {
            ""
        } else {
            labelHelper.getLabel("mobile.account.unarchiving_in_progress")
        }

        return AccountDataUiModel(
            id = id,
            accountNumber = "#$accountNumber",
            accountType = getCorrectAccountType(),
            balance = AppUtils.formatCurrency(equity ?: balance, getCorrectCurrency()),
            currency = currency,
            platform = platform,
            serverType = getCorrectServerType(),
            isLiveAccount = isLiveAccount,
            isSelectedAccount = isSelectedAccount || this.id == activeAccountId,
            archivingAccountButtonLabel = labelHelper.getLabel("mobile.account.unarchive"),
            archivingAccountButtonDrawableRes = if (isArchivedAccount) {
                // The icon follows the archived flag, but the button label always uses the
                // unarchive key.
                R.drawable.ic_unarchive_button_icon
            } else {
                R.drawable.ic_archive_button_icon
            },
            isArchivedAccount = isArchivedAccount,
            serverTypeBackgroundColor = getServerTypeBackgroundColor(),
            serverTypeTextColor = getServerTypeTextColor(),
            needShowPlatform = isWallet.not(),
            archivingStateLabel = statusMessage,
            needShowArchivingState = accountStatusOnMt == AccountStatusOnMtType.RESTORING
        )
    }

    /**
     * Stub with create buttons, used for the real, demo and create-new tabs.
     */
    private suspend fun getStubFirstVersionUiModel(): AccountsStubUiModel {
        return AccountsStubUiModel(
            accountsStubTitle = labelHelper.getLabel("mobile.accounts_dialog.create_new_account_title"),
            accountsStubSubtitle = labelHelper.getLabel("mobile.accounts_dialog.create_new_account_subtitle"),
            buttonCreateRealAccountLabel = labelHelper.getLabel("mobile.accounts_dialog.create_real_account_button"),
            buttonCreateDemoAccountLabel = labelHelper.getLabel("mobile.accounts_dialog.create_demo_account_button"),
            needShowStubButtons = true
        )
    }

    /**
     * A failed user lookup becomes null, and handleAccountCreation then lets the creation action
     * through.
     */
    private suspend fun getUserData(): UserModel? {
        return when (val result = getUserDataUseCase.getUser()) {
            is Result.Success -> result.value
            is Result.Failure -> null
        }
    }

    /**
     * Example: with nonTradable true and an IB live account, each creation click becomes a
     * ShowError toast; with a null user or no IB account, the given action is returned unchanged.
     */
    private suspend fun handleAccountCreation(
        action: AccountsDialogAction
    ): AccountsDialogAction {
        val userData = getUserData()

        return if (userData?.nonTradable == true && isIbAccountExist) {
            val message = labelHelper.getLabel("mobile.cfd_not_allowed_stub.toast_message")
            AccountsDialogAction.ShowError(message)
        } else {
            action
        }
    }

    /**
     * Offline, no restore request is made; otherwise the result of the restore call is not checked
     * and a quiet remote refetch (isForce false) follows, which returns null when it fails.
     */
    private suspend fun sendRequestForRestoringAccountById(account: Account): AccountsDialogAction? {
        if (!CommonUtils.isNetworkConnected(context)) {
            return AccountsDialogAction.ErrorNetworkConnection
        }
        restoreAccountByIdUseCase.restoreAccountById(account.id)
        return getRemoteAllAccounts(false)
    }

    /**
     * Cache path, used when the screen opens; any failed cache read or thrown exception yields
     * null, so nothing is emitted.
     */
    private suspend fun getCachedAllAccounts(isForce: Boolean): AccountsDialogAction? {
        return try {
            val accounts =
                when (val result = getCachedAllAccountsUseCase.getCachedAccounts()) {
                    is Result.Success -> result
                    is Result.Failure -> return null
                }
            // When forced and all three lists already hold data, the cache is skipped so the lists
            // are not replaced; if any list is empty, the cache overwrites all three.
            if (isForce && liveAccountsList.isNotEmpty() && demoAccountsList.isNotEmpty() && archivedAccountsList.isNotEmpty()) {
                return null
            }
            
            val accountData = accounts.value
            clearAndReplaceAccounts(
                accountData.liveAccounts ?: emptyList(),
                accountData.demoAccounts ?: emptyList(),
                accountData.archivedAccounts ?: emptyList()
            )

            generateAndUpdateAccounts()
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * isForce decides whether failures reach the UI: forced calls (screen start) return an error
     * action, and quiet ones (interval, after restore) return null.
     */
    private suspend fun getRemoteAllAccounts(isForce: Boolean): AccountsDialogAction? {
        if (!CommonUtils.isNetworkConnected(context)) {
            return if (isForce) {
                AccountsDialogAction.ErrorNetworkConnection
            } else {
                null
            }
        }
        return try {
            when (val accounts = getAllAccountsUseCase.getAllAccounts()) {
                is Result.Success -> {
                    val accountData = accounts.value
                    clearAndReplaceAccounts(
                        accountData?.liveAccounts ?: emptyList(),
                        accountData?.demoAccounts ?: emptyList(),
                        accountData?.archivedAccounts ?: emptyList()
                    )

                    // A success that still carries errors updates the lists and passes the joined
                    // error text along with the data.
                    if (accounts.errors.isNullOrEmpty()) {
                        generateAndUpdateAccounts()
                    } else {
                        generateAndUpdateAccounts(accounts.errors.toErrorMessage())
                    }
                }

                is Result.Failure -> {
                    if (isForce) {
                        AccountsDialogAction.GetAccountsFailure(accounts.errors.toErrorMessage())
                    } else {
                        null
                    }
                }
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine still stops; any other throwable is logged
            // to Timber and Sentry.
            if (e is CancellationException) throw e
            Timber.e(e)
            Sentry.captureException(e)
            if (isForce) {
                AccountsDialogAction.GetAccountsFailure(labelHelper.getLabel("mobile.error.default"))
            } else {
                null
            }
        }
    }

    /**
     * Archived-tab stub: no create buttons and empty button labels.
     */
    private suspend fun getStubSecondVersionUiModel(): AccountsStubUiModel {
        return AccountsStubUiModel(
            accountsStubTitle = labelHelper.getLabel("mobile.account.no_archived_accounts_title"),
            accountsStubSubtitle = labelHelper.getLabel("mobile.account.no_archived_accounts_description"),
            buttonCreateRealAccountLabel = "",
            buttonCreateDemoAccountLabel = "",
            needShowStubButtons = false,
        )
    }

    /**
     * Builds the full dialog state from the current lists; errorMessage defaults to empty when
     * there is no partial error.
     */
    private suspend fun generateAndUpdateAccounts(
        errorMessage: String = ""
    ): AccountsDialogAction {
        var liveAccountsListUi = emptyList<AccountDataUiModel>()
        var demoAccountsListUi = emptyList<AccountDataUiModel>()
        var archiveAccountsListUi = emptyList<AccountDataUiModel>()

        // Потоко-безопасно создаем UI-списки
        accountsUpdateMutex.withLock {
            // withContext gets the caller's own context, so the mapping runs on the same
            // dispatcher while the lock is held.
            withContext(coroutineContext) {
                liveAccountsListUi = liveAccountsList.map { it.convertAccountToUiModel() }
                demoAccountsListUi = demoAccountsList.map { it.convertAccountToUiModel() }
                archiveAccountsListUi = archivedAccountsList.map { it.convertAccountToUiModel() }
            }
        }

        val itIsSelectedLiveAccount = liveAccountsListUi.any {
            it.isSelectedAccount
        }

        val itIsSelectedDemoAccount = demoAccountsListUi.any {
            it.isSelectedAccount
        }

        // IB detection compares the row's accountType from getCorrectAccountType with the literal
        // "IB", and only live rows are checked.
        isIbAccountExist = liveAccountsListUi.any {
            it.accountType == "IB"
        }

        // The value sent as heightOfDialog comes from AppUtils.getCodeForOsVersion applied to the
        // three list sizes.
        val minAccountOsVersionCode = AppUtils.getCodeForOsVersion(listOf(
            liveAccountsListUi.size,
            demoAccountsListUi.size,
            archiveAccountsListUi.size
        ))

        // Example: no selected live row but a selected demo row gives tab 1; every other mix gives
        // 0, unless the user has already chosen a tab.
        val selectTab = currentSelectedAccountsTab ?: if (itIsSelectedLiveAccount.not() &&
            itIsSelectedDemoAccount
        ) 1 else 0

        return AccountsDialogAction.UpdateAccountsData(
            stubForRealUiLabels = getStubFirstVersionUiModel(),
            listOfRealAccounts = liveAccountsListUi,
            stubForDemoUiLabels = getStubFirstVersionUiModel(),
            listOfDemoAccounts = demoAccountsListUi,
            stubForArchivedUiLabels = getStubSecondVersionUiModel(),
            listOfArchivedAccounts = archiveAccountsListUi,
            stubForCreateNewAccountUiLabels = getStubFirstVersionUiModel(),
            startPositionOfItem = selectTab,
            heightOfDialog = minAccountOsVersionCode,
            errorMessage = errorMessage
        )
    }

    /**
     * Searches live, then demo, then archived, and returns the first match; a duplicate id in a
     * later list is never reached.
     */
    private suspend fun findAccountById(accountId: String): Account? {
        // Безопасно ищем аккаунт в списках, защищая доступ к списку мьютексом
        return accountsUpdateMutex.withLock {
            liveAccountsList.find { it.id == accountId }
                ?: demoAccountsList.find { it.id == accountId }
                ?: archivedAccountsList.find { it.id == accountId }
        }
    }

    /**
     * Dispatches on the action type; action types not listed here produce null.
     */
    override suspend fun effect(action: AccountsDialogAction): AccountsDialogAction? {
        return when (action) {
            is AccountsDialogAction.OnScreenOpened -> {
                activeAccountId = action.activeAccountId
                getCachedAllAccounts(true)
            }
            is AccountsDialogAction.OnScreenStarted -> {
                getRemoteAllAccounts(true)
            }
            is AccountsDialogAction.OnAccountClicked -> {
                // Example: with activeAccountId "A", clicking "B" returns
                // CloseDialogWithSelectedAccount("B"), while clicking "A", or any click when no
                // active id is set, only closes the dialog.
                if (action.accountId != activeAccountId && activeAccountId.isNotBlank()) {
                    AccountsDialogAction.CloseDialogWithSelectedAccount(action.accountId)
                } else {
                    AccountsDialogAction.CloseDialog
                }
            }
            is AccountsDialogAction.OnArchivingButtonClicked -> {
                // An id that is no longer in any list, for example after a refresh, produces no
                // dialog.
                val account = findAccountById(action.accountId) ?: return null

                // Any other platform gives an empty OS part, which leaves a double space in
                // accountTypeFormatted.
                val accountOs = when (account.platform) {
                    "mt5" -> "mt5".uppercase()
                    "mt4" -> "mt4".uppercase()
                    else -> ""
                }

                val accountTypeText = if (account.isLiveAccount) {
                    CommonUtils.capitalize("real")
                } else {
                    CommonUtils.capitalize("demo")
                }

                val accountNumber = account.accountNumber
                val accountTypeFormatted = "${account.accountType} $accountOs $accountTypeText"
                // The label is expected to hold two format arguments (the type text and the
                // number); if String.format throws, the unformatted label is shown.
                val unarchiveText = try {
                    val unarchiveTextInitial = labelHelper.getLabel(
                        "mobile.account.archivation_alert.android.unarchive_text"
                    )
                    unarchiveTextInitial.format(
                        accountTypeFormatted,
                        accountNumber
                    )
                } catch (e: Exception) {
                    labelHelper.getLabel(
                        "mobile.account.archivation_alert.android.unarchive_text"
                    )
                }

                // Archived accounts get an unavailable-feature dialog when the
                // "isAccountUnarchiveEnabled" flag is off; every other account gets the unarchive
                // confirmation, and OnArchivingConfirmed later ignores accounts that are not
                // archived.
                return if (account.isArchivedAccount &&
                    featureFlags().isEnabled("isAccountUnarchiveEnabled").not()
                ) {
                    AccountsDialogAction.ShowArchivingErrorAlertDialog(
                        dialogTitle = labelHelper.getLabel(
                            "mobile.error.feature_unavailable_title"
                        ).toString(),
                        dialogSubtitle = labelHelper.getLabel(
                            "mobile.error.feature_unavailable"
                        ).toString(),
                        dialogButtonLabel = labelHelper.getLabel(
                            "mobile.account.non_market_time_button"
                        ).toString()
                    )
                } else {
                    AccountsDialogAction.ShowArchivingAlertDialog(
                        accountId = account.id,
                        dialogTitle = labelHelper.getLabel(
                            "mobile.account.archivation_alert.unarchive_title"
                        ).toString(),
                        dialogSubtitle = unarchiveText,
                        dialogPositiveButtonLabel = labelHelper.getLabel(
                            "mobile.account.archivation_alert.confirm"
                        ).toString(),
                        dialogNegativeButtonLabel = labelHelper.getLabel(
                            "mobile.account.archivation_alert.cancel"
                        ).toString()
                    )
                }
            }
            is AccountsDialogAction.UpdateAccountsByInterval -> {
                // The periodic refresh is silent: when it is offline or fails, the existing data
                // stays on screen.
                getRemoteAllAccounts(false)
            }
            is AccountsDialogAction.OnAccountTypeChanged -> {
                // Stored before mapping so that later data refreshes reopen on this tab.
                currentSelectedAccountsTab = action.position

                // Positions 0 to 2 are the real, demo and archived tabs; every other position is
                // treated as the create-new tab.
                when (action.position) {
                    0 -> AccountsDialogAction.OnRealAccountSelected
                    1 -> AccountsDialogAction.OnDemoAccountSelected
                    2 -> AccountsDialogAction.OnArchivedAccountSelected
                    else -> AccountsDialogAction.OnCreateNewAccountSelected
                }
            }
            is AccountsDialogAction.OnArchivingConfirmed -> {
                val account = findAccountById(action.accountId) ?: return null

                // Only archived accounts can be restored; confirming for any other account does
                // nothing.
                if (account.isArchivedAccount.not()) {
                    return null
                }

                sendRequestForRestoringAccountById(account)
            }
            is AccountsDialogAction.OnCreateNewAccountClicked -> {
                // All three creation entry points go through the same non-tradable and IB check.
                handleAccountCreation(
                    action = AccountsDialogAction.OpenCreateNewAccountScreen
                )
            }
            is AccountsDialogAction.OnCreateDemoAccountClicked -> {
                handleAccountCreation(
                    action = AccountsDialogAction.OpenChooseNewDemoAccountScreen
                )
            }
            is AccountsDialogAction.OnCreateRealAccountClicked -> {
                handleAccountCreation(
                    action = AccountsDialogAction.OpenChooseNewRealAccountScreen
                )
            }
            else -> null
        }
    }
}
