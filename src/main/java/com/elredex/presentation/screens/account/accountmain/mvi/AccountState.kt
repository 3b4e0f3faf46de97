/*
 * Holds one immutable snapshot of everything the account screen renders: the account and banner
 * models, a loading flag, server-type colours and a set of visibility flags. The defaults describe
 * the first screen before any data arrives: trade, deposit, withdraw and more are shown, and every
 * other flag is false.
 */
package com.elredex.presentation.screens.account.accountmain.mvi

import com.elredex.domain.model.account.PromotionBannerModel
import com.elredex.presentation.base.mvi.State
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountBannerModel
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountUiModel
import com.stopwatch.ex.rev.R

/**
 * Because this is a data class, each change is a copy with some fields replaced. Equality compares
 * every field. The two colour fields hold R.color resource ids, not colour values. The promotion
 * banner stays null until something sets it.
 */
data class AccountState(
    val accountUiModel: AccountUiModel = AccountUiModel(),
    val isLoading: Boolean = false,
    val needShowPlatform: Boolean = false,
    val needShowInfo: Boolean = false,
    val serverTypeBackgroundColor: Int = R.color.green_400,
    val serverTypeTextColor: Int = R.color.grey_100,
    val needShowTrade: Boolean = true,
    val needShowTransfer: Boolean = false,
    val needShowDeposit: Boolean = true,
    val needShowWithdraw: Boolean = true,
    val needShowChangeBalance: Boolean = false,
    val needShowAccountSettings: Boolean = false,
    val needShowMore: Boolean = true,
    val needShowNoAccountState: Boolean = false,
    val accountBannerModel: AccountBannerModel = AccountBannerModel(),
    val promotionBannerModel: PromotionBannerModel? = null,
) : State
