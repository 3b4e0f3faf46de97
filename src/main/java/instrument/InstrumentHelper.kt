package instrument

/** The markets middleware imports the instrument helper from here. */
typealias InstrumentHelper = app.instrument.InstrumentHelper2
