/*
 * Shows the partnership menu: a toolbar and a column of text items whose labels and visibility
 * come from PartnershipState. Each tap becomes a PartnershipAction sent to PartnershipViewModel.
 * The view model replies through renderState and renderNews, and news either shows an error,
 * navigates, opens a link or goes back. The view model is bound before OnScreenOpened is sent, and
 * the listeners are installed once each time the view is created.
 */
package com.elredex.presentation.screens.partnership.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.partnership.mvi.PartnershipAction
import com.elredex.presentation.screens.partnership.mvi.PartnershipNews
import com.elredex.presentation.screens.partnership.mvi.PartnershipState
import com.stopwatch.ex.rev.R
import app.binding.FragmentPartnershipBinding
import extensions.navigate
import extensions.navigateBack
import extensions.showErrorMessage
import listeners.OnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import vibration.VibrationUtils

/**
 * Supplies BaseFragment with this screen's view model, view binding, state and news types, and
 * with the generated inflate function that creates the binding.
 */
class PartnershipFragment :
    BaseFragment<PartnershipViewModel, FragmentPartnershipBinding, PartnershipState, PartnershipNews>(
        FragmentPartnershipBinding::inflate,
    ) {

    /**
     * Resolved lazily through Koin's viewModel delegate, so the instance is an androidx ViewModel
     * scoped to this fragment.
     */
    override val viewModel: PartnershipViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the fragment to the view model under the view lifecycle before any action is sent,
        // so replies to OnScreenOpened already have a receiver.
        viewModel.bind(viewLifecycleOwner, this)
        viewModel.obtainAction(PartnershipAction.OnScreenOpened)
        setupUi()
    }

    private fun setupUi() {
        // The binding is nullable; when it is null the whole setup returns without installing any
        // listener.
        with(binding ?: return) {
            with(toolbar) {
                toolbarMain.setNavigationIcon(R.drawable.ic_arrow_back)
                // The back arrow does not pop the screen itself; it sends an action, and this
                // fragment only calls navigateBack when ComeBack news arrives.
                toolbarMain.setNavigationOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(view: View) {
                        viewModel.obtainAction(PartnershipAction.OnBackPressed)
                    }
                })
            }

            with(tvMain) {
                setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(view: View) {
                        // this@with is the tapped TextView, passed to vibrate before the action is
                        // sent.
                        VibrationUtils.vibrate(this@with, "context")
                        viewModel.obtainAction(PartnershipAction.OnMainClicked)
                    }
                })
            }

            with(tvPromoMaterials) {
                setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(view: View) {
                        VibrationUtils.vibrate(this@with, "context")
                        viewModel.obtainAction(PartnershipAction.OnPromoMaterialsClicked)
                    }
                })
            }

            with(tvReports) {
                setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(view: View) {
                        VibrationUtils.vibrate(this@with, "context")
                        viewModel.obtainAction(PartnershipAction.OnReportsClicked)
                    }
                })
            }

            with(tvSubpartners) {
                setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(view: View) {
                        VibrationUtils.vibrate(this@with, "context")
                        viewModel.obtainAction(PartnershipAction.OnSubpartnersClicked)
                    }
                })
            }

            with(tvFrequentlyAskedQuestions) {
                setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(view: View) {
                        VibrationUtils.vibrate(this@with, "context")
                        viewModel.obtainAction(PartnershipAction.OnFaqClicked)
                    }
                })
            }

            with(tvRebates) {
                setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(view: View) {
                        VibrationUtils.vibrate(this@with, "context")
                        viewModel.obtainAction(PartnershipAction.OnRebatesClicked)
                    }
                })
            }

            with(tvRegistrationTools) {
                setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(view: View) {
                        // Unlike the other items, this one sends its action without calling
                        // vibrate.
                        viewModel.obtainAction(PartnershipAction.OnRegistrationToolsClicked)
                    }
                })
            }
        }
    }

    /**
     * Called with each new state; it only copies titles and visibility flags onto the views and
     * returns early if the binding is gone.
     */
    override fun renderState(state: PartnershipState) {
        with(binding ?: return) {
            toolbar.titleText.text = state.toolbarTitle
            // The main and promo items only get text here; their visibility is never changed in
            // this method, so it stays as the layout sets it.
            tvMain.text = state.mainTitle
            // Reports
            tvReports.apply {
                text = state.reportsTitle
                // Setting isVisible to false makes the view GONE, so a hidden item takes no space
                // and the items below it move up.
                isVisible = state.needShowReports
            }
            tvPromoMaterials.text = state.promoMaterialsTitle

            // Subpartners
            tvSubpartners.apply {
                text = state.subpartnersTitle
                isVisible = state.needShowSubpartners
            }

            // FAQ
            tvFrequentlyAskedQuestions.apply {
                text = state.faqTitle
                isVisible = state.needShowFaqBlock
            }

            // Rebates
            tvRebates.apply {
                text = state.rebatesTitle
                isVisible = state.needShowRebates
            }

            // Registration Tools
            tvRegistrationTools.apply {
                text = state.registrationToolsTitle
                isVisible = state.needShowRegistrationTools
            }
        }
    }

    /**
     * Handles each news event; any type not matched below falls into the empty else branch and is
     * ignored.
     */
    override fun renderNews(news: PartnershipNews) {
        when (news) {
            is PartnershipNews.OpenScreenWithPossibleError -> {
                // The error is shown first; navigation then happens only when navDirections is
                // non-null, so with null directions the user stays on this screen.
                showErrorMessage(news.errorMessage)
                news.navDirections?.let { navigate(it) }
            }

            is PartnershipNews.ShowError -> {
                showErrorMessage(news.errorMessage)
            }

            is PartnershipNews.OpenBrowserLink -> {
                // ACTION_VIEW with the news uri lets the system choose which app opens the link.
                val browserIntent = Intent(Intent.ACTION_VIEW, news.uri)
                startActivity(browserIntent)
            }

            is PartnershipNews.ComeBack -> {
                navigateBack()
            }

            else -> {}
        }
    }
}
