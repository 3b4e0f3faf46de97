package com.elredex.domain.model.socket

/* Armenotech payload statistics model */
data class ArmenotechPayloadStatisticsModel(
    val startTimestamp: Long,
    val downloadingDuration: Long,
    val loadingSpeed: Long,
    val headerResponseTime: String,
    val ipAddress: String,
    val networkQuality: String
)
