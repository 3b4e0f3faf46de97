/*
 * One-shot events from the reducer. OpenNextScreen carries generated navigation directions, while
 * ComeBack carries no destination.
 */
package com.elredex.presentation.screens.biometric.biometricfinish.mvi

import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.News

sealed class BiometricFinishNews : News {
    data class OpenNextScreen(val navDirections: NavDirections? = null) : BiometricFinishNews()
    object ComeBack : BiometricFinishNews()
}
