/*
 * Defines the closed set of News messages for the account screen, with one subclass per action:
 * navigation, five dialogs, info and error messages, loader and skeleton updates, and positions
 * tab and list updates. Because the class is sealed, a when that names every subclass needs no
 * else branch, and adding a subclass breaks such handlers until they cover it.
 */
package com.elredex.presentation.screens.account.accountmain.mvi

import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsListUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsStubUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsTabsUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsType
import com.elredex.presentation.screens.account.closedpositiondialog.ui.model.ClosedPositionDialogDataModel
import com.elredex.presentation.screens.account.closeopenpositiondialog.ui.model.CloseOpenPositionDialogDataModel
import com.elredex.presentation.screens.account.deletependingorderdialog.ui.model.DeletePendingOrderDialogDataModel
import com.elredex.presentation.screens.account.openpositiondialog.ui.model.OpenPositionDialogDataModel
import com.elredex.presentation.screens.account.pendingorderdialog.ui.model.PendingOrderDialogDataModel

sealed class AccountNews : News {

    /**
     * navDirections defaults to null, so this event can be built with no destination; what a null
     * leads to is left to the handler.
     */
    data class OpenDefaultNavigationScreen(
        val navDirections: NavDirections? = null
    ) : AccountNews()

    data class ShowCloseOpenPositionDialog(
        val closeOpenPositionDialogData: CloseOpenPositionDialogDataModel
    ) : AccountNews()

    data class ShowDeletePendingOrderDialog(
        val deletePendingOrderDialogData: DeletePendingOrderDialogDataModel
    ) : AccountNews()

    data class ShowOpenPositionDialog(
        val openPositionDialogData: OpenPositionDialogDataModel
    ) : AccountNews()

    data class ShowPendingOrderDialog(
        val pendingOrderDialogData: PendingOrderDialogDataModel
    ) : AccountNews()

    data class ShowClosedPositionDialog(
        val closedPositionDialogData: ClosedPositionDialogDataModel
    ) : AccountNews()

    /**
     * icon is a bare Int and infoMessage a ready string; neither is checked here.
     */
    data class ShowInfo(
        val icon: Int,
        val infoMessage: String
    ) : AccountNews()

    data class ShowError(
        val errorMessage: String
    ) : AccountNews()

    data class ShowNonMarketTimeDialog(
        val title: String,
        val button: String
    ) : AccountNews()

    /**
     * An object because it carries no data, so every emission is the same instance.
     */
    object HideSwipeRefreshLoader : AccountNews()

    data class UpdatePositionsSkeleton(
        val isPositionsLoading: Boolean
    ) : AccountNews()

    data class UpdatePositionsTabs(
        val positionsTabsState: PositionsTabsUiModel
    ) : AccountNews()

    /**
     * Carries the payloads of UpdatePositionsTabs and UpdatePositionsSkeleton in one message, so
     * both values arrive together.
     */
    data class UpdatePositionsTabsWithHandleSkeleton(
        val positionsTabsState: PositionsTabsUiModel,
        val isPositionsLoading: Boolean
    ) : AccountNews()

    /**
     * Unlike UpdatePositionsListAndStub, this carries no list or stub models, only the
     * PositionsType that picks what to render.
     */
    data class RenderCachedPositionsListAndStub(
        val currentTypeOfPositionsList: PositionsType
    ) : AccountNews()

    data class UpdatePositionsListAndStub(
        val positionsListUiModel: PositionsListUiModel,
        val positionsStub: PositionsStubUiModel,
        val currentTypeOfPositionsList: PositionsType
    ) : AccountNews()

    /**
     * Carries no payload, so one shared instance serves every emission.
     */
    object OpenTradeScreen : AccountNews()
}
