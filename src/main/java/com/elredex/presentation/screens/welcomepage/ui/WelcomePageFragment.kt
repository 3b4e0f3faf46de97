/*
 * Shows the welcome screen with a sign-up and a sign-in button and links it to
 * WelcomePageViewModel in both directions. Button taps go to the view model as actions. The view
 * model answers with state, which sets the two button labels, and news, which carries navigation.
 * In onViewCreated the system bars are styled first, then the view model is bound to the view
 * lifecycle. Only after that is the opening action sent, and the click handlers are attached last.
 */
package com.elredex.presentation.screens.welcomepage.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.transition.ChangeBounds
import binding.FragmentWelcomePageBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.welcomepage.mvi.WelcomePageAction
import com.elredex.presentation.screens.welcomepage.mvi.WelcomePageNews
import com.elredex.presentation.screens.welcomepage.mvi.WelcomePageState
import com.onesignal.fitSystemWindows
import com.onesignal.isDarkModeEnabled
import com.onesignal.setLightStatusBarIcons
import com.onesignal.setStatusBarColor
import com.stopwatch.ex.rev.R
import listeners.OnSingleClickListener
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.viewModel

class WelcomePageFragment : BaseFragment<WelcomePageViewModel, FragmentWelcomePageBinding, WelcomePageState, WelcomePageNews>(
    FragmentWelcomePageBinding::inflate
) {

    override val viewModel: WelcomePageViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The shared-element enter transition must be set before the view is inflated so it
        // applies to this screen; its length comes from a resource integer converted to
        // milliseconds as a Long.
        sharedElementEnterTransition = ChangeBounds().apply {
            duration = resources.getInteger(R.integer.animation_short_duration).toLong()
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().fitSystemWindows()
        requireActivity().setLightStatusBarIcons()
        requireActivity().setStatusBarColor(R.color.blue_400)
        viewModel.bind(viewLifecycleOwner, this)
        // The activity's current dark-mode flag goes into the opening action, so the view model
        // can react to the theme before any button is tapped.
        viewModel.obtainAction(WelcomePageAction.OnScreenOpened(requireActivity().isDarkModeEnabled()))
        setupUi()
    }

    override fun renderNews(news: WelcomePageNews) {
        when (news) {
            is WelcomePageNews.OpenNextScreen -> news.navDirections?.let {
                findNavController().navigate(it)
            }
        }
    }

    override fun renderState(state: WelcomePageState) {
        // binding can be null outside the view's lifetime; then the state is not rendered at all.
        binding?.run {
            tvGetStarted.text = state.registerText
            tvSignIn.text = state.signInText
        }
    }

    private fun setupUi() {
        binding?.run {
            // Only the container that holds both buttons fades in.
            llButtonsRoot.startAnimation(
                AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_very_slow)
            )

            // Each button sends exactly one action type, and any navigation that follows comes
            // back later as news.
            tvGetStarted.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(WelcomePageAction.SignUpClicked)
                }
            })
            tvSignIn.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(WelcomePageAction.SignInClicked)
                }
            })
        }
    }
}
