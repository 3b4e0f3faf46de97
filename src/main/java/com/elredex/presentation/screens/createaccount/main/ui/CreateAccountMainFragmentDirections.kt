/*
 * Builds the navigation directions the create-account main screen uses to leave for other
 * destinations. Each nested data class ties one fixed action id to a single argument. When
 * arguments is read, the class packs that argument into a new Bundle under its own name, choosing
 * putParcelable or putSerializable by a runtime check of the argument's declared class. The outer
 * constructor is private, so callers go through the companion factories. Each factory returns a
 * NavDirections: one of these classes, a class from app.graphql, or an argument-free
 * ActionOnlyNavDirections.
 */
package com.elredex.presentation.screens.createaccount.main.ui

import app.graphql.ActionGlobalFragmentSignIn
import app.graphql.BlockedUserNavigationAction
import app.graphql.SpaNavigationAction
import app.graphql.TerminalNavigationAction
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.graphql.ActionGlobalFragmentMainPage
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.confirmationcode.ui.model.ConfirmCodeArguments
import com.elredex.presentation.screens.createaccount.currency.ui.model.CurrencyArgument
import com.elredex.presentation.screens.createaccount.fixedrate.ui.model.FixedRateArgument
import com.elredex.presentation.screens.createaccount.leverage.ui.model.LeverageArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R
import java.io.Serializable

public class CreateAccountMainFragmentDirections private constructor() {
  /**
   * The argument is required and non-null, and as a data class two instances with equal arguments
   * compare equal.
   */
  public data class CreateAccountMainToConfirmationCode(
    public val confirmCodeArguments: ConfirmCodeArguments
  ) : NavDirections {
    override val actionId: Int = R.id.createAccountMainToConfirmationCode

    /**
     * The casts below only run inside a branch that has already checked the interface at runtime,
     * so the suppression only silences the compiler's warning about casting between these types.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a type implementing both is stored as a
        // Parcelable. The check looks at the declared class, not the instance, so every call takes
        // the same branch.
        if (Parcelable::class.java.isAssignableFrom(ConfirmCodeArguments::class.java)) {
          result.putParcelable("confirmCodeArguments", this.confirmCodeArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConfirmCodeArguments::class.java)) {
          result.putSerializable("confirmCodeArguments", this.confirmCodeArguments as Serializable)
        } else {
          // Reached only if ConfirmCodeArguments implements neither interface; the getter then
          // throws each time arguments is read, instead of putting a value the Bundle can't hold.
          throw UnsupportedOperationException(ConfirmCodeArguments::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A fresh Bundle is built on every read, holding exactly one entry.
        return result
      }
  }

  /**
   * Unlike the other classes, the argument may be null and defaults to null, so
   * createAccountToMainPage() with no argument is a valid call.
   */
  public data class CreateAccountToMainPage(
    public val mainPageArguments: MainPageArgumentsModel? = null
  ) : NavDirections {
    override val actionId: Int = R.id.createAccountToMainPage

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(MainPageArgumentsModel::class.java)) {
          // The nullable casts let a null argument through; the key is then still written, mapped
          // to null.
          result.putParcelable("mainPageArguments", this.mainPageArguments as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MainPageArgumentsModel::class.java)) {
          result.putSerializable("mainPageArguments", this.mainPageArguments as Serializable?)
        }
        return result
      }
  }

  /**
   * Follows the same pattern as CreateAccountMainToConfirmationCode: a required argument stored
   * under currencyArguments, with a throw if the type fits neither interface.
   */
  public data class CreateAccountToSelectCurrency(
    public val currencyArguments: CurrencyArgument
  ) : NavDirections {
    override val actionId: Int = R.id.createAccountToSelectCurrency

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CurrencyArgument::class.java)) {
          result.putParcelable("currencyArguments", this.currencyArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CurrencyArgument::class.java)) {
          result.putSerializable("currencyArguments", this.currencyArguments as Serializable)
        } else {
          throw UnsupportedOperationException(CurrencyArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public data class CreateAccountToSelectFixedRate(
    public val fixedRateArguments: FixedRateArgument
  ) : NavDirections {
    /**
     * The id is fixed per class, so every instance uses the same action whatever its argument
     * holds.
     */
    override val actionId: Int = R.id.createAccountToSelectFixedRate

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(FixedRateArgument::class.java)) {
          result.putParcelable("fixedRateArguments", this.fixedRateArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FixedRateArgument::class.java)) {
          result.putSerializable("fixedRateArguments", this.fixedRateArguments as Serializable)
        } else {
          throw UnsupportedOperationException(FixedRateArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public data class CreateAccountToSelectLeverage(
    public val leverageArguments: LeverageArgument
  ) : NavDirections {
    /**
     * The leverage argument is packed under the key leverageArguments, which matches the property
     * name.
     */
    override val actionId: Int = R.id.createAccountToSelectLeverage

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(LeverageArgument::class.java)) {
          result.putParcelable("leverageArguments", this.leverageArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LeverageArgument::class.java)) {
          result.putSerializable("leverageArguments", this.leverageArguments as Serializable)
        } else {
          throw UnsupportedOperationException(LeverageArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * These factories map one to one onto the nested classes for the create-account actions and also
   * expose the global actions. Callers receive only the NavDirections interface, never the
   * concrete type.
   */
  public companion object {
    public fun actionGlobalFragmentMainPage(mainPageArguments: MainPageArgumentsModel? = null):
        NavDirections = ActionGlobalFragmentMainPage(mainPageArguments)

    public fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
        ActionGlobalFragmentSignIn(email)

    /**
     * The global actions hand their argument to the app.graphql classes, which supply the returned
     * NavDirections.
     */
    public fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
        SpaNavigationAction(spaArguments)

    /**
     * ActionOnlyNavDirections carries just the action id and an empty argument Bundle; the same
     * holds for createAccountMainToCreateAccountFinal.
     */
    public fun actionGlobalFragmentSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    public fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
        TerminalNavigationAction(terminalArguments)

    public fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument):
        NavDirections = BlockedUserNavigationAction(blockedUserArgument)

    public fun createAccountMainToConfirmationCode(confirmCodeArguments: ConfirmCodeArguments):
        NavDirections = CreateAccountMainToConfirmationCode(confirmCodeArguments)

    public fun createAccountMainToCreateAccountFinal(): NavDirections =
        ActionOnlyNavDirections(R.id.createAccountMainToCreateAccountFinal)

    public fun createAccountToMainPage(mainPageArguments: MainPageArgumentsModel? = null):
        NavDirections = CreateAccountToMainPage(mainPageArguments)

    public fun createAccountToSelectCurrency(currencyArguments: CurrencyArgument): NavDirections =
        CreateAccountToSelectCurrency(currencyArguments)

    public fun createAccountToSelectFixedRate(fixedRateArguments: FixedRateArgument): NavDirections =
        CreateAccountToSelectFixedRate(fixedRateArguments)

    public fun createAccountToSelectLeverage(leverageArguments: LeverageArgument): NavDirections =
        CreateAccountToSelectLeverage(leverageArguments)
  }
}
