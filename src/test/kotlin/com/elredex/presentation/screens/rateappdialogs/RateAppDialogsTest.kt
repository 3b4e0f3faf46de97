package com.elredex.presentation.screens.rateappdialogs

import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.domain.grace.RateAppDialogLauncher
import app.preferences.DefaultPreference
import app.viewmodel.RepositoryHolder
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.rateapp.RateAppModel
import com.elredex.presentation.di.module.feedbackRateDialogStoreModuleDefinition
import com.elredex.presentation.di.module.feedbackRateDialogViewModelDefinition
import com.elredex.presentation.di.module.rateAppDialogStoreModuleDefinition
import com.elredex.presentation.di.module.rateAppDialogViewModelDefinition
import com.elredex.presentation.screens.account.idle
import com.elredex.presentation.screens.account.withScreenHost
import com.elredex.presentation.screens.profilesettings.fake
import com.elredex.presentation.screens.profilesettings.profileModule
import com.elredex.presentation.screens.profilesettings.setOnline
import com.elredex.presentation.screens.rateappdialogs.feedbackratedialog.ui.FeedbackRateDialogFragment
import com.elredex.presentation.screens.rateappdialogs.rateappdialog.ui.RateAppDialogFragment
import com.stopwatch.ex.rev.R
import data.repository.rateapp.RateAppRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RateAppDialogsTest {
    private val sent = mutableListOf<String>()

    private val modules = listOf(profileModule(), module {
        single { RepositoryHolder(fake<RateAppRepository>(
            "submitRating" to { a -> Result.Success(Unit).also { sent += "rating ${a[1]}" } },
            "rateApp" to { a -> Result.Success(Unit).also { sent += "feedback ${a[1]} ${a[0]}" } })) }
        rateAppDialogStoreModuleDefinition()
        rateAppDialogViewModelDefinition()
        feedbackRateDialogStoreModuleDefinition()
        feedbackRateDialogViewModelDefinition()
    })

    /** Shows the rate dialog over a screen, as the app's launcher does, and gives the screen. */
    private fun <T> withRateDialog(block: (Fragment, RateAppDialogFragment) -> T) = withScreenHost(modules) { activity ->
        setOnline(true)
        GlobalContext.get().get<DefaultPreference>().rateAppModel = RateAppModel()
        val screen = Fragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        RateAppDialogLauncher(screen)()
        idle()
        block(screen, screen.childFragmentManager.fragments.filterIsInstance<RateAppDialogFragment>().single())
    }

    private fun RateAppDialogFragment.send(stars: Float) {
        requireDialog().requireViewById<RatingBar>(R.id.ratingBar).rating = stars
        requireDialog().requireViewById<TextView>(R.id.tvSend).performClick()
        idle()
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2)) // past the buttons' double-tap guard
    }

    @Test
    fun fewStarsOpenTheFeedbackDialogWhichSendsTheTextWithTheRating() = withRateDialog { screen, dialog ->
        dialog.send(2f)
        val feedback = screen.childFragmentManager.fragments.filterIsInstance<FeedbackRateDialogFragment>().single()
        feedback.requireDialog().requireViewById<TextView>(R.id.etFeedback).text = "Charts load slowly"
        feedback.requireDialog().requireViewById<TextView>(R.id.tvShareFeedback).performClick()
        idle()
        assertEquals(listOf("feedback 2 Charts load slowly"), sent)
        assertEquals(emptyList<Fragment>(), screen.childFragmentManager.fragments)
    }

    @Test
    fun noStarsTintTheBarRedAndFourOrMoreSubmitTheRating() = withRateDialog { screen, dialog ->
        dialog.send(0f)
        val bar = dialog.requireDialog().requireViewById<RatingBar>(R.id.ratingBar)
        assertEquals(dialog.requireContext().getColor(R.color.red_400), bar.progressBackgroundTintList!!.defaultColor)
        assertEquals(emptyList<String>(), sent)
        dialog.send(5f)
        assertEquals(listOf("rating 5"), sent)
        assertEquals(true, GlobalContext.get().get<DefaultPreference>().rateAppModel!!.isAlreadyRatedApp)
        assertNull(screen.childFragmentManager.fragments.firstOrNull { it is RateAppDialogFragment && it.isAdded && !it.isRemoving })
    }
}
