/*
 * Maps string keys to SentimentsDataModel entries, and the map itself may be null.
 */
package com.elredex.domain.model.sentiments

data class SentimentsResponse(
    val data: Map<String, SentimentsDataModel>?
)
