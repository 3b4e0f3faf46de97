/*
 * Parcelable holder of an email, optional Google ID and Facebook access tokens, and a required
 * AuthProviderType; email defaults to empty, tokens to null.
 */
package com.elredex.presentation.screens.authorization.registrationaccount.ui.model

import android.os.Parcelable
import com.elredex.presentation.screens.authorization.authmain.ui.model.AuthProviderType
import kotlinx.parcelize.Parcelize

@Parcelize
data class RegistrationAccountArguments(
    val email: String = "",
    val googleIdToken: String? = null,
    val facebookAccessToken: String? = null,
    val authProviderType: AuthProviderType
) : Parcelable
