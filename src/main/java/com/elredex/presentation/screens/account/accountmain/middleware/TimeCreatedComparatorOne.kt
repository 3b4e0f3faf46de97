/*
 * Sorts SocketOrderPosition values by timeCreated with the newest first, since compare passes
 * second before first to compareValues.
 */
package com.elredex.presentation.screens.account.accountmain.middleware

import com.elredex.domain.model.socket.SocketOrderPosition

class TimeCreatedComparatorOne<T> : Comparator<SocketOrderPosition> {
    override fun compare(first: SocketOrderPosition, second: SocketOrderPosition): Int {
        return compareValues(second.timeCreated, first.timeCreated)
    }
}
