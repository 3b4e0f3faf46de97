package mf

// The trading socket's connection and transaction use cases under the names their callers here import.

typealias OpenTransactionsUseCase = transactions.OpenTransactionsUseCase

typealias StartSocketConnectionUseCase = socket.StartSocketConnectionUseCase

typealias StopSocketConnectionUseCase = socket.StopSocketConnectionUseCase
