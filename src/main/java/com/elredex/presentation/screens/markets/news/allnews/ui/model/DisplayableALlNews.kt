/*
 * Common row type for the all-news list, implemented by news items and date headers.
 */
package com.elredex.presentation.screens.markets.news.allnews.ui.model

sealed interface DisplayableALlNews
