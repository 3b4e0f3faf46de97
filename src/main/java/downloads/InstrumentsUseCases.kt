package downloads

// The instruments' download use cases (package instruments) under the names the trade detail store imports.

typealias DownloadInstrumentsSentimentsUseCase = instruments.DownloadInstrumentsSentimentsUseCase

typealias DownloadTradingInstrumentsUseCase = instruments.DownloadTradingInstrumentsUseCase
