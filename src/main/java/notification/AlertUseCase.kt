package notification

// The main page's store imports the bell's use case from this package.
typealias AlertUseCase = notifications.AlertUseCase
