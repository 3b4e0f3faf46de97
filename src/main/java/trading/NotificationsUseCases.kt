package trading

// UseCaseModule binds the notifications history's use cases under these names (as the `if_`
// package names them for the notifications store's factories).

typealias OrderUseCase = notifications.GetFirstNotificationsUseCase

typealias PositionUseCase = notifications.GetMoreNotificationsUseCase

typealias GetCachedNotificationsUseCase = notifications.GetCachedNotificationsUseCase

typealias ChartUseCase = notifications.SendNotificationUseCase

typealias GetNewNotificationsUseCase = notifications.GetNewNotificationsUseCase
