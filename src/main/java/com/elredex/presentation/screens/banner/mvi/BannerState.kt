/*
 * Holds what the banner screen shows; empty strings and a null description stay until
 * OnScreenOpened fills them.
 */
package com.elredex.presentation.screens.banner.mvi

import android.text.Spanned
import com.elredex.presentation.base.mvi.State

data class BannerState(
    val bannerIconUrl: String = "",
    val bannerTitle: String = "",
    val bannerDescription: Spanned? = null,
    val buttonLabel: String = ""
) : State
