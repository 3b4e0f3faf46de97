package if_

// What the `*Factory`/`*Definition` files of `di/module` import from this package, pointed at the classes that stand for it.

// The notifications history's use cases under the names its store gave them (ChartUseCase sends the read marks, OrderUseCase loads the first page, PositionUseCase the next).

typealias ChartUseCase = notifications.SendNotificationUseCase

typealias OrderUseCase = notifications.GetFirstNotificationsUseCase

typealias PositionUseCase = notifications.GetMoreNotificationsUseCase

typealias GetCachedNotificationsUseCase = notifications.GetCachedNotificationsUseCase

typealias GetNewNotificationsUseCase = notifications.GetNewNotificationsUseCase
