package app.repository.translation

import com.elredex.domain.model.base.Result
import com.elredex.domain.model.language.LanguageModel

/**
 * Translation repository. Request details or availability
 */

interface TranslationRepository {
    /**
     * Fetches all available languages
     *
     * @return Result<List<LanguageModel>> - Failure result if the request fails, otherwise Success result
     * @see Result
     */
    suspend fun getAvailableLanguages(): Result<List<LanguageModel>>

    /**
     * Downloads translations for the current locale and caches them
     *
     * @return Result<Unit> - Failure result if the request fails, otherwise Success result
     * @see Result
     */
    suspend fun downloadAllTranslations(): Result<Unit>
}
