/*
 * Gives NewsDetailsFragment the names it uses for the trading-flow binding's views and for opening
 * dialogs. Each property is a getter that reads the binding on every access, so nothing here keeps
 * a view reference; the newInstance extensions pass their arguments unchanged and in the same
 * order to the companions' factories, and showDialogFragment hands the dialog and host fragment to
 * showDialog.
 */
package com.elredex.presentation.screens.markets.news.newsdetails.ui

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.binding.TradingFlowBinding
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.socket.SocketOrderPosition
import com.elredex.presentation.screens.account.accountinfodialog.ui.AccountInfoDialogFragment
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountInfoType
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountOrderType
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountTransferType
import com.elredex.presentation.screens.account.accounttransferdialog.ui.AccountTransferDialogFragment
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.PositionOpeningDialogFragment
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.model.PositionOpeningDialogType
import extensions.showDialog

// NewsDetailsFragment calls the trading buttons' views, the dialogs it opens and the dialog
// helper by other names; each is the existing member under the caller's name.

internal val TradingFlowBinding.clTradeButtonsContainer get() = root
/**
 * From here each property maps a prefixed caller name (tv, cl, ll, pb) onto the binding's field of
 * the same name without the prefix.
 */
internal val TradingFlowBinding.tvTradeButton get() = tradeButton
internal val TradingFlowBinding.clTradingFlowButtonsContainer get() = buttonsContainer
/**
 * The buy side has four distinct fields, label, price value, container and loader, mirrored one
 * for one by the sell group starting at tvSellButtonLabel.
 */
internal val TradingFlowBinding.tvBuyButtonLabel get() = buyButtonLabel
internal val TradingFlowBinding.tvBuyButtonValue get() = buyButtonValue
internal val TradingFlowBinding.llButtonBuyContainer get() = buyButtonContainer
internal val TradingFlowBinding.pbButtonBuyLoader get() = buyButtonLoader
internal val TradingFlowBinding.tvSellButtonLabel get() = sellButtonLabel
internal val TradingFlowBinding.tvSellButtonValue get() = sellButtonValue
internal val TradingFlowBinding.llButtonSellContainer get() = sellButtonContainer
internal val TradingFlowBinding.pbButtonSellLoader get() = sellButtonLoader
internal val TradingFlowBinding.llTradeMessageContainer get() = tradeMessageContainer
internal val TradingFlowBinding.llSentimentButtonContainer get() = sentimentButtonContainer

/** Shows the dialog over the fragment (extensions.showDialog). */
internal fun showDialogFragment(dialog: DialogFragment, fragment: Fragment) = dialog.showDialog(fragment)

/**
 * Keeps both callbacks in the order the companion takes them: transfer first, then closing all
 * positions with their list and a string.
 */
internal fun AccountInfoDialogFragment.Companion.newInstance(
    account: Account,
    currency: String,
    showTransferDialogAction: (AccountInfoType) -> Unit,
    showClosingAllPositionsDialogAction: (List<SocketOrderPosition>, String) -> Unit
) = newInstance(account, currency, showTransferDialogAction, showClosingAllPositionsDialogAction)

/**
 * confirmOrderAction receives a String and the chosen AccountOrderType, passed through untouched.
 */
internal fun PositionOpeningDialogFragment.Companion.newInstance(
    type: PositionOpeningDialogType,
    confirmOrderAction: (String, AccountOrderType) -> Unit
) = newInstance(type, confirmOrderAction)

/**
 * Only the transfer callback is passed; the AccountTransferType it receives comes from the dialog.
 */
internal fun AccountTransferDialogFragment.Companion.newInstance(
    startTransferAction: (AccountTransferType) -> Unit
) = newInstance(startTransferAction)
