/*
 * Decides where the splash screen goes next. On OnScreenOpened, effect sends an analytics event,
 * refreshes the rate-app record and stores the launch deep link. It then waits two seconds when
 * offline or downloads config when online. Finally it returns one Open* action, chosen from remote
 * config, the uri and the login flag, which SplashReducer turns into navigation news.
 * DefaultPreference holds the state shared with the rest of the app.
 */
package com.elredex.presentation.screens.splash.middleware

import android.content.Context
import analytics.SendAnalyticsEvent
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.rateapp.RateAppModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.splash.mvi.SplashAction
import com.elredex.presentation.screens.splash.mvi.SplashAction.OnScreenOpened
import com.elredex.presentation.screens.splash.mvi.SplashAction.OpenAuthScreen
import com.elredex.presentation.screens.splash.mvi.SplashAction.OpenLoginScreen
import com.elredex.presentation.screens.splash.mvi.SplashAction.OpenSignInScreen
import com.elredex.presentation.screens.splash.mvi.SplashAction.OpenUpdateAppScreen
import config.DownloadConfigUseCase
import app.crypto.StringCipher
import io.sentry.Sentry
import app.preferences.DefaultPreference
import remoteconfig.RemoteConfig
import timber.log.Timber
import delay.DelayUseCase
import app.domain.grace.AppUtils
import java.util.Calendar
import java.util.concurrent.TimeUnit

class SplashMiddleware(
    private val context: Context,
    private val downloadConfigUseCase: DownloadConfigUseCase,
    private val delayUseCase: DelayUseCase,
    private val defaultPreference: DefaultPreference,
    private val sendAnalyticsEvent: analytics.SendAnalyticsEvent,
    private val securityHelper: StringCipher
) : Middleware<SplashAction>() {
    /**
     * Creates the rate-app record on first run with both fields set to now, then restarts
     * rateMonth once more than 28 whole days have passed. For example, 30 days since rateMonth
     * resets it, exactly 28 does not, and a just-created record gives 0 days.
     */
    private fun setupOrUpdateRateAppPreference() {
        val current = Calendar.getInstance().timeInMillis
        if (defaultPreference.rateAppModel == null) {
            defaultPreference.rateAppModel = RateAppModel(current, current)
        }
        // Restart the rate-app month once more than 28 days have passed
        if (TimeUnit.MILLISECONDS.toDays(current - (defaultPreference.rateAppModel?.rateMonth
                ?: 0)) > 28) {
            defaultPreference.rateAppModel =
                defaultPreference.rateAppModel?.copy(rateMonth = current)
        }
    }

    /**
     * Only OnScreenOpened yields a follow-up action; every other action gives null.
     */
    override suspend fun effect(action: SplashAction) = when (action) {
        is OnScreenOpened -> {
            sendAnalyticsEvent.execute(AnalyticsEvent.OpenSplashScreen(action.isDarkModeEnabled))
            setupOrUpdateRateAppPreference()
            defaultPreference.clearDeepLink()
            defaultPreference.deepLink = action.uri?.toString() ?: ""
            if (!AppUtils.isNetworkConnected(context)) {
                delayUseCase.delay(TimeUnit.SECONDS.toMillis(2L))
            } else {
                // Download errors are logged to Timber and Sentry and then swallowed, so the
                // launch still reaches the navigation choice below.
                try {
                    downloadConfigUseCase.download(Unit)
                } catch (exception: Throwable) {
                    Timber.e(exception)
                    Sentry.captureException(exception)
                    Timber.e(exception.cause)
                }
            }
            // Only the first "email" query parameter of the launch uri is used; a link without one
            // gives none.
            val email = (action as? OnScreenOpened)?.uri?.getQueryParameters("email")?.firstOrNull() ?: ""
            // Branches are tried in order, so the update check beats any deep link. A uri with
            // host auth and an email opens sign-in with the email passed through
            // securityHelper.decrypt when logged in, and login otherwise. An auth uri with no
            // email falls through to the plain login flag.
            when {
                AppUtils.isVersionOlder("6.5", RemoteConfig.remoteConfig.getString("appMinimalVersion")) -> {
                    OpenUpdateAppScreen
                }
                action.uri?.host == "auth" && email.isNotBlank() -> {
                    defaultPreference.deepLink = ""
                    if (defaultPreference.isLoggedIn)
                        OpenSignInScreen(securityHelper.decrypt(email))
                    else
                        OpenLoginScreen
                }

                defaultPreference.isLoggedIn -> {
                    OpenAuthScreen
                }
                else -> OpenLoginScreen
            }
        }
        else -> null
    }
}
