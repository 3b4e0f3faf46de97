/*
 * Builds the NavDirections used to leave the trade detail screen. Each nested data class pairs a
 * fixed action id from R.id with a Bundle built from its argument on every read of arguments. The
 * companion factories are the entry points: they return the nested classes for trade-detail
 * actions, an ActionOnlyNavDirections for the splash action, and imported direction types for the
 * other global actions. Each getter uses putParcelable when the argument type implements
 * Parcelable, and putSerializable otherwise. Required arguments throw
 * UnsupportedOperationException when neither interface fits, while the optional main-page argument
 * leaves the Bundle empty. Because these are data classes, two directions with equal arguments
 * compare equal.
 */
package com.elredex.presentation.screens.trade.detail.ui

import android.os.Bundle
import android.os.Parcelable
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenArgument
import com.stopwatch.ex.rev.R
import java.io.Serializable
import app.graphql.ActionGlobalFragmentMainPage
import app.graphql.ActionGlobalFragmentSignIn
import app.graphql.SpaNavigationAction as ActionGlobalFragmentSpa
import app.graphql.TerminalNavigationAction as ActionGlobalFragmentTerminal
import app.graphql.BlockedUserNavigationAction as ActionGlobalFragmentUserBlocked
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The constructor is private, so this class is never instantiated; only its nested types and
 * companion factories are used.
 */
class TradeDetailFragmentDirections private constructor() {
  /**
   * The argument defaults to null, so tradeDetailToMainPage() navigates without main-page data.
   */
  data class TradeDetailToMainPage(
    public val mainPageArguments: MainPageArgumentsModel? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.tradeDetailToMainPage

    // The argument is optional: nothing is thrown when its type is neither Parcelable nor Serializable.
    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(MainPageArgumentsModel::class.java)) {
          // A null mainPageArguments is still stored under its key as a null value rather than
          // omitted, so a reader finds the key present with null in it.
          result.putParcelable("mainPageArguments", this.mainPageArguments as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MainPageArgumentsModel::class.java)) {
          result.putSerializable("mainPageArguments", this.mainPageArguments as
              Serializable?)
        }
        return result
      }
  }

  data class TradeDetailToTerminal(
    public val terminalArguments: TerminalArgument
  ) : NavDirections {
    /**
     * This id must name an action reachable from the current destination in the navigation graph,
     * or navigating with this direction fails.
     */
    public override val actionId: Int = R.id.tradeDetailToTerminal

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        // Unlike the main-page direction, this argument is non-null, so it is cast without ?, and
        // an unsupported type throws instead of giving an empty Bundle.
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

  data class TradeDetailToVerificationStubScreen(
    public val verificationStubScreenArgument: VerificationStubScreenArgument
  ) : NavDirections {
    public override val actionId: Int = R.id.tradeDetailToVerificationStubScreen

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key string is the argument name, and the receiving destination must read exactly
        // "verificationStubScreenArgument" to get this value back.
        if (Parcelable::class.java.isAssignableFrom(VerificationStubScreenArgument::class.java)) {
          result.putParcelable("verificationStubScreenArgument",
              this.verificationStubScreenArgument as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VerificationStubScreenArgument::class.java)) {
          result.putSerializable("verificationStubScreenArgument",
              this.verificationStubScreenArgument as Serializable)
        } else {
          throw UnsupportedOperationException(VerificationStubScreenArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  data class TradeDetailToSpa(
    public val spaArguments: SpaArgument
  ) : NavDirections {
    public override val actionId: Int = R.id.tradeDetailToSpa

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The same key-and-interface rule applies here: "spaArguments" goes into a new Bundle each
        // time the getter runs.
        if (Parcelable::class.java.isAssignableFrom(SpaArgument::class.java)) {
          result.putParcelable("spaArguments", this.spaArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SpaArgument::class.java)) {
          result.putSerializable("spaArguments", this.spaArguments as Serializable)
        } else {
          throw UnsupportedOperationException(SpaArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * The factories return the NavDirections interface rather than the concrete nested class.
     * Callers therefore see only actionId and arguments.
     */
    public fun tradeDetailToMainPage(mainPageArguments: MainPageArgumentsModel? = null):
        NavDirections = TradeDetailToMainPage(mainPageArguments)

    public fun tradeDetailToTerminal(terminalArguments: TerminalArgument): NavDirections =
        TradeDetailToTerminal(terminalArguments)

    public fun tradeDetailToVerificationStubScreen(verificationStubScreenArgument: VerificationStubScreenArgument):
        NavDirections = TradeDetailToVerificationStubScreen(verificationStubScreenArgument)

    public fun tradeDetailToSpa(spaArguments: SpaArgument): NavDirections =
        TradeDetailToSpa(spaArguments)

    /**
     * The splash action carries no argument, so the id alone is wrapped and its arguments Bundle
     * is empty.
     */
    public fun actionGlobalFragmentSplash(): NavDirections = ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    /**
     * email may be omitted by the caller, and its default is passed unchanged to
     * ActionGlobalFragmentSignIn.
     */
    public fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
        ActionGlobalFragmentSignIn(email)

    /**
     * The global factories return imported direction types, unlike the trade-detail factories
     * above, which return the nested classes.
     */
    public fun actionGlobalFragmentMainPage(mainPageArguments: MainPageArgumentsModel? =
        null): NavDirections = ActionGlobalFragmentMainPage(mainPageArguments)

    public fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
        ActionGlobalFragmentTerminal(terminalArguments)

    public fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument):
        NavDirections = ActionGlobalFragmentUserBlocked(blockedUserArgument)

    public fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
        ActionGlobalFragmentSpa(spaArguments)
  }
}
