/*
 * Has the same three fields as TranslationModel, so converting between them is field for field.
 */
package com.elredex.domain.model.translation

data class TranslationResult(
    val locale: String,
    val translationModifiedTime: Int,
    val translations: HashMap<String, String>
)
