/*
 * Defines the one-off events the all-news screen receives alongside state changes. The reducer
 * emits at most one per action, and UpdateAllNews carries the new list, an error message and a
 * position flag.
 */
package com.elredex.presentation.screens.markets.news.allnews.mvi

import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.markets.news.allnews.ui.model.DisplayableALlNews
import com.elredex.presentation.screens.markets.news.filterdialog.ui.model.NewsFilterResult
import androidx.navigation.NavDirections

sealed class AllNewsNews : News{
    object ComeBack : AllNewsNews()
    data class ShowInfo(val icon : Int, val infoMessage : String) : AllNewsNews()
    data class ShowFiltersDialog(val filterResult: NewsFilterResult) : AllNewsNews()
    /**
     * navDirections defaults to null, so an OpenScreen can be built without a destination.
     */
    data class OpenScreen(val navDirections: NavDirections? = null): AllNewsNews()
    data class UpdateAllNews(
        val displayableAllNews: List<DisplayableALlNews>,
        val errorMessage: String,
        val isUpdatePosition: Boolean
    ): AllNewsNews()
    data class ShowError(val errorMessage: String) : AllNewsNews()
}
