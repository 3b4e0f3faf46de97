/*
 * Relays SliderPanel events to the config's closeListener and navigates up when the panel closes,
 * unless onSlideClosed returns true.
 */
package com.elredex.presentation.base.basefunctionalfragment

import androidx.navigation.NavController
import slider.SliderConfig
import sliderwidget.SliderPanel

class FragmentPanelSlideListener(
    private val navController: NavController,
    private val config: SliderConfig
) : SliderPanel.OnPanelSlideListener {

    override fun onOpened() {
        config.closeListener?.run { onSlideOpened() }
    }

    override fun onSlideChange(percent: Float) {
        config.closeListener?.run { onSlideChange(percent) }
    }

    override fun onClosed() {
        // With no closeListener, the result is null, which is not true, so it still navigates up.
        if (
            (config.closeListener?.onSlideClosed())
            != true
        ) {
            navController.navigateUp()
        }
    }

    override fun onStateChanged(state: Int) {
        config.closeListener?.run { onSlideStateChanged(state) }
    }

}
