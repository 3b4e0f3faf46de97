package session

// The socket and transaction use cases under the names TradeDetailStoreFactory imports.

typealias LoginUseCase = socket.UnsubscribeOnTicksUseCase

typealias OpenTransactionsUseCase = transactions.OpenTransactionsUseCase

typealias SubscribeOnTicksUseCase = socket.SubscribeOnTicksUseCase
