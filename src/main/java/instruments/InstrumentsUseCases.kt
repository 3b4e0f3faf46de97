package instruments

import app.repository.brokerpilot.BrokerPilotDataSource
import app.socket.SocketRepositoryApi
import app.socket2.SocketMessages
import com.elredex.domain.model.socket.SocketRequestBody
import kotlinx.coroutines.Job

// The instruments' use cases, with the members their callers use.

/** Asks the trading socket for the instruments' trading settings (GetInstruments); the answer comes back on the socket. */
class DownloadTradingInstrumentsUseCase(val repository: SocketRepositoryApi) {
    operator fun invoke(symbols: List<String>) =
        repository.sendMessage(SocketMessages.buildRequest("GetInstruments", 1, SocketRequestBody.InstrumentRequestBody(symbols)))
}

/** Loads the buy/sell sentiments of the given instruments into the instruments repository. */
class DownloadInstrumentsSentimentsUseCase(val repository: BrokerPilotDataSource, private val job: Job = Job()) {
    suspend fun download(instrumentIds: Set<String>) = repository.loadInstrumentsSentiments(instrumentIds)

    suspend fun downloadSentiments(instrumentIds: Set<String>) = download(instrumentIds)
}

/** The instruments' settings, as UseCaseModule binds it; no screen calls it. */
class DownloadInstrumentsSettingsUseCase(val repository: BrokerPilotDataSource, private val job: Job = Job())
