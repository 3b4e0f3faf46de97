/*
 * Builds the NavDirections objects that a navigation controller uses to leave the all-news screen:
 * one local route to news details and global routes to sign-in, blocked user, SPA, splash, main
 * page and terminal. Each companion function wraps its argument in a direction object. The private
 * constructor leaves the companion as the only entry point. Only the details route's class is
 * defined here, and it turns its argument into a Bundle when that Bundle is read.
 */
package com.elredex.presentation.screens.markets.news.allnews.ui

import android.os.Bundle
import android.os.Parcelable
import app.graphql.TerminalNavigationAction
import app.graphql.BlockedUserNavigationAction
import app.graphql.SpaNavigationAction
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.markets.news.newsdetails.ui.model.NewsDetailsArgument
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R
import java.io.Serializable
import app.graphql.ActionGlobalFragmentMainPage
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.graphql.ActionGlobalFragmentSignIn

class AllNewsFragmentDirections private constructor() {

    companion object {

        fun allNewsToNewsDetails(newsDetailsArgument: NewsDetailsArgument): NavDirections {
            return AllNewsToNewsDetails(
                newsDetailsArgument
            )
        }

        fun actionGlobalFragmentSignIn(email: String = ""): NavDirections {
            return ActionGlobalFragmentSignIn(
                email
            )
        }

        fun actionGlobalFragmentUserBlocked(
            blockedUserArg: BlockedUserArgument
        ): NavDirections {
            return BlockedUserNavigationAction(
                blockedUserArg
            )
        }

        fun actionGlobalFragmentSpa(
            spaArg: SpaArgument
        ): NavDirections {
            return SpaNavigationAction(
                spaArg
            )
        }

        /**
         * Splash takes no arguments, so ActionOnlyNavDirections carries just the action id and an
         * empty arguments Bundle.
         */
        fun actionGlobalFragmentSplash(): NavDirections {
            return ActionOnlyNavDirections(
                R.id.action_global_fragment_splash
            )
        }

        /**
         * The parameter defaults to null, so callers can reach the main page without building a
         * MainPageArgumentsModel.
         */
        fun actionGlobalFragmentMainPage(
            params: MainPageArgumentsModel? = null
        ): NavDirections {
            return ActionGlobalFragmentMainPage(
                params
            )
        }

        fun actionGlobalFragmentTerminal(
            terminalArguments: TerminalArgument
        ): NavDirections {
            return TerminalNavigationAction(
                terminalArguments
            )
        }

    }

    data class AllNewsToNewsDetails(
        val newsDetailsArgument: NewsDetailsArgument
    ) : NavDirections {
        /**
         * This id must match an action in the navigation graph resources, or navigating with it
         * fails.
         */
        override val actionId: Int = R.id.allNewsToNewsDetails

        /**
         * The getter builds a new Bundle on every read, so changes to it are not kept between
         * reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check runs on the declared class, not the runtime object. Parcelable is
                // tried first, so a type that implements both interfaces is stored as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(NewsDetailsArgument::class.java)) {
                    result.putParcelable("newsDetailsArgument", this.newsDetailsArgument as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(NewsDetailsArgument::class.java)) {
                    // This is used only when NewsDetailsArgument implements Serializable but not
                    // Parcelable.
                    result.putSerializable(
                        "newsDetailsArgument",
                        this.newsDetailsArgument as Serializable
                    )
                } else {
                    throw UnsupportedOperationException("${NewsDetailsArgument::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                // The key "newsDetailsArgument" must match the argument name the details
                // destination reads.
                return result
            }

    }
}
