/*
 * Shows a promotion banner screen driven by BannerViewModel through actions, state and one-off
 * news. When the view is created, the fragment binds the view model to the view lifecycle, sends
 * the promotion banner model from the navigation arguments as OnScreenOpened, then wires the click
 * listeners. Each BannerState passed to renderState refills the image, both titles, the
 * description and the button label. Each BannerNews passed to renderNews navigates, shows an error
 * or goes back. User input is only forwarded as actions, so the view model decides what happens.
 */
package com.elredex.presentation.screens.banner.ui

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.navigation.fragment.navArgs
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.banner.mvi.BannerAction
import com.elredex.presentation.screens.banner.mvi.BannerNews
import com.elredex.presentation.screens.banner.mvi.BannerState
import com.stopwatch.ex.rev.R
import databinding.FragmentBannerBinding
import extensions.comeBack
import extensions.openScreen
import extensions.showError
import coil.imageLoader
import coil.request.ImageRequest
import listeners.OnSingleClickListener
import listeners.setOnSingleVibrateClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class BannerFragment : BaseFragment<BannerViewModel, FragmentBannerBinding, BannerState, BannerNews>(FragmentBannerBinding::inflate) {

    override val viewModel: BannerViewModel by viewModel()

    private val args: BannerFragmentArgs by navArgs()

    override fun renderState(state: BannerState) {
        // Rendering writes to views only through a non-null binding; a null binding renders
        // nothing.
        binding?.apply {
            // Load the banner image with the default icon as its drawable resource
            val imageLoader = ivBannerImage.context.imageLoader
            // Every state render enqueues a fresh image request into ivBannerImage, and a failed
            // load leaves the default banner icon in place.
            val requestBuilder = ImageRequest.Builder(ivBannerImage.context)
            requestBuilder.data(state.bannerIconUrl)
            requestBuilder.target(ivBannerImage)
            requestBuilder.error(R.drawable.ic_banner_default_icon)
            imageLoader.enqueue(requestBuilder.build())
            // Both title views receive the same text.
            tvBannerTitleLong.text = state.bannerTitle
            tvBannerTitleShort.text = state.bannerTitle
            tvDescription.text = state.bannerDescription
            tvBannerButton.text = state.buttonLabel
        }
    }

    override fun renderNews(news: BannerNews) {
        when(news) {
            is BannerNews.OpenScreen -> {
                // News with null navDirections is ignored and does not navigate.
                news.navDirections?.let { openScreen(it) }
            }
            is BannerNews.ShowError -> showError(news.errorMessage)
            is BannerNews.ComeBack -> comeBack()
        }
    }

    private fun setupUi() {
        binding?.apply {
            // Both back arrows send the same OnBackPressed action, so they behave identically.
            ivArrowBackBlack.setOnSingleVibrateClickListener {
                viewModel.obtainAction(BannerAction.OnBackPressed)
            }

            ivArrowBackWhite.setOnSingleVibrateClickListener {
                viewModel.obtainAction(BannerAction.OnBackPressed)
            }

            tvBannerButton.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(BannerAction.OnButtonClicked)
                }
            })

            // Without LinkMovementMethod, link spans in the description text would show but not
            // respond to taps.
            tvDescription.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding uses viewLifecycleOwner rather than the fragment itself, so it is tied to this
        // view instance and is redone whenever the view is recreated.
        viewModel.bind(viewLifecycleOwner, this)
        // OnScreenOpened is sent on every view creation, including when the view is rebuilt after
        // returning from the back stack.
        viewModel.obtainAction(
            BannerAction.OnScreenOpened(
                args.bannerArguments.promotionBannerModel
            )
        )
        setupUi()
    }
}
