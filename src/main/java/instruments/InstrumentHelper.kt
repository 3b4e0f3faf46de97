package instruments

/** The top-news middleware imports the instrument helper from here. */
typealias InstrumentHelper = app.instrument.InstrumentHelperContract
