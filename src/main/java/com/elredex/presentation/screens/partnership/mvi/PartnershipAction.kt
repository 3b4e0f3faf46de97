/*
 * Defines the closed set of Action values for the partnership screen. Parameterless objects mark
 * screen opening, back presses and taps, while data classes carry a payload. Because the class is
 * sealed, a `when` over it can cover every case without an else branch.
 */
package com.elredex.presentation.screens.partnership.mvi

import android.net.Uri
import com.elredex.presentation.base.mvi.Action

sealed class PartnershipAction : Action {
    object OnScreenOpened : PartnershipAction()
    /**
     * Holds five independent Boolean flags, one per screen section. As a data class, two instances
     * with the same flags compare equal.
     */
    data class UpdateScreenData(
        val needShowFaqBlock: Boolean,
        val needShowRebates: Boolean,
        val needShowReports: Boolean,
        val needShowSubpartners: Boolean,
        val needShowRegistrationTools: Boolean
    ) : PartnershipAction()

    object OnBackPressed : PartnershipAction()
    object OnMainClicked : PartnershipAction()
    object OnPromoMaterialsClicked : PartnershipAction()
    object OnReportsClicked : PartnershipAction()
    object OnSubpartnersClicked : PartnershipAction()
    object OnFaqClicked : PartnershipAction()
    /**
     * Unlike the payload-free OnFaqClicked, this carries the Uri to open.
     */
    data class OpenFaq(val uri: Uri) : PartnershipAction()
    object OnRebatesClicked : PartnershipAction()
    object OpenRebates : PartnershipAction()
    object OnRegistrationToolsClicked : PartnershipAction()
    object OpenRegistrationTools : PartnershipAction()
}
