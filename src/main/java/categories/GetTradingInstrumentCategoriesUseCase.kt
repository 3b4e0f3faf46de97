package categories

import app.repository.instruments.TradingInstrumentsRepository
import kotlinx.coroutines.Job

/** The selected account's instrument folders (the trade tab's categories), from the instruments repository. */
class GetTradingInstrumentCategoriesUseCase(val repository: TradingInstrumentsRepository, private val job: Job = Job()) {
    suspend fun execute() = repository.getTradingInstrumentCategories()
}
