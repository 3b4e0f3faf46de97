/*
 * Feeds a ViewPager2 with one slide fragment per page of instrument lists, keeping the slides it
 * builds in a map keyed by position. updatePages compares the new page count with the current one.
 * It creates slides for new positions, passes new lists into existing slides, drops trailing
 * slides and tells the pager of each change, then calls onDataUpdated. createFragment returns the
 * stored slide, so updatePages has to fill the map before the pager asks for a position. The pager
 * learns which pages still exist through getItemId and containsItem, both based on the slide's
 * hash code.
 */
package com.elredex.presentation.screens.trade.main.ui.tradeinstrumentsflow.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentUiModel
import com.elredex.presentation.screens.trade.main.ui.tradeinstrumentsflow.slides.TradeInstrumentsFlowSlideFragment

internal class TradeInstrumentsAdapter(
    fragment: Fragment,
    private val onInstrumentClicked: (String) -> Unit,
    private val onFavoriteButtonClicked: (String) -> Unit
) : FragmentStateAdapter(fragment) {

    /**
     * Maps position to slide. After each updatePages the keys run from 0 to size - 1, so the map
     * size also serves as the page count.
     */
    private val tradeInstrumentCategories = mutableMapOf<Int, Fragment>()

    override fun createFragment(position: Int): Fragment {
        // If the pager asks for a position the map lacks, this returns a new slide with no
        // instruments and does not store it.
        return tradeInstrumentCategories[position]
            ?: TradeInstrumentsFlowSlideFragment.newInstance(onInstrumentClicked, onFavoriteButtonClicked)
    }

    override fun getItemCount(): Int {
        return tradeInstrumentCategories.size
    }

    // A page's id is its slide's, not its position: a slide created again at a position (pages cleared, then
    // filled before the pager lays out) is a new item, so the pager never rebinds the old slide's page to it.
    override fun getItemId(position: Int): Long = tradeInstrumentCategories[position].hashCode().toLong()

    /**
     * The pager keeps a saved page only while its slide is still in the map; ids of removed or
     * replaced slides are not found.
     */
    override fun containsItem(itemId: Long): Boolean = tradeInstrumentCategories.values.any { it.hashCode().toLong() == itemId }

    fun updatePages(pagesData: List<List<TradeInstrumentUiModel>>, onDataUpdated: () -> Unit) {
        // The cases are checked in order: no pages, first fill, growth, shrink, same count. For
        // example, with 3 slides and 5 lists, slides 0 to 2 get lists 0 to 2, and slides 3 and 4
        // are created and inserted.
        when {
            pagesData.isEmpty() -> {
                if (tradeInstrumentCategories.isNotEmpty()) {
                    // The range uses the size from before clear, so the pager hears of every page
                    // that goes away.
                    notifyItemRangeRemoved(0, tradeInstrumentCategories.size)
                    tradeInstrumentCategories.clear()
                }
            }

            tradeInstrumentCategories.isEmpty() -> {
                pagesData.forEachIndexed { index, tradeInstrumentsList ->
                    tradeInstrumentCategories[index] = TradeInstrumentsFlowSlideFragment.newInstance(
                        onInstrumentClicked,
                        onFavoriteButtonClicked,
                        tradeInstrumentsList
                    )
                    notifyItemInserted(index)
                }
            }

            pagesData.size > tradeInstrumentCategories.size -> {
                // Indexes past the last existing slide are new pages; earlier indexes keep their
                // slide and get the new list.
                pagesData.forEachIndexed { index, tradeInstrumentsList ->
                    if (index > tradeInstrumentCategories.size - 1) {
                        tradeInstrumentCategories[index] = TradeInstrumentsFlowSlideFragment.newInstance(
                            onInstrumentClicked,
                            onFavoriteButtonClicked,
                            tradeInstrumentsList
                        )
                        notifyItemInserted(index)
                    } else {
                        updateCreatedSlides(index, tradeInstrumentsList)
                    }
                }
            }

            pagesData.size < tradeInstrumentCategories.size -> {
                pagesData.forEachIndexed { index, tradeInstrumentsList ->
                    if (index <= tradeInstrumentCategories.size - 1) {
                        updateCreatedSlides(index, tradeInstrumentsList)
                    } else {
                        notifyItemRemoved(index)
                    }
                }
                // For example, with 5 slides and 2 lists, slides 0 and 1 are updated, keys 2 to 4
                // are removed, and the pager hears that 3 pages were removed from position 2.
                val oldSize = tradeInstrumentCategories.size
                for (index in pagesData.size until oldSize) tradeInstrumentCategories.remove(index)
                notifyItemRangeRemoved(pagesData.size, oldSize - pagesData.size)
            }

            else -> pagesData.forEachIndexed { index, tradeInstrumentsList -> updateCreatedSlides(index, tradeInstrumentsList) }
        }
        // Runs in every case, after the pager has been notified.
        onDataUpdated()
    }

    /**
     * Only this adapter's own slide type can take a list; entries of another type or missing
     * entries are skipped.
     */
    private fun updateCreatedSlides(index: Int, tradeInstrumentsList: List<TradeInstrumentUiModel>) {
        (tradeInstrumentCategories[index] as? TradeInstrumentsFlowSlideFragment)?.updateInstrumentsList(tradeInstrumentsList)
    }
}
