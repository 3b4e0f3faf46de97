package com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.slides

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.elredex.databinding.TradingSessionsTimeBinding
import com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.ui.model.TradingSessionTimesUiModel
import com.stopwatch.ex.rev.R

/**
 * Slide page that shows a title and a value for each day of the week, Sunday to Saturday.
 */
class TradingSessionsTimeFragment :
    Fragment(R.layout.fragment_trading_sessions_time_slide) {
    companion object {
        fun newInstance(): TradingSessionsTimeFragment {
            return TradingSessionsTimeFragment()
        }
    }

    private val binding: TradingSessionsTimeBinding? get() = _binding
    private var _binding: TradingSessionsTimeBinding? = null

    /**
     * The layout is inflated here rather than by the constructor's layout id so the binding can be
     * kept and cleared with the view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = TradingSessionsTimeBinding.bind(
            inflater.inflate(
                R.layout.fragment_trading_sessions_time_slide,
                container,
                false
            )
        )

        // Times given before the page had its view are shown now.
        model?.let { setTradingSessionsTime(it) }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after the view is destroyed stops the fragment holding old views.
        // Later calls to setTradingSessionsTime then only keep the times.
        binding?.let { _binding = null }
    }

    private var model: TradingSessionTimesUiModel? = null

    /**
     * Kept until the page has its view, which then shows it (the pager may create the page after
     * the times arrive).
     */
    fun setTradingSessionsTime(model: TradingSessionTimesUiModel) {
        this.model = model
        binding?.run {
            tvSundayTitle.text = model.sundayTitle
            tvSundayValue.text = model.sundayValue
            tvMondayTitle.text = model.mondayTitle
            tvMondayValue.text = model.mondayValue
            tvTuesdayTitle.text = model.tuesdayTitle
            tvTuesdayValue.text = model.tuesdayValue
            tvWednesdayTitle.text = model.wednesdayTitle
            tvWednesdayValue.text = model.wednesdayValue
            tvThursdayTitle.text = model.thursdayTitle
            tvThursdayValue.text = model.thursdayValue
            tvFridayTitle.text = model.fridayTitle
            tvFridayValue.text = model.fridayValue
            tvSaturdayTitle.text = model.saturdayTitle
            tvSaturdayValue.text = model.saturdayValue
        }
    }
}
