/*
 * Builds the profile menu's MVI store once, at construction. The constructor's dependencies go to
 * three middlewares and one reducer, which are registered in the init block; the constructor
 * parameters are not kept as fields. LabelHelper reaches all four parts. UserAccessor and
 * DateTimeHelper reach the menu and grace-period middlewares, and Context reaches the menu and
 * partnership middlewares.
 */
package com.elredex.presentation.screens.profilemenu.mainprofilemenu.mvi

import analytics.SendAnalyticsEvent
import android.content.Context
import app.crypto.StringCipher
import app.domain.usecase.UserAccessor
import app.preferences.DefaultPreference
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.middleware.ProfileMenuGracePeriodWidgetMiddleware
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.middleware.ProfileMenuMiddleware
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.middleware.ProfileMenuPartnershipWidgetMiddleware
import app.config.SpaDataSource
import datetime.DateTimeHelper
import labels.LabelHelper
import spa.GetFullExternalSpaUseCase
import usecase.GetNotificationsUseCase
import usecase.GetPartnershipStatisticsUseCase
import verification.AdditionalScreenResolver

/**
 * The profile menu's store: the user card and menu middleware, the grace-period widget's and the
 * partnership widget's, and the reducer.
 */
open class ProfileMenuStore(
    context: Context,
    labelHelper: LabelHelper,
    getUserDataUseCase: UserAccessor,
    dateTimeHelper: DateTimeHelper,
    getFullExternalSpaUseCase: GetFullExternalSpaUseCase,
    defaultPreference: DefaultPreference,
    updateUserDataUseCase: GetNotificationsUseCase,
    verificationHelper: AdditionalScreenResolver,
    sendAnalyticsEvent: SendAnalyticsEvent,
    securityHelper: StringCipher,
    getTransitionToCopytradingEnabledUseCase: SpaDataSource,
    getPartnershipStatisticsUseCase: GetPartnershipStatisticsUseCase
) : Store<ProfileMenuState, ProfileMenuAction, ProfileMenuNews>() {
    /**
     * This runs during construction, so the middlewares and reducer are set before the constructor
     * returns.
     */
    init {
        // The list holds the menu, grace-period and partnership middlewares in that order. Each
        // one gets only what its own constructor takes, so a new dependency for one of them has to
        // be added both to this store's constructor and here.
        setMiddlewares(
            listOf(
                ProfileMenuMiddleware(
                    context, labelHelper, getUserDataUseCase, dateTimeHelper, getFullExternalSpaUseCase,
                    defaultPreference, updateUserDataUseCase, verificationHelper, sendAnalyticsEvent,
                    securityHelper, getTransitionToCopytradingEnabledUseCase
                ),
                ProfileMenuGracePeriodWidgetMiddleware(labelHelper, getUserDataUseCase, dateTimeHelper),
                ProfileMenuPartnershipWidgetMiddleware(context, getPartnershipStatisticsUseCase, labelHelper)
            )
        )
        // The reducer takes only LabelHelper, the same instance the middlewares get.
        setReducer(ProfileMenuReducer(labelHelper))
    }
}
