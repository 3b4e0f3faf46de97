package subscriptions

// The trading socket's use cases as the news details store names them: its LoginUseCase is the unsubscribe-ticks one it passes on.

typealias LoginUseCase = socket.UnsubscribeOnTicksUseCase

typealias SubscribeOnAccountStateUseCase = socket.SubscribeOnAccountUseCase

typealias SubscribeOnTicksUseCase = socket.SubscribeOnTicksUseCase
