/*
 * Wraps a single nullable Long time, so callers must handle null.
 */
package com.elredex.domain.model.socket

data class ServerTimeModel(
    val time: Long?,
)
