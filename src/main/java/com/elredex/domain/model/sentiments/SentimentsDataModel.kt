/*
 * Wraps one SentimentsModel as the per-key value of SentimentsResponse's map.
 */
package com.elredex.domain.model.sentiments

data class SentimentsDataModel(
    val sentimentByAccounts: SentimentsModel
)
