/*
 * Builds the store for the social network linking screen by installing one middleware and one
 * reducer during construction. The middleware receives the context, label helper, sign-in holder,
 * linking use case and analytics sender. The reducer receives only the label helper.
 */
package com.elredex.presentation.screens.authorization.linksocialnetwork.mvi

import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.authorization.linksocialnetwork.middleware.LinkSocialNetworkPageMiddleware
import labels.LabelHelper
import app.repository.RepositoryHolderL
import usecase.LinkSocialNetworkUseCase
import analytics.SendAnalyticsEvent
/**
 * The constructor parameters are not kept as properties; they are only passed on inside init.
 */
open class LinkSocialNetworkPageStore(
    context: Context,
    labelHelper: LabelHelper,
    signInUserUseCase: RepositoryHolderL,
    linkSocialNetworkUseCase: LinkSocialNetworkUseCase,
    sendAnalyticsEvent: SendAnalyticsEvent
) : Store<LinkSocialNetworkPageState, LinkSocialNetworkPageAction, LinkSocialNetworkPageNews>() {

    init {
        // Both the middleware list and the reducer are set in init, so they are in place once
        // construction returns.
        setMiddlewares(
            listOf(
                LinkSocialNetworkPageMiddleware(
                    context,
                    labelHelper,
                    signInUserUseCase,
                    linkSocialNetworkUseCase,
                    sendAnalyticsEvent,
                )
            )
        )

        setReducer(LinkSocialNetworkPageReducer(labelHelper))
    }
}
