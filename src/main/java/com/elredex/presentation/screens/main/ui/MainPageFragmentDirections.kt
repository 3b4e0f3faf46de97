/*
 * Builds the NavDirections values, the objects a NavController navigates with, for routes that
 * leave the main page and for several global routes. Each route that carries one argument is a
 * nested data class: it pairs a fixed R.id action with an arguments getter that packs the value
 * into a new Bundle under a fixed key, choosing Parcelable or Serializable storage from the
 * argument's declared type. Routes with no argument are ActionOnlyNavDirections, which carry only
 * the action id. The companion functions are the entry points, and each returns the plain
 * NavDirections type so callers never depend on the concrete class.
 */
package com.elredex.presentation.screens.main.ui

import android.os.Bundle
import android.os.Parcelable
import app.graphql.TerminalNavigationAction
import app.graphql.BlockedUserNavigationAction
import app.graphql.SpaNavigationAction
import com.elredex.presentation.screens.banner.ui.model.BannerArguments
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountType
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.markets.news.newsdetails.ui.model.NewsDetailsArgument
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.elredex.presentation.screens.trade.detail.ui.model.TradeDetailArgument
import com.elredex.presentation.screens.trade.search.ui.model.TradeInstrumentsArgument
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenArgument
import com.stopwatch.ex.rev.R
import app.graphql.ActionGlobalFragmentMainPage
import java.io.Serializable
import app.graphql.ActionGlobalFragmentSignIn
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor means the outer class is never instantiated; it only groups the nested
 * route classes and the companion factories.
 */
class MainPageFragmentDirections private constructor() {
  /**
   * As a data class, two MainPageToBanner values with equal bannerArguments are equal and share a
   * hash code, because actionId is fixed.
   */
  data class MainPageToBanner(
    val bannerArguments: BannerArguments
  ) : NavDirections {
    /**
     * The id must name an action reachable from the current destination in the navigation graph;
     * otherwise NavController.navigate fails when this direction is used.
     */
    override val actionId: Int = R.id.mainPageToBanner

    /**
     * The compiler cannot prove these casts; the isAssignableFrom checks below pick the branch at
     * runtime, so the cast in the branch that runs matches the type.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, so changes a caller makes to one result never show
        // up in the next.
        val result = Bundle()
        // The test uses the declared class, not the runtime object, so the branch is fixed by the
        // BannerArguments type; a type that implements both interfaces takes this Parcelable
        // branch because it is checked first.
        if (Parcelable::class.java.isAssignableFrom(BannerArguments::class.java)) {
          result.putParcelable("bannerArguments", this.bannerArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BannerArguments::class.java)) {
          result.putSerializable("bannerArguments", this.bannerArguments as Serializable)
        } else {
          // The exception is thrown only when arguments is read, usually during navigation, not
          // when the object is built. A Kotlin enum goes through the Serializable branch, because
          // every Java enum implements Serializable.
          throw UnsupportedOperationException(BannerArguments::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The destination reads the value back under the "bannerArguments" key, so renaming that
        // key on only one side loses the argument.
        return result
      }
  }

  /**
   * A primitive Boolean needs no type check, so this getter can never throw.
   */
  data class MainPageToBonuses(
    val needShowRaF: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.mainPageToBonuses

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Both true and false are stored, so the destination always finds this key, even when the
        // value is false.
        result.putBoolean("needShowRaF", this.needShowRaF)
        return result
      }
  }

