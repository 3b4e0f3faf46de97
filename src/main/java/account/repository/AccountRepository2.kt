/*
 * Declares the account operations the app relies on: non-suspending getters for the selected
 * account, cached results and the trade token, and suspend calls that load, create, update,
 * confirm and restore accounts. Most suspend members return the shared Result wrapper.
 * refreshAccounts and applyAccountChange return nothing, and refreshAccounts is the only member
 * annotated @Throws.
 */
package account.repository

import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountModel
import com.elredex.domain.model.account.AccountReferenceModel
import com.elredex.domain.model.account.AccountsTypesModel
import com.elredex.domain.model.account.ChangeLeverageModel
import com.elredex.domain.model.account.CreateDemoAccountModel
import com.elredex.domain.model.account.CreateRealAccountModel
import com.elredex.domain.model.account.OpenAccountReferencesModel
import com.elredex.domain.model.account.PartnershipStatisticsModel
import com.elredex.domain.model.account.TradeTokenModel
import com.elredex.domain.model.account.UpdateAccountModel
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.confirmationcode.GenerateConfirmationCodeAnswerModel
import com.elredex.presentation.screens.createaccount.main.ui.model.CreateAccountAnswerModel
import errors.RepositoryException

 interface AccountRepository2 {

    fun getSelectedAccount(): Account?

    fun getCachedResult(): Result<*>

    /**
     * Result<*> leaves the payload type unknown, so callers must check or cast it before using the
     * value.
     */
    fun getLastAccountResult(): Result<*>

    @Throws(RepositoryException::class)
    suspend fun refreshAccounts()

    suspend fun applyAccountChange()

    suspend fun getAccount(): Result<Account>

    fun getTradeToken(): TradeTokenModel?

    suspend fun getAccountDetails(): Result<AccountModel?>

    suspend fun changeLeverage(leverageModel: ChangeLeverageModel): Result<Unit>

    suspend fun createDemoAccount(createDemoAccountModel: CreateDemoAccountModel): Result<CreateAccountAnswerModel>

    suspend fun createRealAccount(createRealAccountModel: CreateRealAccountModel): Result<CreateAccountAnswerModel>

    suspend fun getAccountByNumber(accountNumber: String): Result<Account>

    suspend fun getPartnershipStatistics(): Result<PartnershipStatisticsModel>

    suspend fun getAccountTypes(): Result<AccountsTypesModel>

    suspend fun confirmAccountEmail(code:String):Result<Unit>

    suspend fun generateConfirmationCode(id:String): Result<GenerateConfirmationCodeAnswerModel>

    suspend fun updateAccountById(accountId:String): Result<Unit>

    suspend fun restoreAccountById(accountId:String): Result<Unit>

    suspend fun openAccountReference(accountReferenceModel: AccountReferenceModel):Result<OpenAccountReferencesModel>
    /**
     * This call neither suspends nor returns anything, so the caller gets no outcome back from it.
     */
    fun updateAccount(updateAccountModel: UpdateAccountModel)
}
