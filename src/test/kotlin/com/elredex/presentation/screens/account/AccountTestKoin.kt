package com.elredex.presentation.screens.account

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.preferences.AppPreferences
import cache.translation.TranslationCacheSource
import com.elredex.domain.model.translation.TranslationModel
import labels.LabelHelper
import locale.LocaleHelper
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.context.unloadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/** Labels with no server translations: the app's built-in English defaults. */
fun defaultLabels(context: Context): LabelHelper = LabelHelper(
    object : TranslationCacheSource {
        override suspend fun getTranslations(): List<TranslationModel> = emptyList()
        override suspend fun getTranslationByLocale(locale: String): TranslationModel? = null
        override suspend fun saveTranslations(translations: List<TranslationModel>) = Unit
    },
    LocaleHelper(AppPreferences(context.getSharedPreferences("account-test", Context.MODE_PRIVATE)))
)

/** Runs [block] with [modules] loaded next to the app's own Koin graph, in a started host activity. */
fun <T> withScreenHost(modules: List<Module>, block: (AppCompatActivity) -> T): T {
    loadKoinModules(modules)
    try {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        return block(activity)
    } finally {
        unloadKoinModules(modules)
        // Each Robolectric test builds a new Application, which starts Koin again.
        stopKoin()
    }
}

fun idle() = ShadowLooper.idleMainLooper()

fun labelsModule(context: Context) = module { single { defaultLabels(context) } }
