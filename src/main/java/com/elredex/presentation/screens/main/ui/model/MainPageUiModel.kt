/*
 * Holds the main page's display state: the user's name and status, verification flags and
 * progress, and titles for the operations and information list entries, plus a flag for showing
 * external transfer.
 */
package com.elredex.presentation.screens.main.ui.model

/**
 * Every field has a default (empty strings, false, zero progress), so the no-argument constructor
 * gives a blank state that copy() can update one field at a time.
 */
data class MainPageUiModel(
    val userName: String = "",
    val userStatus: String = "",
    val isUserVerified: Boolean = false,
    val needShowVerification: Boolean = false,
    val completeVerificationTitle: String = "",
    val completeVerificationDescription: String = "",
    val verificationProgress: Int = 0,
    val verificationProgressCount: String = "",
    val verificationContinueTitle: String = "",
    val operationsTitleOfList: String = "",
    val myAccountsTitle: String = "",
    val depositTitle: String = "",
    val internalTransferTitle: String = "",
    val externalTransferTitle: String = "",
    val needShowExternalTransfer: Boolean = false,
    val withdrawalTitle: String = "",
    val transactionHistoryTitle: String = "",
    val informationTitleOfList: String = "",
    val bonusesTitle: String = "",
    val partnershipTitle: String = "",
    val copytradingTitle: String = "",
    val socialTradingTitle: String = ""
)
