/*
 * Holds the display state of an account banner: loading and visibility flags, texts, and drawable
 * and color resource IDs.
 */
package com.elredex.presentation.screens.account.accountmain.ui.model

import com.stopwatch.ex.rev.R

/**
 * The defaults describe a hidden, non-loading banner with empty texts, a blue gradient background
 * and no icon.
 */
data class AccountBannerModel(
    val isBannerLoading: Boolean = false,
    val needShowBanner: Boolean = false,
    val title: String = "",
    val subtitle: String = "",
    val buttonLabelOfPromotionBanner: String = "",
    val background: Int = R.drawable.bg_rectangle_blue_gradient_rounded_8,
    val titleColor: Int = R.color.grey_100,
    val descriptionColor: Int = R.color.grey_400,
    val closeIconColor: Int = R.color.grey_600,
    val icon: Int? = null
)
