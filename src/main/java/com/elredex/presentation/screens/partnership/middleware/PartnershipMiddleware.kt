/*
 * Turns partnership screen actions into follow-up actions. On screen open it fetches the FAQ link,
 * the IB rebates link and the current user. It then emits one UpdateScreenData whose flags combine
 * those results with remote config switches. Click actions map straight to navigation actions, and
 * any other action yields null. The FAQ link is kept in a field, so OnFaqClicked parses whatever
 * the last OnScreenOpened stored, or "" if none has run yet.
 */
package com.elredex.presentation.screens.partnership.middleware

import android.net.Uri
import app.domain.usecase.UserAccessor
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.partnership.mvi.PartnershipAction
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import io.sentry.Sentry
import kotlin.coroutines.cancellation.CancellationException
import remoteconfig.RemoteConfig
import spa.GetFullExternalSpaUseCase
import spa.GetFullSpaUseCase
import timber.log.Timber

class PartnershipMiddleware(
    private val getFullExternalSpaUseCase: GetFullExternalSpaUseCase,
    private val getFullSpaUseCase: GetFullSpaUseCase,
    private val getUserDataUseCase: UserAccessor
) : Middleware<PartnershipAction>() {

    /**
     * Written only while handling OnScreenOpened; a blank value hides the FAQ block.
     */
    var fullExternalLinkOfFaq = ""

    override suspend fun effect(action: PartnershipAction): PartnershipAction? {
        return when (action) {
            is PartnershipAction.OnScreenOpened -> {
                // The three lookups run one after another. Both link helpers turn errors into "",
                // but getUserData catches nothing, so an error thrown there leaves effect without
                // an update.
                fullExternalLinkOfFaq = getExternalLinkOfFaq()
                val linkOfIbRebates = getLinkSpaIbRebates()
                val userData = getUserData()
                // Rebates need a non-blank link plus either the force flag or the user's
                // hasRebates. For example, a blank link hides them even when forced. A null user
                // hides subpartners and only leaves the force branch for rebates.
                PartnershipAction.UpdateScreenData(
                    needShowFaqBlock = fullExternalLinkOfFaq.isNotBlank(),
                    needShowRebates = (RemoteConfig.isRebatesForceEnabled && linkOfIbRebates.isNotBlank()) ||
                            (linkOfIbRebates.isNotBlank() && userData?.hasRebates == true),
                    needShowReports = RemoteConfig.isPartnershipReportsEnabled,
                    needShowSubpartners = userData?.isSubpartnerEnabled == true,
                    needShowRegistrationTools = RemoteConfig.isRegistrationToolsEnabled
                )
            }

            is PartnershipAction.OnRebatesClicked -> PartnershipAction.OpenRebates
            is PartnershipAction.OnRegistrationToolsClicked -> PartnershipAction.OpenRegistrationTools
            is PartnershipAction.OnFaqClicked -> PartnershipAction.OpenFaq(
                Uri.parse(
                    fullExternalLinkOfFaq
                )
            )
            else -> null
        }
    }

    /**
     * Failure, blank text and any thrown error but cancellation give "", which hides the FAQ;
     * thrown errors are also logged and sent to Sentry.
     */
    private suspend fun getExternalLinkOfFaq(): String {
        return try {
            val result =
                getFullExternalSpaUseCase.repository.getExternalLinkForSpa(SpaEndpointType.SPA_FAQ)
            when (result) {
                is Result.Success -> if (result.value.isBlank()) "" else result.value
                is Result.Failure -> ""
            }
        } catch (t: Throwable) {
            // Rethrowing keeps coroutine cancellation working instead of turning it into an empty
            // link.
            if (t is CancellationException) throw t
            Timber.e(t)
            Sentry.captureException(t)
            ""
        }
    }

    /**
     * Follows the same fallback rules as the FAQ lookup: failure, blank text or a thrown error
     * other than cancellation give "".
     */
    private suspend fun getLinkSpaIbRebates(): String {
        return try {
            val argument =
                SpaArgument("", SpaEndpointType.SPA_IB_REBATES)
            val result =
                getFullSpaUseCase.repository.getLinkForSpa(argument)
            when (result) {
                is Result.Success -> if (result.value.isBlank()) "" else result.value
                is Result.Failure -> ""
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            Timber.e(t)
            Sentry.captureException(t)
            ""
        }
    }

    /**
     * Failure maps to null; errors thrown by getUser are not caught here.
     */
    private suspend fun getUserData(): UserModel? {
        val result = getUserDataUseCase.getUser()

        return when (result) {
            is Result.Success -> result.value
            is Result.Failure -> null
        }
    }
}
