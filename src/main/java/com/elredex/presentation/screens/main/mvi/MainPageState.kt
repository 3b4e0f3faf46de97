/*
 * Holds the immutable state of the main page screen. It covers the toolbar title, the selected
 * page, the notification icon, and the texts and visibility flags for the two stub views and the
 * main container.
 */
package com.elredex.presentation.screens.main.mvi

import com.elredex.presentation.base.mvi.State
import com.stopwatch.ex.rev.R

/**
 * By default, the main container is shown, both stub flags are false, the page position is 0 and
 * the icon is ic_alarm.
 */
data class MainPageState(
    val toolbarTitle: String = "",
    val pagePosition: Int = 0,
    val notificationIconResourceId: Int = R.drawable.ic_alarm,
    val needShowNoAccountStub: Boolean = false,
    val noAccountTitleText: String = "",
    val noAccountDescriptionText: String = "",
    val createRealAccountText: String = "",
    val createDemoAccountText: String = "",
    val needShowNoTradableStub: Boolean = false,
    val notTradableTitle: String = "",
    val notTradableDescription: String = "",
    val notTradableButtonLabel: String = "",
    val needShowMainPageContainer: Boolean = true
) : State
