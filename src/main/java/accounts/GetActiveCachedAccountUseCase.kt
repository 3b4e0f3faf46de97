package accounts

// The active account use case under the name the trade detail middleware imports.
typealias GetActiveCachedAccountUseCase = app.account.AccountDataUseCase
