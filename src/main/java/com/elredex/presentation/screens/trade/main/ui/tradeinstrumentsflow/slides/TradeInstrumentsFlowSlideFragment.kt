/*
 * Shows one page of trade instruments as a vertical list, drawn by a diffing delegation adapter,
 * with rows that can be swiped to reveal actions. The last list handed in is kept in a field. A
 * list that arrives through newInstance or updateInstrumentsList before the view exists is drawn
 * in onViewCreated, and later updates go straight to the adapter. Row clicks and favorite taps
 * pass through private forwarders to the optional callbacks set by newInstance. A favorite tap
 * first closes every open swipe.
 */
package com.elredex.presentation.screens.trade.main.ui.tradeinstrumentsflow.slides

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListBinding
import delegation.DiffDelegationAdapter
import swipe.SwipeBinderHelper
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentUiModel
import com.elredex.presentation.screens.trade.main.ui.tradeinstrumentsflow.slides.adapterdelegate.tradeInstrumentsAdapterDelegate
import com.elredex.presentation.screens.trade.main.ui.tradeinstrumentsflow.slides.adapterdelegate.TradeInstrumentsDiffUtil
import com.elredex.utils.ui.swipetoaction.SwipeToActionLayout

internal open class TradeInstrumentsFlowSlideFragment : Fragment() {

    private var _binding: ListBinding? = null
    private val binding: ListBinding?
        get() = _binding

    /**
     * Lazy and owned by the fragment rather than the view, so it survives view recreation and can
     * take items while no view is attached.
     */
    private val adapter: DiffDelegationAdapter<TradeInstrumentUiModel> by lazy {
        DiffDelegationAdapter(
            TradeInstrumentsDiffUtil(),
            tradeInstrumentsAdapterDelegate(
                ::onInstrumentClicked,
                ::onFavoriteButtonClicked,
                ::handleSwipeToActionFromAdapter
            )
        )
    }

    /**
     * Keeps bound swipe layouts by instrument symbol, so open rows can be closed together.
     */
    private val swipeBinderHelper = SwipeBinderHelper()

    /**
     * Null unless set, for example by newInstance; a click with no callback does nothing.
     */
    var onInstrumentClicked: ((String) -> Unit)? = null
    var onFavoriteButtonClicked: ((String) -> Unit)? = null
    private var tradeInstrumentsList: List<TradeInstrumentUiModel> = emptyList()

    private fun handleSwipeToActionFromAdapter(swipeToActionLayout: SwipeToActionLayout, instrumentSymbol: String) {
        swipeBinderHelper.bind(swipeToActionLayout, instrumentSymbol)
    }

    private fun onFavoriteButtonClicked(instrumentSymbol: String) {
        swipeBinderHelper.closeAll()
        onFavoriteButtonClicked?.invoke(instrumentSymbol)
    }

    private fun onInstrumentClicked(instrumentSymbol: String) {
        onInstrumentClicked?.invoke(instrumentSymbol)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here so that it does not keep holding
        // the destroyed RecyclerView. The binding is dropped after super.
        binding?.list?.adapter = null
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        // Draws the stored list, which may have arrived before the view was created.
        renderTradeInstruments(tradeInstrumentsList)
    }

    private fun renderTradeInstruments(tradeInstruments: List<TradeInstrumentUiModel>) {
        adapter.setItems(tradeInstruments)
    }

    private fun setupUi() {
        binding?.run {
            swipeBinderHelper.isSwipeEnabled = true
            list.adapter = adapter
            list.layoutManager = LinearLayoutManager(requireContext())
        }
    }

    /**
     * Stores the list first, so a view created later shows it too.
     */
    fun updateInstrumentsList(tradeInstruments: List<TradeInstrumentUiModel>) {
        tradeInstrumentsList = tradeInstruments
        renderTradeInstruments(tradeInstruments)
    }

    companion object {

        /**
         * tradeInstruments defaults to empty, which gives a slide that shows nothing until
         * updateInstrumentsList is called.
         */
        fun newInstance(
            onInstrumentClicked: (instrumentSymbol: String) -> Unit,
            onFavoriteButtonClicked: (instrumentSymbol: String) -> Unit,
            tradeInstruments: List<TradeInstrumentUiModel> = emptyList()
        ) = TradeInstrumentsFlowSlideFragment().apply {
            this.onInstrumentClicked = onInstrumentClicked
            this.onFavoriteButtonClicked = onFavoriteButtonClicked
            this.tradeInstrumentsList = tradeInstruments
        }
    }
}
