/*
 * Drives a four-digit PIN entry screen: the fragment turns taps on the toolbar, the clear key and
 * the digit keys into CreatePinAction objects for CreatePinViewModel. It redraws itself from the
 * CreatePinState and CreatePinNews that the view model sends back. On view creation it binds the
 * view model to the view lifecycle, reports the screen opening with the createPinType navigation
 * argument, and then wires the listeners. renderState pushes the labels, the toolbar icon and the
 * filled dot count to the views, while renderNews shows a snackbar, navigates forward or goes
 * back.
 */
package com.elredex.presentation.screens.createpin.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.navigation.fragment.navArgs
import app.binding.FragmentCreatePinBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.createpin.mvi.CreatePinAction
import com.elredex.presentation.screens.createpin.mvi.CreatePinNews
import com.elredex.presentation.screens.createpin.mvi.CreatePinState
import com.stopwatch.ex.rev.R
import extensions.doBack
import extensions.doFlow
import extensions.showSnackBar
import listeners.OnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.domain.grace.AppUtils
class CreatePinFragment :
    BaseFragment<CreatePinViewModel, FragmentCreatePinBinding, CreatePinState, CreatePinNews>(
        FragmentCreatePinBinding::inflate
    ) {

    override val viewModel: CreatePinViewModel by viewModel()

    private val args: CreatePinFragmentArgs by navArgs()

    /**
     * Filled in setupUi once the binding exists; while it is null, setPinImage does nothing.
     */
    private var pinImageList: List<AppCompatImageView>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds with the view lifecycle owner and this fragment before any action is sent; the
        // opening action then carries the createPinType navigation argument.
        viewModel.bind(viewLifecycleOwner, this)
        viewModel.obtainAction(CreatePinAction.OnScreenOpened(args.createPinType))
        setupUi()
    }

    private fun setupUi() {
        binding?.apply {
            pinImageList = listOf(ivPin1, ivPin2, ivPin3, ivPin4)

            // The back arrow only sends OnBackPressed; leaving the screen happens only when
            // renderNews receives ComeBack.
            toolbar.toolbarMain.setNavigationOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(CreatePinAction.OnBackPressed)
                }
            })

            keyboard.clearButton.setOnClickListener {
                viewModel.obtainAction(CreatePinAction.OnRemoveButtonClicked)
            }

            // Each button's label string from resources is the value sent as its digit, so tapping
            // digit7 sends the keyboard_btn_7 string in OnPinClicked.
            mapOf(
                Pair(resources.getString(R.string.keyboard_btn_0), keyboard.digit0),
                Pair(resources.getString(R.string.keyboard_btn_1), keyboard.digit1),
                Pair(resources.getString(R.string.keyboard_btn_2), keyboard.digit2),
                Pair(resources.getString(R.string.keyboard_btn_3), keyboard.digit3),
                Pair(resources.getString(R.string.keyboard_btn_4), keyboard.digit4),
                Pair(resources.getString(R.string.keyboard_btn_5), keyboard.digit5),
                Pair(resources.getString(R.string.keyboard_btn_6), keyboard.digit6),
                Pair(resources.getString(R.string.keyboard_btn_7), keyboard.digit7),
                Pair(resources.getString(R.string.keyboard_btn_8), keyboard.digit8),
                Pair(resources.getString(R.string.keyboard_btn_9), keyboard.digit9)
            ).forEach { (pin, pinButton) ->
                setupPinClickListeners(pin, pinButton)
            }
        }
    }

    private fun setupPinClickListeners(pin: String, pinButton: View) {
        pinButton.setOnClickListener {
            // Every key press vibrates the device before the digit is handed to the view model.
            AppUtils.vibrate(requireContext())
            viewModel.obtainAction(CreatePinAction.OnPinClicked(pin))
        }
    }

    override fun onStop() {
        super.onStop()
        // Sent on every stop, so the view model hears about it even when the fragment is only
        // moved to the background and not destroyed.
        viewModel.obtainAction(CreatePinAction.OnHideScreen)
    }

    override fun renderState(state: CreatePinState) {
        with(state) {
            setupLabels(toolbarTitle, headerTitle, bottomTitle, bottomTitleVisible)
            renderToolbar(toolbarButtonVisible)
            setPinImage(countFilledPins)
        }
    }

    /**
     * One-off events: a message becomes a snackbar, OpenScreen navigates only when its directions
     * are non-null, and ComeBack pops back.
     */
    override fun renderNews(new: CreatePinNews) {
        when (new) {
            is CreatePinNews.Message -> showSnackBar(new.content)
            is CreatePinNews.OpenScreen -> new.navDirections?.let { doFlow(it) }
            is CreatePinNews.ComeBack -> doBack()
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

            tvDescription.text = bottomTitle
            // INVISIBLE rather than GONE keeps the description's space in the layout, so the other
            // views do not shift when it toggles.
            tvDescription.visibility = if (bottomTitleVisible) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Only sets the back arrow; a false value leaves whatever icon the toolbar already shows.
     */
    private fun renderToolbar(isVisible: Boolean) {
        if (isVisible) {
            binding?.toolbar?.toolbarMain?.setNavigationIcon(R.drawable.ic_arrow_back)
        }
    }

    /**
     * Each of the four dots in pinImageList gets the filled or the empty drawable by comparing its
     * position with countFilledPins.
     */
    private fun setPinImage(countFilledPins: Int) {
        pinImageList?.forEachIndexed { index, imageView ->
            if (index <= countFilledPins) {
                imageView.setImageResource(R.drawable.ic_pin_fill)
            } else {
                imageView.setImageResource(R.drawable.ic_pin_empty)
            }
        }
    }

}
