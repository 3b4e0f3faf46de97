/*
 * Holds Facebook and Google link flags, and @Parcelize generates its Parcelable implementation.
 */
package com.elredex.domain.model.socialnetwork

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SocialNetworkModel(
    val isFacebookLinked: Boolean,
    val isGoogleLinked: Boolean
): Parcelable
