/*
 * Builds the NavDirections objects the trade search screen navigates with: two screen-specific
 * actions, to trade detail and to the terminal, plus factory functions for global actions. Each
 * nested data class pairs a fixed R.id action id with an arguments Bundle. That Bundle stores the
 * class's single value Parcelable-first, then Serializable, the same order TradeSearchFragmentArgs
 * uses. Callers go through the companion's functions, which return only the NavDirections
 * interface. The private constructor stops the outer class from being instantiated, so it acts
 * purely as a namespace.
 */
package com.elredex.presentation.screens.trade.search.ui

import android.os.Bundle
import android.os.Parcelable
import app.graphql.TerminalNavigationAction
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.graphql.BlockedUserNavigationAction
import app.graphql.SpaNavigationAction
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.elredex.presentation.screens.trade.detail.ui.model.TradeDetailArgument
import com.stopwatch.ex.rev.R
import app.graphql.ActionGlobalFragmentSignIn
import java.io.Serializable
import app.graphql.ActionGlobalFragmentMainPage

class TradeSearchFragmentDirections private constructor() {
  /**
   * The Bundle key is the property name "tradeDetailArgument", and whatever reads this bundle has
   * to use that same key.
   */
  data class TradeSearchToTradeDetail(
    val tradeDetailArgument: TradeDetailArgument
  ) : NavDirections {
    override val actionId: Int = R.id.tradeSearchToTradeDetail

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(TradeDetailArgument::class.java)) {
          result.putParcelable("tradeDetailArgument", this.tradeDetailArgument as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TradeDetailArgument::class.java)) {
          result.putSerializable("tradeDetailArgument", this.tradeDetailArgument as
              Serializable)
        } else {
          throw UnsupportedOperationException(TradeDetailArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Follows the same pattern as TradeSearchToTradeDetail, but the value is stored under the key
   * "terminalArguments".
   */
  data class TradeSearchToTerminal(
    val terminalArguments: TerminalArgument
  ) : NavDirections {
    override val actionId: Int = R.id.tradeSearchToTerminal

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(TerminalArgument::class.java)) {
          result.putParcelable("terminalArguments", this.terminalArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TerminalArgument::class.java)) {
          result.putSerializable("terminalArguments", this.terminalArguments as Serializable)
        } else {
          throw UnsupportedOperationException(TerminalArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * These factories hide the concrete classes, so callers depend only on NavDirections.
     */
    fun tradeSearchToTradeDetail(tradeDetailArgument: TradeDetailArgument): NavDirections =
        TradeSearchToTradeDetail(tradeDetailArgument)

    fun tradeSearchToTerminal(terminalArguments: TerminalArgument): NavDirections =
        TradeSearchToTerminal(terminalArguments)

    /**
     * mainPageArgumentsModel defaults to null, so the main page can be opened without arguments.
     */
    fun actionGlobalFragmentMainPage(mainPageArgumentsModel:
        MainPageArgumentsModel? = null): NavDirections =
        ActionGlobalFragmentMainPage(mainPageArgumentsModel)

    /**
     * This action and the next two wrap their argument in the app.graphql action classes instead
     * of the nested classes above.
     */
    fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
        TerminalNavigationAction(terminalArguments)

    fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
        BlockedUserNavigationAction(blockedUserArgument)

    fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
        SpaNavigationAction(spaArguments)

    /**
     * The splash action carries no argument, so ActionOnlyNavDirections with only the action id is
     * enough, and its arguments Bundle is empty.
     */
    fun actionGlobalFragmentSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    /**
     * email defaults to an empty String when the caller leaves it out.
     */
    fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
        ActionGlobalFragmentSignIn(email)
  }
}
