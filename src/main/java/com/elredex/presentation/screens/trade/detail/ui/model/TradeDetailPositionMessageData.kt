/*
 * Marker type with no members, shared by the open-position and pending-order message classes.
 */
package com.elredex.presentation.screens.trade.detail.ui.model

interface TradeDetailPositionMessageData
