package trading

// useCaseModule imports the bell's use case from this package.
typealias AlertUseCase = notifications.AlertUseCase
