package prices

/** The prices-history use case: app.spa.holder.SpaPresenter, as the screens' stores pass it. */
typealias GetPricesHistoryUseCase = app.spa.holder.SpaPresenter
