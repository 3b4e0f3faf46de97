/*
 * Shows a trade's specification (trading sessions, volume limits, contract size, commission,
 * profit currency, stops level) on one slide, with skeleton placeholders covering values that are
 * still loading. The owner builds the fragment through newInstance, passing a callback that runs
 * once the view exists and a click callback for the trading-sessions row. It then pushes models
 * through updateSpecificationUi. The general and commission loading flags are rendered separately,
 * and the general flag also decides whether the sessions row responds to clicks. The binding
 * exists only between onCreateView and onDestroyView, so updates outside that window change no
 * views.
 */
package com.elredex.presentation.screens.trade.detail.ui.slides

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import extensions.setVisibleWithSkeleton
import com.elredex.presentation.screens.trade.detail.ui.model.TradeDetailSpecificationModel
import com.elredex.utils.ui.skeleton.SkeletonView
import com.stopwatch.ex.rev.R
import app.binding.FragmentTradeDetailSpecificationSlideBinding
import listeners.OnSingleClickListener
class TradeSpecificationSlideFragment : Fragment(R.layout.fragment_trade_detail_specification_slide) {

    /**
     * Holds the view binding only while the view exists, and onDestroyView clears it so the
     * fragment keeps no reference to a destroyed view.
     */
    private var _binding: FragmentTradeDetailSpecificationSlideBinding? = null
    /**
     * Every use reaches the views through ?., so rendering is skipped whenever the view is gone.
     */
    private val binding get() = _binding
    private var onSpecificationFragmentCreated: () -> Unit = {}
    private var onTradingSessionsClicked: () -> Unit = {}
    /**
     * Starts true, so the sessions row ignores clicks until a model reports that the general data
     * has loaded.
     */
    private var isLoading: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTradeDetailSpecificationSlideBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the binding is set but before setupUi, so the owner can call
        // updateSpecificationUi from this callback.
        onSpecificationFragmentCreated()
        setupUi()
    }

    /**
     * Stores the general flag for the click check, then toggles skeletons before writing the
     * texts. With no view, only isLoading changes.
     */
    fun updateSpecificationUi(model: TradeDetailSpecificationModel) {
        isLoading = model.isGeneralLoading
        binding?.apply {
            renderGeneralSkeleton(isLoading)
            // Commission has its own flag, so its value can still show a skeleton after the
            // general data is ready.
            renderCommissionSkeleton(model.isCommissionLoading)

            tvTradingSessionsTitle.text = model.tradingSessionsTitle
            tvTradingSessionsDescription.text = model.tradingSessionsDescription

            tvVolumeTitle.text = model.volumeTitle
            tvVolumeMinTitle.text = model.volumeMinTitle
            tvVolumeMinValue.text = model.volumeMinValue
            tvVolumeMaxTitle.text = model.volumeMaxTitle
            tvVolumeMaxValue.text = model.volumeMaxValue
            tvVolumeStepTitle.text = model.volumeStepTitle
            tvVolumeStepValue.text = model.volumeStepValue

            tvContractSizeTitle.text = model.contractSizeTitle
            tvContractSizeValue.text = model.contractSizeValue

            tvCommissionTitle.text = model.commissionTitle
            tvCommissionValue.text = model.commissionValue

            tvProfitCurrencyTitle.text = model.profitCurrencyTitle
            tvProfitCurrencyValue.text = model.profitCurrencyValue

            tvStopsLevelTitle.text = model.stopsLevelTitle
            tvStopsLevelValue.text = model.stopsLevelValue
        }
    }

    private fun renderGeneralSkeleton(isLoading: Boolean) {
        binding?.apply {
            // Each call pairs a skeleton with the view it covers and uses the same flag for all of
            // them, including the clock and arrow icons.
            setVisibleWithSkeleton(skeletonTradingSessionClock, ivTradingSessionClock, isLoading)
            setVisibleWithSkeleton(skeletonTradingSessionsTitle, tvTradingSessionsTitle, isLoading)
            setVisibleWithSkeleton(skeletonTradingSessionsDescription, tvTradingSessionsDescription, isLoading)
            setVisibleWithSkeleton(skeletonTradingSessionArrow, ivTradingSessionArrow, isLoading)
            setVisibleWithSkeleton(skeletonVolumeMinValue, tvVolumeMinValue, isLoading)
            setVisibleWithSkeleton(skeletonVolumeMaxValue, tvVolumeMaxValue, isLoading)
            setVisibleWithSkeleton(skeletonVolumeStepValue, tvVolumeStepValue, isLoading)
            setVisibleWithSkeleton(skeletonContractSizeValue, tvContractSizeValue, isLoading)
            setVisibleWithSkeleton(skeletonProfitCurrencyValue, tvProfitCurrencyValue, isLoading)
            setVisibleWithSkeleton(skeletonStopsLevelValue, tvStopsLevelValue, isLoading)
        }
    }

    private fun renderCommissionSkeleton(isLoading: Boolean) {
        binding?.apply {
            setVisibleWithSkeleton(skeletonCommissionValue, tvCommissionValue, isLoading)
        }
    }

    private fun setupUi() {
        // The listener reads isLoading when the click happens, not when the listener is set up.
        binding?.vTradingSessionsContainer?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                // Clicks are ignored while the general data is still loading
                if (isLoading.not()) {
                    onTradingSessionsClicked.invoke()
                }
            }
        })
    }

    companion object {

        /**
         * Callbacks are kept in fields, not in fragment arguments, so an instance created any
         * other way keeps the empty default lambdas.
         */
        fun newInstance(
            onSpecificationFragmentCreated: () -> Unit,
            onTradingSessionsClicked: () -> Unit
        ) = TradeSpecificationSlideFragment().apply {
            this.onSpecificationFragmentCreated = onSpecificationFragmentCreated
            this.onTradingSessionsClicked = onTradingSessionsClicked
        }
    }
}
