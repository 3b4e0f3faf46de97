package com.elredex.presentation.screens.main.middleware

import app.deeplink.DeepLinkResolver
import app.preferences.DefaultPreference
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.main.mvi.MainPageAction

/**
 * When the main page opens, resolves the deep link that waited for sign-in (the splash stores it
 * in the preferences); the resolver clears it and sends its event on the bus.
 */
class MainPageDeepLinkMiddleware(
    private val defaultPreference: DefaultPreference,
    private val deepLinkHelper: DeepLinkResolver
) : Middleware<MainPageAction>() {

    override suspend fun effect(action: MainPageAction): MainPageAction? {
        if (action is MainPageAction.OnScreenOpened) {
            val deepLink = defaultPreference.getDeepLink()
            if (deepLink.isNotBlank()) deepLinkHelper.resolve(deepLink, action.isEnabledLightMode)
        }
        return null
    }
}
