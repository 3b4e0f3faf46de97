package instrument

/** The instrument helper under the name the trade tab's middleware imports it by. */
typealias InstrumentHelper = app.instrument.InstrumentHelper2
