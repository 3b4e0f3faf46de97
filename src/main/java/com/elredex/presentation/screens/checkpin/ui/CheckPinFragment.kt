/*
 * Drives a four-dot PIN entry screen: it forwards digit, clear, back and forgot-PIN taps to
 * CheckPinViewModel as CheckPinAction values and redraws from what comes back. CheckPinState
 * repaints labels, the progress bar and the dots, while CheckPinNews carries one-off messages and
 * navigation. setupUi must run before states can fill the dots, because it builds the list that
 * setPinImage walks.
 */
package com.elredex.presentation.screens.checkpin.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.navigation.fragment.navArgs
import app.binding.FragmentCheckPinBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.checkpin.mvi.CheckPinAction
import com.elredex.presentation.screens.checkpin.mvi.CheckPinNews
import com.elredex.presentation.screens.checkpin.mvi.CheckPinState
import com.stopwatch.ex.rev.R
import extensions.navigate
import extensions.navigateBack
import extensions.showError
import extensions.showInfo
import listeners.OnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.domain.grace.AppUtils
class CheckPinFragment :
    BaseFragment<CheckPinViewModel, FragmentCheckPinBinding, CheckPinState, CheckPinNews>(
        FragmentCheckPinBinding::inflate
    ) {

    override val viewModel: CheckPinViewModel by viewModel()
    /**
     * Read lazily from the fragment's arguments through CheckPinFragmentArgs.fromBundle, which
     * throws if checkPinType is missing or null.
     */
    private val args: CheckPinFragmentArgs by navArgs()

    /**
     * Null until setupUi runs; while it is null, setPinImage changes nothing.
     */
    private var pinImageList: List<AppCompatImageView>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.bind(viewLifecycleOwner, this)
        // Tells the view model which kind of check this screen performs, taken from the navigation
        // arguments.
        viewModel.obtainAction(
            CheckPinAction.OnScreenOpened(
                checkPinType = args.checkPinType
            )
        )
        setupUi()
    }

    override fun renderNews(news: CheckPinNews): Unit = with(news) {
        when (this) {
            is CheckPinNews.ShowError -> showError(this.content)
            is CheckPinNews.ShowInfo -> showInfo(this.icon, this.text)
            is CheckPinNews.OpenScreenWithPossibleError -> {
                // The error is shown in every case, and navigation follows only when directions
                // are present, so a null navDirections leaves the user on this screen.
                showError(this.errorMessage)
                this.navDirections?.let { navigate(it) }
            }
            is CheckPinNews.ComeBack -> navigateBack()
        }
    }

    override fun renderState(state: CheckPinState): Unit = with(state) {
        setupLabels(
            toolbarTitle, headerTitle, forgotPinTitle
        )
        setupLoader(isLoading)
        setPinImage(countFilledPins)
    }

    // Pins up to and including the given index are shown as filled
    private fun setPinImage(countFilledPins: Int) {
        pinImageList?.forEachIndexed { index, imageView ->
            if (index <= countFilledPins) imageView.setImageResource(R.drawable.ic_pin_fill)
            else imageView.setImageResource(R.drawable.ic_pin_empty)
        }
    }

    private fun setupLabels(
        toolbarTitle: String,
        headerTitle: String,
        forgotPinTitle: String
    ) = binding?.run {
        toolbar.titleText.text = toolbarTitle
        tvHeader.text = headerTitle
        tvForgotPin.text = forgotPinTitle
    }

    private fun setupLoader(isLoading: Boolean) {
        setShowModalProgress(isLoading)
    }

    /**
     * Runs once from onViewCreated; with a null binding no listeners are set and pinImageList
     * stays null.
     */
    private fun setupUi() = binding?.run {
        // Order matters: each view's position in this list is the index that setPinImage compares
        // with countFilledPins.
        pinImageList = listOf(ivPin1, ivPin2, ivPin3, ivPin4)

        toolbar.toolbarMain.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.toolbarMain.setNavigationOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                viewModel.obtainAction(CheckPinAction.OnBackPressed)
            }
        })

        // A plain click listener, unlike the back and forgot-pin handlers, so each tap on clear
        // sends its own removal action.
        keyboard.clearButton.setOnClickListener {
            viewModel.obtainAction(CheckPinAction.OnRemoveButtonClicked)
        }

        tvForgotPin.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                viewModel.obtainAction(CheckPinAction.OnForgotPinClicked)
            }
        })

        // Keys are the digit labels from string resources and become the pin value sent for that
        // button; if two labels were equal the map would keep only the last button, leaving the
        // other without a listener.
        val pinNumberMap = mapOf(
            resources.getString(R.string.keyboard_btn_0) to keyboard.digit0,
            resources.getString(R.string.keyboard_btn_1) to keyboard.digit1,
            resources.getString(R.string.keyboard_btn_2) to keyboard.digit2,
            resources.getString(R.string.keyboard_btn_3) to keyboard.digit3,
            resources.getString(R.string.keyboard_btn_4) to keyboard.digit4,
            resources.getString(R.string.keyboard_btn_5) to keyboard.digit5,
            resources.getString(R.string.keyboard_btn_6) to keyboard.digit6,
            resources.getString(R.string.keyboard_btn_7) to keyboard.digit7,
            resources.getString(R.string.keyboard_btn_8) to keyboard.digit8,
            resources.getString(R.string.keyboard_btn_9) to keyboard.digit9
        )

        pinNumberMap.forEach {
            setupPinClickListeners(it.key, it.value)
        }
    }

    private fun setupPinClickListeners(
        pinValue: String,
        view: View,
    ): Unit = view.setOnClickListener {
        // Vibration fires on every digit tap before the action is dispatched, whether or not the
        // view model accepts the digit.
        AppUtils.vibrate(requireContext())
        viewModel.obtainAction(CheckPinAction.OnPinClicked(pinValue))
    }

    private fun setShowModalProgress(isLoading: Boolean) {
        // GONE rather than INVISIBLE, so the bar takes no layout space when hidden.
        binding?.progressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
