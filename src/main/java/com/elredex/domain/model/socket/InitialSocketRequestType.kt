/*
 * Enumerates the two kinds of initial socket request: ACCOUNT and ALL.
 */
package com.elredex.domain.model.socket

enum class InitialSocketRequestType {
    ACCOUNT,
    ALL,
}
