/*
 * Runs the app from its start against a stub server. It raises every instrument 1% over its
 * previous close, then scrolls the markets tab to its show-more-news link, opens all news and taps
 * one story. Loading is asynchronous, so each step waits on view state with waitFor. The later
 * checks all run on the same details fragment: the sentiment dialog, then the buy dialog, then the
 * source link. Each check dismisses what it opened before the next tap. The server starts when the
 * test instance is built and is shut down in @After.
 */
package com.elredex.presentation.screens.markets.news

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.elredex.databinding.FragmentAllNewsBinding
import com.elredex.databinding.FragmentNewsDetailsBinding
import com.elredex.presentation.screens.account.onScreen
import com.elredex.presentation.screens.markets.news.allnews.ui.AllNewsFragment
import com.elredex.presentation.screens.markets.news.newsdetails.ui.NewsDetailsFragment
import com.elredex.presentation.screens.trade.StartedApp
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.PositionOpeningDialogFragment
import com.elredex.presentation.screens.trade.rows
import com.elredex.presentation.screens.trade.waitFor
import com.stopwatch.ex.rev.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.MarketsStandIn
import stubserver.StubServer
import java.util.concurrent.TimeUnit

/**
 * News details from the app's start, signed in on the stand-ins, opened by a tap in all news: the
 * tapped story, its instrument's sentiments, buy opening the position opening dialog, and the
 * source link opening the browser.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewsDetailsScreenTest {
    /**
     * Started at construction, so it is already listening when the app's start first contacts it.
     */
    private val server = StubServer().apply { start() }
    private var app: StartedApp? = null

    /**
     * When no app was started, the server is stopped directly. Otherwise only the app's close
     * runs.
     */
    @After fun stop() { app?.close() ?: server.stop() }

    @Test
    fun theTappedStory_sentiments_buyAndSource() {
        // EURUSD stands 1% over its previous close: the stand-in's traders lean to buying it.
        val close = MarketsStandIn.of(server).previousClose
        // replaceAll sets each instrument's value to its previous close times 1.01. For example, a
        // close of 1.1000 becomes 1.1110. getValue throws if a symbol has no previous close.
        server.instruments.replaceAll { symbol, _ -> close.getValue(symbol) * 1.01 }
        val app = StartedApp(server).also { app = it }
        app.chooseTerminal(R.id.llMt5TerminalItemContainer) // buy and sell in the app, as the trade tab's tests
        // requireView throws if the markets tab's fragment has no view yet. The !! fails if the
        // layout lacks the show-more link.
        val more = app.tab(2, "MARKETS_SCREEN_TAG").requireView().findViewById<android.view.View>(R.id.tvShowMoreNews)!!
        waitFor { more.height > 0 }
        // Walks up the parents to the nearest NestedScrollView. first() throws if the link sits in
        // none.
        val scroll = generateSequence(more.parent) { it.parent }.filterIsInstance<androidx.core.widget.NestedScrollView>().first()
        waitFor { scroll.scrollTo(0, scroll.getChildAt(0).height); more.onScreen() } // scrolled down to it, again as the tab's lists fill
        assertTrue("more news ${more.width}x${more.height}", more.onScreen() && more.height > 0)
        more.performClick()
        waitFor { app.screen() is AllNewsFragment && app.screen().view != null }
        val list = FragmentAllNewsBinding.bind(app.screen().requireView()).rvAllNews
        // Looks the row up on every call instead of keeping a reference, because the list may
        // rebind or replace its row views between waits.
        fun row() = list.rows().firstOrNull { it.findViewById<TextView?>(R.id.tvTitle)?.text?.toString() == "News 127" } // about EURUSD
        waitFor { row() != null }
        assertTrue(row()!!.onScreen() && row()!!.height > 0)
        row()!!.performClick()

        waitFor { app.screen() is NewsDetailsFragment && app.screen().view != null }
        val details = app.screen() as NewsDetailsFragment
        val binding = FragmentNewsDetailsBinding.bind(details.requireView().findViewById<android.view.View>(R.id.clNotSwipeContainer)!!.parent as android.view.View)
        // Waits for every part that loads on its own: the story, the sentiments, the buy button,
        // the daily change and the balance. This way the screenshot and the asserts see a complete
        // screen.
        waitFor { binding.tvNewsTitle.text.isNotEmpty() && binding.iTradeButtons.buySentimentPercent.text.isNotEmpty() && binding.iTradeButtons.buyButtonContainer.isShown &&
            binding.tvInstrumentDailyChange.isShown && binding.tvAccountBalance.text.isNotEmpty() }
        app.png("news-details-story")
        assertEquals(listOf("News 127", "Story 127"), listOf(binding.tvNewsTitle.text.toString(), binding.tvNewsDetails.text.toString()))
        assertTrue(binding.tvNewsDate.text.toString(), binding.tvNewsDate.text.endsWith(" by desk"))
        // EURUSD's rise over the day, beside its price
        assertTrue(binding.tvInstrumentDailyChange.text.toString(), Regex("\\+[01]\\.\\d\\d%").matches(binding.tvInstrumentDailyChange.text))

        assertEquals("90 % 10 %", "${binding.iTradeButtons.buySentimentPercent.text} ${binding.iTradeButtons.sellSentimentPercent.text}")
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // past the double-tap guard
        binding.iTradeButtons.sentimentButtonContainer.performClick()
        // The sentiment button shows an alert dialog. Its positive button text is checked, and it
        // is dismissed so later taps reach the screen.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("OK", (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).text.toString())
        ShadowDialog.getLatestDialog().dismiss()

        assertTrue(binding.iTradeButtons.buyButtonContainer.isEnabled && binding.iTradeButtons.sentimentButtonContainer.isShown)
        binding.iTradeButtons.buyButtonContainer.performClick()
        // The position opening dialog is a child of the details fragment. Waiting for its view
        // means it has been created and laid out.
        waitFor { details.childFragmentManager.fragments.any { it is PositionOpeningDialogFragment && it.view != null } }
        // The recorded analytics must include the buy/sell click with EURUSD among its parameter
        // values. The event list is printed if this fails.
        assertTrue(app.amplitude().toString(), app.amplitude().any { (name, params) -> name == "Click buy/sell button" && "EURUSD" in params.orEmpty().values })
        (details.childFragmentManager.fragments.single { it is PositionOpeningDialogFragment } as androidx.fragment.app.DialogFragment).dismiss()

        assertTrue(binding.tvNewsInformation.isShown) // FXStreet's footer
        binding.tvSourceLabel.performClick()
        // Robolectric records started activities instead of launching them. peek leaves the intent
        // queued so the next line can take it.
        waitFor { shadowOf(details.requireActivity()).peekNextStartedActivity() != null }
        val browser = shadowOf(details.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to Uri.parse("https://www.fxstreet.com/news/n127"), browser.action to browser.data)
        // The source link event is logged with no parameters, so the expected pair has a null map
        // as its second part.
        assertTrue(app.amplitude().toString(), ("Click source link" to null as Map<String, Any?>?) in app.amplitude())
    }
}
