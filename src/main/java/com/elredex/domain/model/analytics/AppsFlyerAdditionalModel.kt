package com.elredex.domain.model.analytics

import mb.b_2

/**
 * Both fields are nullable, so either push value can be absent from an instance.
 */
data class AppsFlyerAdditionalModel(
    @b_2("af_media_source_push") val mediaSourcePush: String?,
    @b_2("af_campaign_push") val campaignPush: String?,
)
