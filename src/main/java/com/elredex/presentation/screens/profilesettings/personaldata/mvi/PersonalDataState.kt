/*
 * Holds the immutable snapshot of the personal data settings screen: a toolbar title, four block
 * UI models and two loading flags.
 */
package com.elredex.presentation.screens.profilesettings.personaldata.mvi

import com.elredex.presentation.base.mvi.State
import com.elredex.presentation.screens.profilesettings.personaldata.ui.model.ContactInformationBlockUiModel
import com.elredex.presentation.screens.profilesettings.personaldata.ui.model.IdentificationBlockUiModel
import com.elredex.presentation.screens.profilesettings.personaldata.ui.model.PersonalDataBlockUiModel
import com.elredex.presentation.screens.profilesettings.personaldata.ui.model.PlaceOfResidenceBlockUiModel

/**
 * Every field has a default, so PersonalDataState() yields an empty title, default-built blocks
 * and both loading flags false; the skeleton and loader flags are separate, so both can be true at
 * once.
 */
data class PersonalDataState(
    val toolbarTitle: String = "",
    val blockPersonalData: PersonalDataBlockUiModel = PersonalDataBlockUiModel(),
    val blockPlaceOfResidence: PlaceOfResidenceBlockUiModel = PlaceOfResidenceBlockUiModel(),
    val blockContactInformation: ContactInformationBlockUiModel = ContactInformationBlockUiModel(),
    val blockIdentification: IdentificationBlockUiModel = IdentificationBlockUiModel(),
    val isLoadingSkeleton: Boolean = false,
    val isLoadingLoader: Boolean = false
) : State
