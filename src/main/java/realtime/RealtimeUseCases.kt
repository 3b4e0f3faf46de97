package realtime

// The trading socket's use cases under the names NewsDetailsStoreDefinition imports them by
// (their places in NewsDetailsStore's constructor): the unsubscribe-ticks use case it calls
// LoginUseCase, the account-state subscription it calls SubscribeOnTransactionsUseCase.

typealias LoginUseCase = socket.UnsubscribeOnTicksUseCase

typealias SubscribeOnTicksUseCase = socket.SubscribeOnTicksUseCase

typealias SubscribeOnTransactionsUseCase = socket.SubscribeOnAccountUseCase
