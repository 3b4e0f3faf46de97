/*
 * Adds read-only extension properties to HomeFragmentBinding that hand back its existing views
 * under the account tab's own names, so account-tab code can be written against those names.
 * Nothing is stored: each getter is evaluated again on every read. Most getters return a binding
 * field directly. llInfoBottom is the exception and searches the root view by id instead.
 */
package com.elredex.presentation.screens.account.accountmain.ui

import android.view.View
import app.binding.HomeFragmentBinding
import com.stopwatch.ex.rev.R

// The account tab's names for the views of HomeFragmentBinding, whose fields carry other names
// (its constructor takes the views in the order of fragment_account's ids).
internal val HomeFragmentBinding.secondRefreshLayout get() = refreshLayout
/**
 * The right-hand side picks the view. Code reading llAccountNumberAndIcon works on whatever
 * listLayout holds, so changing a right-hand name changes which view the account tab drives.
 */
internal val HomeFragmentBinding.llAccountNumberAndIcon get() = listLayout
internal val HomeFragmentBinding.llAccountNumberRoot get() = itemsLayout
internal val HomeFragmentBinding.ivAccountInfo get() = icon
internal val HomeFragmentBinding.vAccountCard get() = divider
internal val HomeFragmentBinding.viewPagerOfPositions get() = pager
/**
 * This view has no binding field. It is looked up under root by id on every read and is not
 * cached. The !! throws NullPointerException if the inflated layout has no view with that id.
 */
internal val HomeFragmentBinding.llInfoBottom: View get() = root.findViewById<View>(R.id.llAccountButtons)!!
internal val HomeFragmentBinding.svPositionsTypeContainer get() = tabScroll
/**
 * gMainContentGroup maps to skeletonGroup. That is a separate view from the individual skeleton*
 * properties below.
 */
internal val HomeFragmentBinding.gMainContentGroup get() = skeletonGroup

/**
 * Each cl property returns a layout field of the binding. Callers use the account-tab name and
 * never the field name, so a renamed binding field only needs its right-hand side changed here.
 */
internal val HomeFragmentBinding.clAccountSettings get() = tabsLayout
internal val HomeFragmentBinding.clChangeBalance get() = pricesLayout
internal val HomeFragmentBinding.clDeposit get() = newsLayout
internal val HomeFragmentBinding.clMore get() = calendarLayout
internal val HomeFragmentBinding.clTrade get() = ratesLayout
internal val HomeFragmentBinding.clTransfer get() = emptyStateLayout
internal val HomeFragmentBinding.clWithdraw get() = bottomLayout

/**
 * Each fl property returns a container or row field. The three positions containers at the end map
 * to the filter, sort and chip rows.
 */
internal val HomeFragmentBinding.flAccountSettings get() = bannerContainer
internal val HomeFragmentBinding.flChangeBalance get() = adContainer
internal val HomeFragmentBinding.flDeposit get() = progressContainer
internal val HomeFragmentBinding.flMore get() = errorContainer
internal val HomeFragmentBinding.flTrade get() = contentContainer
internal val HomeFragmentBinding.flTransfer get() = chartContainer
internal val HomeFragmentBinding.flWithdraw get() = tabContainer
internal val HomeFragmentBinding.flPositionsClosedContainer get() = filterRow
internal val HomeFragmentBinding.flPositionsOpenContainer get() = sortRow
internal val HomeFragmentBinding.flPositionsPendingContainer get() = chipRow

/**
 * Every skeleton property returns one of the binding's skeleton views. Each account field has its
 * own skeleton view, and no view is shared between two names.
 */
internal val HomeFragmentBinding.skeletonAccountInfo get() = skeletonBanner
internal val HomeFragmentBinding.skeletonAccountNumber get() = skeletonFooter
internal val HomeFragmentBinding.skeletonAccountPlatform get() = skeletonRow
internal val HomeFragmentBinding.skeletonAccountServerType get() = skeletonList
internal val HomeFragmentBinding.skeletonAccountType get() = skeletonChart
internal val HomeFragmentBinding.skeletonBalance get() = skeletonHeader

/**
 * Each tv property returns a text field. The tab labels and counters for open, pending and closed
 * positions each map to their own separate field.
 */
internal val HomeFragmentBinding.tvAccountBalance get() = titleText
internal val HomeFragmentBinding.tvAccountNumber get() = subtitleText
internal val HomeFragmentBinding.tvAccountPlatform get() = priceText
internal val HomeFragmentBinding.tvAccountServerType get() = changeText
internal val HomeFragmentBinding.tvBtnAccSettings get() = percentText
internal val HomeFragmentBinding.tvAccountType get() = highText
internal val HomeFragmentBinding.tvBtnChangeBalance get() = lowText
internal val HomeFragmentBinding.tvBtnDeposit get() = openText
internal val HomeFragmentBinding.tvBtnMore get() = closeText
internal val HomeFragmentBinding.tvPositionsClosedCounter get() = volumeText
internal val HomeFragmentBinding.tvPositionsTabClosedLabel get() = dateText
internal val HomeFragmentBinding.tvPositionsOpenCounter get() = timeText
internal val HomeFragmentBinding.tvPositionsTabOpenLabel get() = symbolText
internal val HomeFragmentBinding.tvPositionsPendingCounter get() = nameText
internal val HomeFragmentBinding.tvPositionsTabPendingLabel get() = valueText
internal val HomeFragmentBinding.tvBtnTrade get() = labelText
internal val HomeFragmentBinding.tvBtnTransfer get() = captionText
internal val HomeFragmentBinding.tvBtnWithdrawal get() = footerText
