/*
 * Holds the data handed to the verification stub screen, as a Parcelable.
 */
package com.elredex.presentation.screens.verificationstubscreen.ui.model

import android.os.Parcelable
import com.elredex.presentation.screens.createaccount.main.ui.model.CreateAccountMainArgument
import com.elredex.presentation.screens.spa.ui.model.SpaLocaleScenario
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from these properties. Only the screen type and the nullable
 * create-account argument lack defaults.
 */
@Parcelize
data class VerificationStubScreenArgument(
    val verificationStubScreenType: VerificationStubScreenType,
    val createAccountMainArgument: CreateAccountMainArgument?,
    val accountId: String = "",
    val spaRemoteScenario: SpaRemoteScenario = SpaRemoteScenario.NOTHING,
    val spaLocaleScenario: SpaLocaleScenario = SpaLocaleScenario.General,
) : Parcelable
