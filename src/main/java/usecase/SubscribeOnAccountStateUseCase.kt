package usecase

/** The trading socket's account-state use case (socket.SubscribeOnAccountUseCase) under the name the news details import. */
typealias SubscribeOnAccountStateUseCase = socket.SubscribeOnAccountUseCase
