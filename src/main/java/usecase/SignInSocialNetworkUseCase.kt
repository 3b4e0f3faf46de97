package usecase

import app.auth.AuthApi

/** Signs in with a Google or Facebook account (AuthApi.signInWithSocialNetwork), as the auth main screen asks. */
class SignInSocialNetworkUseCase(val repository: AuthApi)
