/*
 * Holds one locale's key-to-text translations together with a modification time stored as an Int.
 */
package com.elredex.domain.model.translation

data class TranslationModel(
    val locale: String,
    val translationModifiedTime: Int,
    val translations: HashMap<String, String>
)
