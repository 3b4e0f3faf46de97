package app.spa.holder

/** The news store's name for the prices-history use case, SpaPresenter. */
typealias GetPricesHistoryUseCase = SpaPresenter
