/*
 * Lists sentiment views, each with a string action and a distinct integer type code.
 */
package com.elredex.domain.model.instruments

enum class InstrumentSentimentsType(val action: String, val type: Int) {
    ALL("all", 0),
    BY_ACCOUNTS("byAccounts", 1),
    BY_VOLUMES("byVolumes", 2),
}
