/*
 * Name and value pair whose params list may be null, which differs from empty.
 */
package com.elredex.domain.model.config

data class SpaSsoLinkModel(
    val name: String,
    val value: String,
    val params: List<String>?
)
