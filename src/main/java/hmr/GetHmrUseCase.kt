package hmr

/** The HMR (high margin requirement) schedule use case: app.spa.holder.SpaInteractor, as the trade screens' stores pass it. */
typealias GetHmrUseCase = app.spa.holder.SpaInteractor
