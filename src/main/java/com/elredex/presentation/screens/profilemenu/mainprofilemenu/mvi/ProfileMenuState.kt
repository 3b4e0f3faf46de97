package com.elredex.presentation.screens.profilemenu.mainprofilemenu.mvi

import com.elredex.presentation.base.mvi.State
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model.ProfileGracePeriodBlockUiModel
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model.ProfilePartnershipBlockUiModel
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model.ProfileSwapFreeBlockUiModel
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model.ProfileUserBlockUiModel
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model.ProfileVerificationBlockUiModel

/**
 * The profile menu: the user card and its widgets (verification, grace period, swap-free,
 * partnership), the row labels, and what is loading (photo, partnership figures, chat).
 */
data class ProfileMenuState(
    val profileUserBlockUiModel: ProfileUserBlockUiModel = ProfileUserBlockUiModel(),
    val profileVerificationBlockUiModel: ProfileVerificationBlockUiModel = ProfileVerificationBlockUiModel(),
    val profileGracePeriodBlockUiModel: ProfileGracePeriodBlockUiModel = ProfileGracePeriodBlockUiModel(),
    val profileSwapFreeBlockUiModel: ProfileSwapFreeBlockUiModel = ProfileSwapFreeBlockUiModel(),
    val profilePartnershipBlockUiModel: ProfilePartnershipBlockUiModel = ProfilePartnershipBlockUiModel(),
    val transactionHistoryTitle: String = "",
    val bonusesTitle: String = "",
    val liveChatTitle: String = "",
    val copytradingTitle: String = "",
    val isLoadingPhotoSkeleton: Boolean = false,
    val isLoadingPartnershipSkeleton: Boolean = false,
    val isLoadingLoader: Boolean = false
) : State
