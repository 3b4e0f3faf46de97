/*
 * Wires the connected-services screen store on construction: the context and the three use cases
 * go only to a single middleware, while the label helper goes only to the reducer.
 */
package com.elredex.presentation.screens.profilesettings.connectedservices.mvi

import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.profilesettings.connectedservices.middleware.ConnectedServicesMiddleware
import labels.LabelHelper
import app.domain.usecase.UserAccessor
import usecase.GetOrdersUseCase
import usecase.GetHistoryUseCase

open class ConnectedServicesStore(
    context: Context,
    labelHelper: LabelHelper,
    getUserDataUseCase: UserAccessor,
    linkSocialNetworkUseCase: GetOrdersUseCase,
    unlinkSocialNetworkUseCase: GetHistoryUseCase
) : Store<ConnectedServicesState, ConnectedServicesAction, ConnectedServicesNews>() {

    init {
        // The list holds one item, so this middleware is the only one registered on the store.
        setMiddlewares(
            listOf(
                ConnectedServicesMiddleware(
                    context,
                    getUserDataUseCase,
                    linkSocialNetworkUseCase,
                    unlinkSocialNetworkUseCase
                )
            )
        )
        setReducer(ConnectedServicesReducer(labelHelper))
    }
}
