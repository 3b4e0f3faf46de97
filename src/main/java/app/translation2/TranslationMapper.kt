/*
 * Turns a translation result into a list of translation models, one for each entry in its
 * translations map.
 */
package app.translation2

import com.elredex.domain.model.translation.TranslationModel
import com.elredex.domain.model.translation.TranslationResult

class TranslationMapper {
        fun toTranslationModels(translation: TranslationResult) : ArrayList<TranslationModel> {
            val translationModels = ArrayList<TranslationModel>(translation.translations.size)
            // Only the number of entries matters here: each added model carries the same locale,
            // modified time and whole map, so three entries yield three equal models.
            for ((key, _) in translation.translations) {
                translationModels.add(
                    TranslationModel(
                        translation.locale,
                        translation.translationModifiedTime,
                        translation.translations
                    )
                )
            }
            return translationModels;
        }
}
