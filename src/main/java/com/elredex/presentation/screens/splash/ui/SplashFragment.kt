/*
 * Runs the splash screen: it styles the system bars, binds to the view model and sends one opening
 * action with the dark-mode flag and the launch link, then draws what comes back. States only turn
 * a shimmer on the logo container on or off. News either shows a message or navigates on,
 * sometimes with a shared-element transition of that container.
 */
package com.elredex.presentation.screens.splash.ui

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.FragmentNavigatorExtras
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.splash.mvi.SplashAction
import com.elredex.presentation.screens.splash.mvi.SplashNews
import com.elredex.presentation.screens.splash.mvi.SplashState
import com.onesignal.fitSystemWindows
import com.onesignal.isLightModeEnabled
import com.onesignal.setLightStatusBarIcons
import com.onesignal.setStatusBarColor
import com.stopwatch.ex.rev.R
import app.binding.FragmentSplashBinding
import extensions.navController
import extensions.navigateTo
import extensions.showMessage
import io.sentry.Sentry
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashFragment : BaseFragment<SplashViewModel, FragmentSplashBinding, SplashState, SplashNews>(
        FragmentSplashBinding::inflate
) {

    override val viewModel: SplashViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        activity.fitSystemWindows()
        activity.setLightStatusBarIcons()
        activity.setStatusBarColor(R.color.blue_400)

        // Binding uses the view lifecycle owner rather than the fragment, and is done before the
        // opening action is sent.
        viewModel.bind(viewLifecycleOwner, this)
        // The dark-mode flag is the negation of the light-mode check, and the URI is null whenever
        // the launching intent carries no data.
        viewModel.obtainAction(
                SplashAction.OnScreenOpened(
                        isDarkModeEnabled = !activity.isLightModeEnabled(),
                        uri = requireActivity().intent.data
                )
        )
        // Clearing the data after handing it over means a later re-creation of this view in the
        // same activity sends a null URI instead of the same link again.
        requireActivity().intent.data = null
    }

    override fun renderState(state: SplashState) {
        // Only Loading runs the shimmer; Default and Error both stop and hide it, and a null
        // binding turns every branch into a no-op.
        when (state) {
            is SplashState.Loading -> binding?.shimmerContainer?.startShimmer()
            is SplashState.Default -> {
                binding?.shimmerContainer?.apply {
                    stopShimmer()
                    hideShimmer()
                }
            }
            is SplashState.Error -> binding?.shimmerContainer?.apply {
                stopShimmer()
                hideShimmer()
            }
        }
    }

    override fun renderNews(news: SplashNews) {
        when (news) {
            is SplashNews.Message -> showMessage(news.content)
            is SplashNews.OpenNextScreen -> {
                news.navDirections?.let { navigateTo(it) }
            }
            is SplashNews.OpenSharedNextScreen -> {
                news.navDirections?.let { fragmentId ->
                    binding?.shimmerContainer?.let { image ->
                        // Shared element transition of the logo container to the next screen
                        val extras = FragmentNavigatorExtras(
                                image to resources.getString(R.string.main_logo_auth_transition_name)
                        )
                        // Navigation errors are caught and reported to Sentry instead of crashing;
                        // when the directions or the binding are null, nothing happens at all.
                        runCatching { navController().navigate(fragmentId, null, null, extras) }
                                .onFailure { Sentry.captureException(it) }
                    }
                }
            }
        }
    }
}
