/*
 * Four fixed status values; declaration order sets each ordinal.
 */
package com.elredex.domain.model.account

enum class AccountStatusOnMtType {
    ACTIVE,
    INACTIVE,
    RESTORING,
    NOT_FOUND
}
