/*
 * Holds one account type as a slide shows it. Only the id and the platform are required. Every
 * other field defaults to empty, false or null, and labelsModel holds the label texts.
 */
package com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model

data class ChooseAccountTypeDataUiModel(
    val accountTypeId: String,
    val platform: String,
    val accountTypeName: String = "",
    val isRealAccount: Boolean = false,
    val isWelcomeAccount: Boolean = false,
    val isAccountPopular: Boolean = false,
    val isAccountSocialTrading: Boolean = false,
    val isAccountLimitedOffer: Boolean = false,
    val accountDescription: String = "",
    val needShowAccountDescription: Boolean = false,
    val leverageValue: String = "",
    val commissionValue: String = "",
    val minDepositValue: String? = null,
    val labelsModel: ChooseAccountTypeUiModel? = null
)
