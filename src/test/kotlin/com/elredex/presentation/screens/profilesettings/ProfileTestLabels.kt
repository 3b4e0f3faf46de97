package com.elredex.presentation.screens.profilesettings

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.preferences.AppPreferences
import cache.translation.TranslationCacheSource
import com.elredex.domain.model.translation.TranslationModel
import labels.LabelHelper
import locale.LocaleHelper

/** The app's LabelHelper with no downloaded translations: every label is its built-in English default. */
fun defaultLabels(): LabelHelper {
    val context: Context = RuntimeEnvironment.getApplication()
    val noTranslations = object : TranslationCacheSource {
        override suspend fun getTranslations(): List<TranslationModel> = emptyList()
        override suspend fun getTranslationByLocale(locale: String): TranslationModel? = null
        override suspend fun saveTranslations(translations: List<TranslationModel>) = Unit
    }
    return LabelHelper(noTranslations, LocaleHelper(AppPreferences(context.getSharedPreferences("profile-test", Context.MODE_PRIVATE))))
}
