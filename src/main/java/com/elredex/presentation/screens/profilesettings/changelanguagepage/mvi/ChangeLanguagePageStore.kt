/*
 * Builds the change-language store by wiring one middleware and the reducer into the Store base,
 * all inside the constructor.
 */
package com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi

import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.profilesettings.changelanguagepage.middleware.ChangeLanguagePageMiddleware
import languages.GetAllLanguagesUseCase
import labels.LabelHelper
import app.preferences.DefaultPreference
import app.profile.state.UserRepositoryHolder as DownloadTranslationUseCase
import analytics.SendAnalyticsEvent
open class ChangeLanguagePageStore(
    context: Context,
    labelHelper: LabelHelper,
    getAllLanguagesUseCase: GetAllLanguagesUseCase,
    downloadTranslationUseCase: DownloadTranslationUseCase,
    defaultPreference: DefaultPreference,
    sendAnalyticsEvent: SendAnalyticsEvent
) : Store<ChangeLanguagePageState, ChangeLanguagePageAction, ChangeLanguagePageNews>() {
    init {
        // The middleware receives every constructor dependency, including context and analytics,
        // while the reducer gets only labelHelper for titles and messages.
        this.setMiddlewares(
            listOf(
                ChangeLanguagePageMiddleware(
                    context,
                    labelHelper,
                    getAllLanguagesUseCase,
                    downloadTranslationUseCase,
                    defaultPreference,
                    sendAnalyticsEvent
                )
            )
        )
        // The same labelHelper instance given to the middleware is shared with the reducer.
        this.setReducer(ChangeLanguagePageReducer(labelHelper))
    }
}
