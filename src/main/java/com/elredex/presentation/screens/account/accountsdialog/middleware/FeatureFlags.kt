package com.elredex.presentation.screens.account.accountsdialog.middleware

import remoteconfig.RemoteConfig

/** The app's feature flags: each is the Remote Config boolean of its name. */
fun featureFlags() = FeatureFlags

object FeatureFlags {
    fun isEnabled(name: String): Boolean = RemoteConfig.getBoolean(name)
}
