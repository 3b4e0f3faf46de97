/*
 * Groups an account's id, number, server name and wallet flag into one value.
 */
package com.elredex.presentation.screens.createaccount.main.ui.model

data class CreateAccountAnswerModel(
    val accountId: String,
    val accountNumber: String,
    val serverName: String,
    val isWallet: Boolean,
)
