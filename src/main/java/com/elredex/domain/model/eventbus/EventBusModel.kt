/*
 * Closed set of event values; because the class is sealed, a when over it can cover every case
 * without an else branch. SessionExpired is one shared instance, while the other cases are data
 * classes whose payloads take part in equality.
 */
package com.elredex.domain.model.eventbus

import com.elredex.presentation.screens.spa.ui.model.SpaArgument

sealed class EventBusModel {

    object SessionExpired : EventBusModel()

    /**
     * All three flags default to false, so a bare UserBlocked() has every flag false.
     */
    data class UserBlocked(val isBlocked: Boolean = false, val isBlockedDuplicate : Boolean = false, val isFromSpa : Boolean = false) : EventBusModel()

    data class OpenMt5Terminal(val url: String, val title: String) : EventBusModel()

    data class OpenTradingViewTerminal(val symbolName: String) : EventBusModel()

    data class OpenMt4App(val login: String, val server: String) : EventBusModel()

    data class OpenSpaPage(val spaArgument: SpaArgument) : EventBusModel()

    data class OpenExternalUrl(val url: String) : EventBusModel()

    data class OpenSignInPage(val email: String) : EventBusModel()

    /**
     * Message defaults to empty when no detail is given.
     */
    data class ResolveDeepLinkFailed(val message: String = "") : EventBusModel()


}
