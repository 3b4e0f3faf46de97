/*
 * Fills three caller-held references with UI models for live, demo and archived accounts, fetching
 * and converting each group in its own async task on the given scope.
 */
package com.elredex.presentation.screens.account.accountsdialog.middleware

import com.elredex.presentation.screens.account.accountsdialog.ui.model.AccountDataUiModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class AccountsLoader(
    private val middleware: AccountsDialogMiddleware,
    private val realAccountsUiList: Ref.ObjectRef<List<AccountDataUiModel>>,
    private val demoAccountsUiList: Ref.ObjectRef<List<AccountDataUiModel>>,
    private val archivedAccountsUiList: Ref.ObjectRef<List<AccountDataUiModel>>
) {

    suspend fun load(scope: CoroutineScope) {
        // The three account groups are converted concurrently, then collected in order.
        val realLoadJob = scope.async {
            // The live accounts list fills the real-accounts reference.
            middleware.getLiveAccountsList()
                .map { middleware.convertAccountToUiModel(it) }
        }
        val demoLoadJob = scope.async {
            middleware.getDemoAccountsList()
                .map { middleware.convertAccountToUiModel(it) }
        }
        val archivedLoadJob = scope.async {
            middleware.getArchivedAccountsList()
                .map { middleware.convertAccountToUiModel(it) }
        }

        // If a task throws, its await rethrows here, so this reference and any assigned after it
        // keep their previous values.
        realAccountsUiList.element = realLoadJob.await()
        demoAccountsUiList.element = demoLoadJob.await()
        archivedAccountsUiList.element = archivedLoadJob.await()
    }

}
