package tradinginstruments

// The instruments' settings download (package instruments) under the name its caller here imports.

typealias DownloadTradingInstrumentsUseCase = instruments.DownloadTradingInstrumentsUseCase
