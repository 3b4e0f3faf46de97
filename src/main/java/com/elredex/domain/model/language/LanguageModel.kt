/*
 * Holds one language entry: display name, language code and selection state.
 */
package com.elredex.domain.model.language

import app.trading.input.Language

data class LanguageModel(
    val languageName: String,
    val languageCode: Language,
    val isLanguageSelected: Boolean,
)
