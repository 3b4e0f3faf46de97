/*
 * Gson-mapped flags; blockedDuplicate reads JSON key "blocked_duplicate", and missing keys leave
 * null.
 */
package com.elredex.domain.model.base

import com.google.gson.annotations.SerializedName

data class UserBlockedResponse(
    val blocked: Boolean?,
    @field:SerializedName("blocked_duplicate")
    val blockedDuplicate: Boolean?
)
