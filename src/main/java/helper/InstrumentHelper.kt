package helper

// The instrument helper under the name the trade detail client positions middleware imports.
typealias InstrumentHelper = app.instrument.InstrumentHelperContract
