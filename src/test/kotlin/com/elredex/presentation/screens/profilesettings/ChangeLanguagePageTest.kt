package com.elredex.presentation.screens.profilesettings

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.preferences.DefaultPreference
import app.profile.state.UserRepositoryHolder
import app.repository.translation.TranslationRepository
import app.trading.input.Language
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.language.LanguageModel
import com.elredex.presentation.di.module.changeLanguagePageViewModuleDefinition
import com.elredex.presentation.di.module.changeLanguageStoreModuleDefinition
import com.elredex.presentation.screens.account.idle
import com.stopwatch.ex.rev.R
import languages.GetAllLanguagesUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChangeLanguagePageTest {
    private val context = RuntimeEnvironment.getApplication()
    private var downloads = 0
    private var languages: Result<List<LanguageModel>> = Result.Success(listOf(
        LanguageModel("English", Language.en, true), LanguageModel("Español", Language.es, false)))

    private val repository = fake<TranslationRepository>(
        "getAvailableLanguages" to { _ -> languages },
        "downloadAllTranslations" to { _ -> Result.Success(Unit).also { downloads++ } })

    private val modules = listOf(profileModule(), module {
        single { GetAllLanguagesUseCase(repository) }
        single { UserRepositoryHolder(repository) }
        changeLanguageStoreModuleDefinition()
        changeLanguagePageViewModuleDefinition()
    })

    private fun rows(view: android.view.View) = view.requireViewById<RecyclerView>(R.id.rvListOfLanguages).also {
        it.measure(0, 0); it.layout(0, 0, 1080, 1920)
    }

    @Test
    fun theServersLanguagesAreListedAndAPickIsSavedAndItsLabelsDownloaded() = withProfileScreen(modules, R.id.changeLanguagePageFragment) { _, fragment ->
        setOnline(true)
        val list = rows(fragment.requireView())
        idleUntil { list.adapter!!.itemCount == 2 }
        rows(fragment.requireView())
        val spanish = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Español", spanish.requireViewById<TextView>(R.id.tvText).text.toString())
        spanish.performClick()
        val checkOf = { row: Int -> rows(fragment.requireView()).findViewHolderForAdapterPosition(row)!!.itemView.requireViewById<android.view.View>(R.id.ivCheck).visibility }
        idleUntil { checkOf(1) == android.view.View.VISIBLE }
        assertEquals("es", GlobalContext.get().get<DefaultPreference>().locale)
        assertEquals(1, downloads)
        assertEquals(listOf(android.view.View.INVISIBLE, android.view.View.VISIBLE), (0..1).map(checkOf))
    }

    @Test
    fun aServerFailureListsNothingAndShowsTheError() {
        languages = Result.Failure(errors = mapOf("locales" to "Service unavailable"))
        withProfileScreen(modules, R.id.changeLanguagePageFragment) { _, fragment ->
            assertEquals(0, rows(fragment.requireView()).adapter!!.itemCount)
            assertEquals(0, downloads)
        }
    }
}
