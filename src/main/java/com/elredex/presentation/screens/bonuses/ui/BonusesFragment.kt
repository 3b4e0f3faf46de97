/*
 * Shows the bonuses menu and turns each user tap into an action sent to the view model. When the
 * view is created, it binds to the view model, sends the opened-screen action with the navigation
 * argument, and then attaches the click handlers. State updates fill in the toolbar title and item
 * labels and set refer-friends visibility. News either shows an error and may navigate, or goes
 * back.
 */
package com.elredex.presentation.screens.bonuses.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import listeners.OnSingleClickListener
import listeners.setOnSingleVibrateClickListener
import com.elredex.databinding.FragmentBonusesBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.bonuses.mvi.BonusesAction
import com.elredex.presentation.screens.bonuses.mvi.BonusesNews
import com.elredex.presentation.screens.bonuses.mvi.BonusesState
import com.stopwatch.ex.rev.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.navigation.fragment.navArgs
import extensions.navigateBack
import extensions.navigateTo
import extensions.showErrorMessage

class BonusesFragment : BaseFragment<BonusesViewModel, FragmentBonusesBinding, BonusesState, BonusesNews>(FragmentBonusesBinding::inflate) {

    private val args: BonusesFragmentArgs by navArgs()
    override val viewModel: BonusesViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.bind(viewLifecycleOwner, this)
        // The flag from the navigation arguments goes to the view model here. renderState later
        // shows or hides the refer-friends item from state.needShowRaF.
        viewModel.obtainAction(BonusesAction.OnScreenOpened(args.needShowRaF))

        setupUi()
    }

    private fun setupUi() {
        // The binding is nullable, so setup is skipped when no view binding exists.
        binding?.apply {
            toolbar.toolbarMain.setNavigationIcon(R.drawable.ic_arrow_back)
            // Back taps only send an action. navigateBack runs only when ComeBack news reaches
            // renderNews.
            toolbar.toolbarMain.setNavigationOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(BonusesAction.OnBackPressed)
                }
            })

            // Each item sends just its own action. Any navigation arrives later as news.
            tvTradingContests.setOnSingleVibrateClickListener {
                viewModel.obtainAction(BonusesAction.OnTradingContestsClicked)
            }

            tvReceiveBonuses.setOnSingleVibrateClickListener {
                viewModel.obtainAction(BonusesAction.OnReceiveBonusesClicked)
            }

            tvPromoCode.setOnSingleVibrateClickListener {
                viewModel.obtainAction(BonusesAction.OnPromoCodeClicked)
            }

            tvReferFriends.setOnSingleVibrateClickListener {
                viewModel.obtainAction(BonusesAction.OnReferFriendsClicked)
            }
        }
    }

    override fun renderNews(news: BonusesNews) {
        when (news) {
            is BonusesNews.OpenScreenWithPossibleError -> {
                // The error shows first. A null navDirections leaves the user on this screen.
                showErrorMessage(news.errorMessage)
                news.navDirections?.let { navigateTo(it) }
            }

            is BonusesNews.ComeBack -> {
                navigateBack()
            }
        }
    }

    override fun renderState(state: BonusesState) {
        binding?.apply {
            toolbar.titleText.text = state.toolbarTitle

            tvTradingContests.text = state.tradingContestsTitle
            tvReceiveBonuses.text = state.receiveBonusesTitle
            tvPromoCode.text = state.promoCodeTitle
            tvReferFriends.text = state.referFriendsTitle
            // The item stays hidden unless needShowRaF is true. The state default is false.
            tvReferFriends.isVisible = state.needShowRaF
        }
    }
}
