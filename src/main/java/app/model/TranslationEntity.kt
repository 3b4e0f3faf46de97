/*
 * Holds a locale's translations in a mutable HashMap, with an Int modified time.
 */
package app.model

data class TranslationEntity(
    val locale: String,
    val translationModifiedTime: Int,
    val translationsMap: HashMap<String, String>
)
