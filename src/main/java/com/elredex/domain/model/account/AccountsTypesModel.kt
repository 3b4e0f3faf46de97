/*
 * Wraps a list of account types; the list itself may be null.
 */
package com.elredex.domain.model.account

data class AccountsTypesModel(
    val accountsTypes: List<AccountsType>?
)
