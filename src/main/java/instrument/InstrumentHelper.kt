package instrument

/** The instrument helper, under the package the markets middleware, news details and trading definitions import it from. */
typealias InstrumentHelper = app.instrument.InstrumentHelperContract
