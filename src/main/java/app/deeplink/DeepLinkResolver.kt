package app.deeplink

/**
 * Turns a deep link (an app link the user opened, or a push's link) into an app event on the bus:
 * a trade screen, a web (SPA) page, the sign-in page, or the link opened outside the app.
 */
interface DeepLinkResolver {
    /** tradeFlag is the light (true) or dark theme of the screen the web terminal opens in. */
    suspend fun resolveDeepLink(deepLink: String, tradeFlag: Boolean)

    suspend fun resolve(deepLink: String, tradeFlag: Boolean) = resolveDeepLink(deepLink, tradeFlag)
}
