package com.elredex.domain.model.base

import mb.b_2

/**
 * Both flags are nullable, so callers must treat null separately from false.
 */
data class UserBlockedResponse(
    val blocked: Boolean?,
    @field:b_2("blocked_duplicate")
    val blockedDuplicate: Boolean?
)
