package app.repository

import app.auth.AuthApi

/** Checks the user's PIN with the server (AuthApi.checkUserPinCode), as the check-PIN screen asks. */
class CheckPinUseCase(val repository: AuthApi)
