package instrumentcategories

/** The trade store's name for the categories use case that its middleware imports from `categories`. */
typealias GetTradingInstrumentCategoriesUseCase = categories.GetTradingInstrumentCategoriesUseCase
