/*
 * Holds an account's display values as strings, flags and Android resource ids.
 */
package com.elredex.presentation.screens.account.accountsdialog.ui.model

import com.stopwatch.ex.rev.R

/**
 * Only needShowPlatform lacks a default, so every constructor call must pass it; other fields
 * default to empty text, false, or fixed icon and color resources.
 */
data class AccountDataUiModel(
    val id: String = "",
    val accountNumber: String = "",
    val accountType: String = "",
    val balance: String = "",
    val currency: String = "",
    val platform: String = "",
    val serverType: String = "",
    val isLiveAccount: Boolean = false,
    val isSelectedAccount: Boolean = false,
    val archivingAccountButtonLabel: String = "",
    val archivingAccountButtonDrawableRes: Int = R.drawable.ic_archive_button_icon,
    val isArchivedAccount: Boolean = false,
    val serverTypeBackgroundColor: Int = R.color.green_400,
    val serverTypeTextColor: Int = R.color.grey_100,
    val needShowPlatform: Boolean,
    val archivingStateLabel: String = "",
    val needShowArchivingState: Boolean = false
)
