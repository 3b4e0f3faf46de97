package app.account

import account.repository.AccountRepository2

/**
 * The repository is held privately; this class exposes nothing of it to callers.
 */
class GenerateCreateWelcomeAccountCodeUseCase(
    private val repository: AccountRepository2
) {
    /** Sends the confirmation code for a welcome account to the phone number. */
    suspend fun generateWelcomeAccountCode(phone: String) = repository.generateConfirmationCode(phone)
}
