/*
 * Makes a fragment dismissable by swiping, and pops the navigation back stack when it is
 * dismissed. onCreateView wraps the BaseFragment view in a transparent FrameLayout. onViewCreated
 * then swaps that content for a SliderPanel holding it, and attaches FragmentPanelSlideListener,
 * which reports slide events back to this fragment as the config's closeListener. onDestroyView
 * drops every reference, so the next view creation builds a fresh panel.
 */
package com.elredex.presentation.base.basefunctionalfragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.base.mvi.State
import slider.SliderConfig
import slider.SliderInterface
import slider.SliderListener
import sliderwidget.SliderPanel

abstract class BaseSwipeableFragment<VM : ViewModel, Binding : ViewBinding, S : State, N : News>(
    private val bindingInflater: (LayoutInflater) -> Binding
): BaseFragment<VM, Binding, S, N>(bindingInflater), SliderListener {

    private var contentView: View? = null
    private var rootFrameLayout: FrameLayout? = null

    /**
     * A new SliderConfig is created on every access, so the panel and its listener in
     * setUpSliderPanel get separate instances with the same values.
     */
    open val sliderConfig: SliderConfig
        get() = SliderConfig().apply {
            closeListener = this@BaseSwipeableFragment
            slideFrom = 3
            slideLength = 0.5f
            doesNotAllCapture = false
            touchDisabledViews = this@BaseSwipeableFragment.touchDisabledViews
        }

    /**
     * Empty by default; sliderConfig hands this list to the panel.
     */
    open val touchDisabledViews: List<View>
        get() = listOf<View>()

    private var sliderInterface: SliderInterface? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        contentView = super.onCreateView(inflater, container, savedInstanceState)
        // This frame gives the content a ViewGroup parent that setUpSliderPanel can swap the panel
        // into.
        rootFrameLayout = FrameLayout(requireContext()).apply {
            setBackgroundColor(Color.TRANSPARENT)
            removeAllViews()
            addView(contentView)
        }
        return rootFrameLayout as FrameLayout
    }

    /**
     * True whenever the last reported slider state is not 0.
     */
    var isSlided = false

    private fun setUpSliderPanel() {
        val contentView = this.contentView
        // The null check on sliderInterface stops a second wrap; onDestroyView resets it.
        if (contentView != null && sliderInterface == null) {
            val parent = contentView.parent as? ViewGroup ?: return
            // The layout params are kept before removal and reused for the panel at index 0, so
            // the panel takes the content's place.
            val lp = contentView.layoutParams
            parent.removeView(contentView)
            val sliderPanel = SliderPanel(requireContext(), contentView, sliderConfig)
            sliderPanel.addView(contentView)
            parent.addView(sliderPanel, 0, lp)
            sliderPanel.setOnPanelSlideListener(FragmentPanelSlideListener(findNavController(), sliderConfig))
            sliderInterface = sliderPanel.defaultInterface
        }
    }

    @CallSuper
    override fun onDestroyView() {
        // Clearing these lets the destroyed view hierarchy be released.
        rootFrameLayout?.removeAllViews()
        rootFrameLayout = null
        contentView = null
        sliderInterface = null
        super.onDestroyView()
    }

    override fun onSlideChange(percent: Float) {
    }

    override fun onSlideOpened() {}

    /**
     * Returning false makes FragmentPanelSlideListener navigate up after the panel closes; an
     * override returning true keeps the fragment.
     */
    override fun onSlideClosed(): Boolean {
        return false
    }

    override fun onSlideStateChanged(newState: Int) {
        isSlided = (newState != 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpSliderPanel()

        // Tied to viewLifecycleOwner, so it is removed when the view is destroyed; while active,
        // every back press navigates up.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

}