  /**
   * Same pattern as MainPageToBanner, here for SpaArgument under the "spaArguments" key.
   */
  data class MainPageToSpa(
    val spaArguments: SpaArgument
  ) : NavDirections {
    override val actionId: Int = R.id.mainPageToSpa

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // If SpaArgument implements Parcelable, the value is stored with putParcelable;
        // Serializable is only the fallback.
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

  /**
   * Carries a TerminalArgument for the local main-page action; actionGlobalFragmentTerminal below
   * reaches the terminal through the global route instead.
   */
  data class MainPageToTerminal(
    val terminalArguments: TerminalArgument
  ) : NavDirections {
    override val actionId: Int = R.id.mainPageToTerminal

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

  /**
   * If ChooseAccountType is an enum, the Serializable branch stores it, since it cannot pass the
   * Parcelable test.
   */
  data class MainPageToChooseAccountType(
    val chooseAccountType: ChooseAccountType
  ) : NavDirections {
    override val actionId: Int = R.id.mainPageToChooseAccountType

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ChooseAccountType::class.java)) {
          result.putParcelable("chooseAccountType", this.chooseAccountType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChooseAccountType::class.java)) {
          result.putSerializable("chooseAccountType", this.chooseAccountType as Serializable)
        } else {
          throw UnsupportedOperationException(ChooseAccountType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Same single-argument pattern, stored under the "verificationStubScreenArgument" key.
   */
  data class MainPageToVerificationStubScreen(
    val verificationStubScreenArgument: VerificationStubScreenArgument
  ) : NavDirections {
    override val actionId: Int = R.id.mainPageToVerificationStubScreen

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
          throw UnsupportedOperationException(VerificationStubScreenArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Same single-argument pattern, stored under the "tradeDetailArgument" key.
   */
  data class MainPageToTradeDetail(
    val tradeDetailArgument: TradeDetailArgument
  ) : NavDirections {
    override val actionId: Int = R.id.mainPageToTradeDetail

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(TradeDetailArgument::class.java)) {
          result.putParcelable("tradeDetailArgument", this.tradeDetailArgument as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TradeDetailArgument::class.java)) {
          result.putSerializable("tradeDetailArgument", this.tradeDetailArgument as Serializable)
        } else {
          throw UnsupportedOperationException(TradeDetailArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The Bundle key is "instruments", taken from the property name and not from the type
   * TradeInstrumentsArgument, so the destination must read "instruments".
   */
  data class MainPageToTradeSearch(
    val instruments: TradeInstrumentsArgument
  ) : NavDirections {
    override val actionId: Int = R.id.mainPageToTradeSearch

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(TradeInstrumentsArgument::class.java)) {
          result.putParcelable("instruments", this.instruments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TradeInstrumentsArgument::class.java)) {
          result.putSerializable("instruments", this.instruments as Serializable)
        } else {
          throw UnsupportedOperationException(TradeInstrumentsArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Same single-argument pattern, stored under the "newsDetailsArgument" key.
   */
  data class MainPageToNewsDetailsFragment(
    val newsDetailsArgument: NewsDetailsArgument
  ) : NavDirections {
    override val actionId: Int = R.id.mainPageToNewsDetailsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(NewsDetailsArgument::class.java)) {
          result.putParcelable("newsDetailsArgument", this.newsDetailsArgument as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NewsDetailsArgument::class.java)) {
          result.putSerializable("newsDetailsArgument", this.newsDetailsArgument as Serializable)
        } else {
          throw UnsupportedOperationException(NewsDetailsArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Factories for every route: routes with no argument wrap only an action id, and the others
   * build the matching data class from their parameter.
   */
  companion object {
    /**
     * ActionOnlyNavDirections has an empty arguments Bundle, so the destination receives no values
     * from this route.
     */
    fun mainPageToNotificationsFragment(): NavDirections = ActionOnlyNavDirections(R.id.mainPageToNotificationsFragment)

    fun mainPageToUploadPhotoPage(): NavDirections = ActionOnlyNavDirections(R.id.mainPageToUploadPhotoPage)

    fun mainPageToAllNewsFragment(): NavDirections = ActionOnlyNavDirections(R.id.mainPageToAllNewsFragment)

    fun mainPageToEconomicCalendar(): NavDirections = ActionOnlyNavDirections(R.id.mainPageToEconomicCalendar)

    /**
     * This and mainPageToPartnershipFragment use two different action ids, so each must be defined
     * in the graph on its own.
     */
    fun mainPageToPartnership(): NavDirections = ActionOnlyNavDirections(R.id.mainPageToPartnership)

    fun mainPageToPartnershipFragment(): NavDirections = ActionOnlyNavDirections(R.id.mainPageToPartnershipFragment)

    fun mainPageToAccountSettings(): NavDirections = ActionOnlyNavDirections(R.id.mainPageToAccountSettings)

    fun mainPageToProfileSettings(): NavDirections = ActionOnlyNavDirections(R.id.mainPageToProfileSettings)

    fun mainPageToProfileMenu(): NavDirections = ActionOnlyNavDirections(R.id.mainPageToProfileMenu)

    /**
     * The declared return type is NavDirections, so callers cannot reach the bannerArguments
     * property without casting.
     */
    fun mainPageToBanner(bannerArguments: BannerArguments): NavDirections =
        MainPageToBanner(bannerArguments)

    /**
     * The Boolean passes straight through and lands under the "needShowRaF" key.
     */
    fun mainPageToBonuses(needShowRaF: Boolean): NavDirections = MainPageToBonuses(needShowRaF)

    fun mainPageToSpa(spaArguments: SpaArgument): NavDirections = MainPageToSpa(spaArguments)

    fun mainPageToTerminal(terminalArguments: TerminalArgument): NavDirections =
        MainPageToTerminal(terminalArguments)

    fun mainPageToChooseAccountType(chooseAccountType: ChooseAccountType): NavDirections =
        MainPageToChooseAccountType(chooseAccountType)

    /**
     * The parameter becomes the only field of MainPageToVerificationStubScreen.
     */
    fun mainPageToVerificationStubScreen(verificationStubScreenArgument: VerificationStubScreenArgument):
        NavDirections = MainPageToVerificationStubScreen(verificationStubScreenArgument)

    fun mainPageToTradeDetail(tradeDetailArgument: TradeDetailArgument): NavDirections =
        MainPageToTradeDetail(tradeDetailArgument)

    fun mainPageToTradeSearch(instruments: TradeInstrumentsArgument): NavDirections =
        MainPageToTradeSearch(instruments)

    /**
     * Builds MainPageToNewsDetailsFragment, which uses the mainPageToNewsDetailsFragment action
     * id.
     */
    fun mainPageToNewsDetailsFragment(newsDetailsArgument: NewsDetailsArgument): NavDirections =
        MainPageToNewsDetailsFragment(newsDetailsArgument)

    /**
     * The default lets sign-in be opened with no email.
     */
    fun actionGlobalFragmentSignIn(email: String = ""):
        NavDirections = ActionGlobalFragmentSignIn(email)

    /**
     * The global routes below carry their argument under the key the destination reads.
     */
    fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
        BlockedUserNavigationAction(blockedUserArgument)

    /**
     * The only global action here built on an R.id directly; it uses the
     * action_global_fragment_splash id and carries no arguments.
     */
    fun actionGlobalFragmentSplash(): NavDirections = ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    /**
     * The parameter is nullable and defaults to null, so callers can open the main page without
     * building a MainPageArgumentsModel.
     */
    fun actionGlobalFragmentMainPage(mainPageArguments: MainPageArgumentsModel? = null):
        NavDirections = ActionGlobalFragmentMainPage(mainPageArguments)

    /**
     * This is the global route to the Spa screen. It uses the same "spaArguments" key as
     * mainPageToSpa but is the graph's global action.
     */
    fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
        SpaNavigationAction(spaArguments)

    /**
     * Unlike mainPageToTerminal, this does not use the local MainPageToTerminal class; it hands
     * the argument to TerminalNavigationAction.
     */
    fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
        TerminalNavigationAction(terminalArguments)
  }
}
