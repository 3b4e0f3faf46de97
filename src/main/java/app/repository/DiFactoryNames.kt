package app.repository

// What the `*Factory`/`*Definition` files of `di/module` import from this package, pointed at the classes that stand for it.

// The auth use cases over AuthApi, as the screens' stores name the holders they take (signInUserUseCase, registrationUserUseCase, resetPasswordUseCase).

typealias SignInUseCase = RepositoryHolderL

typealias SignUpUseCase = RepositoryHolderI

typealias ResetPasswordUseCase = RepositoryHolderJ

typealias SocialSignInUseCase = usecase.SignInSocialNetworkUseCase
