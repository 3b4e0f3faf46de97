package ticks

// The trading socket's tick use cases under the names the detail screens import (package socket holds them).

typealias SubscribeOnTicksUseCase = socket.SubscribeOnTicksUseCase

typealias UnsubscribeOnTicksUseCase = socket.UnsubscribeOnTicksUseCase
