/*
 * Immutable display state for a news details screen, pairing an instrument panel (icon, names, bid
 * price, trade button, daily change) with the news article (title, image, date, styled
 * description, source, footer). Every field has a default, so an empty instance can stand for the
 * screen before data arrives.
 */
package com.elredex.presentation.screens.markets.news.newsdetails.ui.model

import android.text.Spanned
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.stopwatch.ex.rev.R

/**
 * Visibility comes from separate Boolean flags, all false by default, rather than from empty
 * strings; the two annotated Int fields hold Android resource ids, not colour or image values.
 */
data class NewsDetailsUIModel(
    val instrumentIconUrl: String = "",
    val instrumentIconDefaultUrl: String = "",
    val instrumentDisplayName: String = "",
    val instrumentSystemName: String = "",
    val instrumentDescription: String = "",
    val instrumentBidValue: String = "",
    val tradeButtonLabel: String = "",
    val needShowDailyChange: Boolean = false,
    val instrumentDailyChangePercent: String = "",
    @DrawableRes
    val instrumentDailyChangeArrowIcon: Int = R.drawable.ic_arrow_up_green,
    val needShowDailyChangeArrow: Boolean = false,
    @ColorRes
    val instrumentDailyChangeColor: Int = R.color.grey_700,
    val isInstrumentContainerVisible: Boolean = false,

    val newsTitle: String = "",
    val newsImage: String = "",
    val newsDate: String = "",
    val newsDescription: Spanned? = null,
    val newsSourceLabel: String = "",
    val newsFooter: String = "",
    val isNewsFooterVisible: Boolean = false
)
