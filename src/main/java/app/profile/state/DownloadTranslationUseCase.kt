package app.profile.state

import app.repository.translation.TranslationRepository

/**
 * Gives the change-language screen the translation repository, through which it downloads the
 * labels of the language just picked.
 */
class DownloadTranslationUseCase(val repository: TranslationRepository)
