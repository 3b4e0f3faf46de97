package trading

// The trading socket's use cases as the trade detail store names them: its LoginUseCase is the unsubscribe-ticks one it passes on.

typealias LoginUseCase = socket.UnsubscribeOnTicksUseCase

typealias OpenTransactionsUseCase = transactions.OpenTransactionsUseCase

typealias SubscribeOnTicksUseCase = socket.SubscribeOnTicksUseCase
