/*
 * Plain value holder for partnership statistics: two flags, two amounts, two strings and one
 * count.
 */
package com.elredex.domain.model.account

data class PartnershipStatisticsModel(
    val isUserIbPartner: Boolean,
    val partnerBalance: Double,
    val partnerOneLinkDomain: String,
    val partnerCode: String,
    val attractedClients: Int,
    val partnerTotal: Double,
    val archived: Boolean
)
