package app.profile.state

import app.repository.translation.TranslationRepository

/** Hands the translation repository to SpaMiddleware (written from it and UserRepositoryHolderFactory.2). */
class UserRepositoryHolder(val repository: TranslationRepository)
