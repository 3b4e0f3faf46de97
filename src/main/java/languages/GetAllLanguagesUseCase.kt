package languages

import app.repository.translation.TranslationRepository
import kotlinx.coroutines.Job

/**
 * Gives the change-language screen the translation repository, through which it lists the
 * languages the server offers.
 */
class GetAllLanguagesUseCase(val repository: TranslationRepository, private val job: Job = Job())
