/*
 * Assembles the create-and-repeat-PIN screen's store from one middleware and one reducer. The
 * middleware gets the context, repository holder, analytics, additional-screen use case,
 * preference and user accessor. The reducer gets only the label helper.
 */
package com.elredex.presentation.screens.createrepeatpin.mvi

import analytics.SendAnalyticsEvent
import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.createrepeatpin.middleware.CreateRepeatPinMiddleware
import app.domain.usecase.UserAccessor
import labels.LabelHelper
import app.preferences.DefaultPreference
import app.repository.RepositoryHolderD
import additionalscreen.GetAdditionalScreenUseCase

class CreateRepeatPinStore(
    labelHelper: LabelHelper,
    createPinUseCase: RepositoryHolderD,
    context: Context,
    sendAnalyticsEvent: SendAnalyticsEvent,
    getAdditionalScreenUseCase: GetAdditionalScreenUseCase,
    defaultPreference: DefaultPreference,
    getUserDataUseCase: UserAccessor
) : Store<CreateRepeatPinState, CreateRepeatPinAction, CreateRepeatPinNews>() {

    /**
     * Both properties are set in the constructor, so they are in place before any caller can reach
     * the store.
     */
    init {
        // The list holds exactly one middleware, and it receives every dependency except the label
        // helper.
        middlewares = listOf(
            CreateRepeatPinMiddleware(
                context,
                createPinUseCase,
                sendAnalyticsEvent,
                getAdditionalScreenUseCase,
                defaultPreference,
                getUserDataUseCase
            )
        )
        // The label helper goes only to the reducer, so label text comes from the reducer's state.
        reducer = CreateRepeatPinReducer(labelHelper)
    }
}
