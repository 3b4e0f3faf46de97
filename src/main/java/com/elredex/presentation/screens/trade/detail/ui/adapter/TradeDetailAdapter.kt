package com.elredex.presentation.screens.trade.detail.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elredex.presentation.screens.trade.detail.ui.model.TradeCookieModel
import com.elredex.presentation.screens.trade.detail.ui.model.TradeDetailSpecificationModel
import com.elredex.presentation.screens.trade.detail.ui.slides.TradeChartSlideFragment
import com.elredex.presentation.screens.trade.detail.ui.slides.TradeSpecificationSlideFragment

class TradeDetailAdapter(
    fragment: Fragment,
    onTradingChartLoaded: () -> Unit,
    onTradingChartSizeChanged: (String) -> Unit,
    onReceivedWebViewError: () -> Unit,
    onSpecificationFragmentCreated: () -> Unit,
    onTradingSessionsClicked: () -> Unit
) :
    FragmentStateAdapter(fragment) {

    /**
     * Built once on first use and then reused, so createFragment and the forwarding methods below
     * all reach the same chart instance, the one the pager shows: the pager saves no state of its
     * own, so after a rotation it asks createFragment again and never shows the restored slides.
     */
    private val tradeChartFragment by lazy {
        TradeChartSlideFragment.newInstance(
            onTradingChartLoaded,
            onTradingChartSizeChanged,
            onReceivedWebViewError
        )
    }

    private val tradeSpecificationFragment by lazy {
        TradeSpecificationSlideFragment.newInstance(
            onSpecificationFragmentCreated,
            onTradingSessionsClicked
        )
    }

    override fun createFragment(position: Int): Fragment {
        // Every position except TRADE_CHART_POSITION gets the specification slide, so this branch
        // must stay in step with SLIDES_COUNT.
        return if (position == TRADE_CHART_POSITION) tradeChartFragment else tradeSpecificationFragment
    }

    override fun getItemCount(): Int = SLIDES_COUNT

    fun sendWebViewMessage(message: String) {
        // Reading tradeChartFragment here creates the chart slide if the pager has not built it
        // yet.
        tradeChartFragment.sendWebViewMessage(message)
    }

    fun updateWebViewData(host: String, url: String, cookies: TradeCookieModel) {
        tradeChartFragment.updateWebViewData(host, url, cookies)
    }

    fun updateSpecificationUi(model: TradeDetailSpecificationModel) {
        tradeSpecificationFragment.updateSpecificationUi(model)
    }

    companion object {
        const val SLIDES_COUNT: Int = 2
        const val TRADE_CHART_POSITION: Int = 0
        const val TRADE_SPECIFICATION_POSITION: Int = 1
    }

}
