/*
 * Builds the navigation targets that lead away from the news details screen. Each nested data
 * class pairs one action id with one argument. When its arguments property is read, it packs that
 * argument into a new Bundle under its own key, testing for Parcelable before Serializable.
 * Callers go through the companion's factory functions: the four local actions return the nested
 * classes, while the global actions return ActionOnlyNavDirections or direction classes from
 * app.graphql. The private constructor means only the nested classes and companion members are
 * used.
 */
package com.elredex.presentation.screens.markets.news.newsdetails.ui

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
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenArgument
import com.stopwatch.ex.rev.R
import java.io.Serializable
import app.graphql.ActionGlobalFragmentMainPage
import app.graphql.ActionGlobalFragmentSignIn

class NewsDetailsFragmentDirections private constructor() {
  /**
   * Carries a TerminalArgument under the key "terminalArguments"; the getter builds a new Bundle
   * on every read of arguments.
   */
  data class NewsDetailToTerminal(
    val terminalArguments: TerminalArgument
  ) : NavDirections {
    override val actionId: Int = R.id.newsDetailToTerminal

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(TerminalArgument::class.java)) {
          result.putParcelable("terminalArguments", this.terminalArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TerminalArgument::class.java)) {
          result.putSerializable("terminalArguments", this.terminalArguments as Serializable)
        } else {
          // The error is raised when arguments is read, not when the direction is built, so an
          // unsupported type fails only at that read.
          throw UnsupportedOperationException(TerminalArgument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Same packing as the terminal action, with the key "spaArguments".
   */
  data class NewsDetailsToSpa(
    val spaArguments: SpaArgument
  ) : NavDirections {
    override val actionId: Int = R.id.newsDetailsToSpa

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SpaArgument::class.java)) {
          result.putParcelable("spaArguments", this.spaArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SpaArgument::class.java)) {
          result.putSerializable("spaArguments", this.spaArguments as Serializable)
        } else {
          throw UnsupportedOperationException(SpaArgument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Same packing, with the key "verificationStubScreenArgument".
   */
  data class NewsDetailToVerificationStubScreen(
    val verificationStubScreenArgument: VerificationStubScreenArgument
  ) : NavDirections {
    override val actionId: Int = R.id.newsDetailToVerificationStubScreen

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(VerificationStubScreenArgument::class.java)) {
          result.putParcelable("verificationStubScreenArgument",
              this.verificationStubScreenArgument as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VerificationStubScreenArgument::class.java)) {
          result.putSerializable("verificationStubScreenArgument",
              this.verificationStubScreenArgument as Serializable)
        } else {
          throw UnsupportedOperationException(VerificationStubScreenArgument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The main-page argument is optional and defaults to null, unlike the other nested directions.
   */
  data class NewsDetailToMainPage(
    val mainPageArguments: MainPageArgumentsModel? = null
  ) : NavDirections {
    override val actionId: Int = R.id.newsDetailToMainPage

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(MainPageArgumentsModel::class.java)) {
          // The casts are to nullable types, so a null mainPageArguments is still written, as a
          // null value under "mainPageArguments".
          result.putParcelable("mainPageArguments", this.mainPageArguments as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MainPageArgumentsModel::class.java)) {
          result.putSerializable("mainPageArguments", this.mainPageArguments as Serializable?)
        }
        return result
      }
  }

  companion object {
    /**
     * Passes the optional argument through unchanged to ActionGlobalFragmentMainPage rather than
     * to the nested NewsDetailToMainPage.
     */
    public fun actionGlobalFragmentMainPage(
      mainPageArguments: MainPageArgumentsModel? = null
    ): NavDirections = ActionGlobalFragmentMainPage(mainPageArguments)

    public fun newsDetailToTerminal(terminalArguments: TerminalArgument): NavDirections =
        NewsDetailToTerminal(terminalArguments)

    public fun newsDetailsToSpa(spaArguments: SpaArgument): NavDirections =
        NewsDetailsToSpa(spaArguments)

    public fun newsDetailToVerificationStubScreen(verificationStubScreenArgument:
        VerificationStubScreenArgument): NavDirections =
        NewsDetailToVerificationStubScreen(verificationStubScreenArgument)

    public fun newsDetailToMainPage(mainPageArguments: MainPageArgumentsModel? = null):
        NavDirections = NewsDetailToMainPage(mainPageArguments)

    /**
     * The splash action needs no arguments, so ActionOnlyNavDirections with just the id is enough.
     */
    public fun actionGlobalFragmentSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    /**
     * Wraps the argument in BlockedUserNavigationAction; this action has no local counterpart
     * among the nested classes.
     */
    public fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument):
        NavDirections = BlockedUserNavigationAction(
        blockedUserArgument)

    /**
     * A call without an email passes the default string on to ActionGlobalFragmentSignIn.
     */
    public fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
        ActionGlobalFragmentSignIn(email)

    /**
     * Takes the same SpaArgument as newsDetailsToSpa but returns SpaNavigationAction instead of
     * the nested NewsDetailsToSpa.
     */
    public fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
        SpaNavigationAction(spaArguments)

    /**
     * Takes the same TerminalArgument as newsDetailToTerminal but returns TerminalNavigationAction
     * instead of the nested class.
     */
    public fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
        TerminalNavigationAction(terminalArguments)
  }
}
