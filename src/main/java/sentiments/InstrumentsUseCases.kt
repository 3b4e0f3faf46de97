package sentiments

// The instruments' sentiments use case (package instruments) under the name its callers here import.

typealias DownloadInstrumentsSentimentsUseCase = instruments.DownloadInstrumentsSentimentsUseCase
