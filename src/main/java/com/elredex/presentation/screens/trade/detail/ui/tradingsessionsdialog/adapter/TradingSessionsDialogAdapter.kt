/*
 * Feeds a two-slide pager with trading-session times, showing server times at position 0 and local
 * times at position 1. Each slide is one cached fragment instance, so data pushed through
 * setTradingSessionsTime reaches the same fragments the pager displays.
 */
package com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.slides.TradingSessionsTimeFragment
import com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.ui.model.TradingSessionsUiModel

class TradingSessionsDialogAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Lazy creation means whichever runs first, createFragment or setTradingSessionsTime, builds
     * the instance, and later calls reuse it.
     */
    private val serverTimeFragment by lazy { TradingSessionsTimeFragment.newInstance() }
    private val localTimeFragment by lazy { TradingSessionsTimeFragment.newInstance() }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            // Only position 0 maps here; position 1 and any other value fall through to the
            // local-time slide.
            TRADING_SESSIONS_SERVER_TIME_POSITION -> serverTimeFragment
            else -> localTimeFragment
        }
    }

    override fun getItemCount(): Int = SLIDES_COUNT

    /**
     * Accessing both lazy fields creates the fragments even if the pager has not requested them
     * yet.
     */
    fun setTradingSessionsTime(model: TradingSessionsUiModel) {
        serverTimeFragment.setTradingSessionsTime(model.serverTimes)
        localTimeFragment.setTradingSessionsTime(model.localTimes)
    }

    companion object {
        /**
         * Must stay equal to the number of positions handled in createFragment.
         */
        const val SLIDES_COUNT = 2

        const val TRADING_SESSIONS_SERVER_TIME_POSITION = 0
        const val TRADING_SESSIONS_LOCAL_TIME_POSITION = 1
    }
}
