/*
 * Shows a four-dot PIN entry with a digit keyboard and a back arrow. When its view is created it
 * binds the view model to the view lifecycle, reports the opening with the PIN and type from the
 * navigation arguments, then builds the dots and listeners. Every tap, back press and stop becomes
 * an action on the view model. Rendered state sets the labels, filled dots and loader, while news
 * shows messages and is the only path that navigates.
 */
package com.elredex.presentation.screens.createrepeatpin.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isInvisible
import androidx.navigation.fragment.navArgs
import app.binding.FragmentCreateRepeatPinBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.createrepeatpin.mvi.CreateRepeatPinAction
import com.elredex.presentation.screens.createrepeatpin.mvi.CreateRepeatPinNews
import com.elredex.presentation.screens.createrepeatpin.mvi.CreateRepeatPinState
import com.stopwatch.ex.rev.R
import extensions.navigate
import extensions.navigateBack
import extensions.showError
import extensions.showInfo
import extensions.showSuccess
import listeners.OnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.domain.grace.vibrate
class CreateRepeatPinFragment :
    BaseFragment<CreateRepeatPinViewModel, FragmentCreateRepeatPinBinding, CreateRepeatPinState, CreateRepeatPinNews>(
        FragmentCreateRepeatPinBinding::inflate
    ) {

    /**
     * Read once per view creation to build the OnScreenOpened action.
     */
    private val args: CreateRepeatPinFragmentArgs by navArgs()

    override val viewModel: CreateRepeatPinViewModel by viewModel()

    /**
     * Stays null until setupUi assigns it, and the safe call in setupPinImage skips the dots while
     * it is null.
     */
    private var pinImageList: List<AppCompatImageView>? = null

    override fun onStop() {
        super.onStop()
        // Sent on every stop, including when the app goes to the background.
        viewModel.obtainAction(CreateRepeatPinAction.OnHideScreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.bind(viewLifecycleOwner, this)
        // Sent after bind and before setupUi, so no keyboard listener exists yet when the opening
        // is reported.
        viewModel.obtainAction(CreateRepeatPinAction.OnScreenOpened(args.pin, args.createPinType))
        setupUi()
    }

    override fun renderNews(new: CreateRepeatPinNews) {
        when (new) {
            is CreateRepeatPinNews.ShowError -> {
                showError(message = new.errorMessage)
            }

            is CreateRepeatPinNews.ShowInfo -> {
                showInfo(new.icon, message = new.text)
            }

            is CreateRepeatPinNews.ComeBack -> {
                navigateBack()
            }

            is CreateRepeatPinNews.OpenScreenAndError -> {
                showError(message = new.errorMessage)
                // A null navDirections leaves the user on this screen with only the error shown.
                new.navDirections?.let {
                    navigate(it)
                }
            }

            is CreateRepeatPinNews.OpenScreenAndSuccess -> {
                showSuccess(successMessage = new.successMessage)
                // As with errors, the success message is shown even when there is nowhere to
                // navigate.
                new.navDirections?.let {
                    navigate(it)
                }
            }
        }
    }

    override fun renderState(state: CreateRepeatPinState) {
        setupLabels(
            toolbarTitle = state.toolbarTitle
            , headerTitle = state.headerTitle
            , bottomTitle = state.bottomTitle
            , bottomTitleVisible = state.bottomTitleVisible
        )
        setupPinImage(state.countFilledPins)
        setupLoader(state.isLoading)
    }

    /**
     * The range is inclusive. With countFilledPins = 2, indices 0, 1 and 2 get the filled drawable
     * and index 3 the empty one. A negative count gives an empty range and leaves all four empty.
     */
    private fun setupPinImage(countFilledPins: Int) {
        pinImageList?.forEachIndexed { index, imageView ->
            when (index) {
                in 0..countFilledPins -> {
                    imageView.setImageResource(R.drawable.ic_pin_fill)
                }
                else -> {
                    imageView.setImageResource(R.drawable.ic_pin_empty)
                }
            }
        }
    }

    private fun setupUi() {
        binding?.apply {
            // List order fixes which dot each index in setupPinImage paints.
            pinImageList = listOf(
                ivPin1, ivPin2, ivPin3, ivPin4
            )

            with(toolbar.toolbarMain) {
                setNavigationIcon(R.drawable.ic_arrow_back)
                setNavigationOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        // The back arrow only sends an action; leaving the screen waits for
                        // ComeBack news.
                        viewModel.obtainAction(CreateRepeatPinAction.OnBackPressed)
                    }
                })
            }
            with(keyboard) {
                clearButton.setOnClickListener {
                    viewModel.obtainAction(CreateRepeatPinAction.OnRemoveButtonClicked)
                }

                // Keys are the resource texts, so OnPinClicked carries that text rather than a
                // position. If two resources had equal text, the later entry would replace the
                // earlier one and that button would get no listener.
                val digitsButtons = mapOf(
                    getString(R.string.keyboard_btn_0) to digit0,
                    getString(R.string.keyboard_btn_1) to digit1,
                    getString(R.string.keyboard_btn_2) to digit2,
                    getString(R.string.keyboard_btn_3) to digit3,
                    getString(R.string.keyboard_btn_4) to digit4,
                    getString(R.string.keyboard_btn_5) to digit5,
                    getString(R.string.keyboard_btn_6) to digit6,
                    getString(R.string.keyboard_btn_7) to digit7,
                    getString(R.string.keyboard_btn_8) to digit8,
                    getString(R.string.keyboard_btn_9) to digit9
                )

                digitsButtons.forEach { (digit, view) ->
                    setupPinClickListeners(digit, view)
                }
            }
        }
    }

    private fun setupPinClickListeners(pinValue: String, view: View) {
        view.setOnClickListener {
            // Every digit tap vibrates before the action is sent, whether or not the reducer
            // accepts the digit.
            requireContext().vibrate()
            viewModel.obtainAction(
                CreateRepeatPinAction.OnPinClicked(pinValue)
            )
        }
    }

    private fun setupLabels(
        toolbarTitle: String,
        headerTitle: String,
        bottomTitle: String,
        bottomTitleVisible: Boolean
    ) {
        binding?.apply {
            toolbar.titleText.text = toolbarTitle
            tvHeader.text = headerTitle
            tvDescription.apply {
                text = bottomTitle
                // isInvisible keeps the description's space in the layout, so hiding it does not
                // shift the views around it.
                isInvisible = !bottomTitleVisible
            }
        }
    }

    private fun setupLoader(isLoading: Boolean) {
        setShowModalProgress(isLoading)
    }

    private fun setShowModalProgress(isLoading: Boolean) {
        // GONE rather than INVISIBLE, so the hidden bar takes no space.
        binding?.progressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
