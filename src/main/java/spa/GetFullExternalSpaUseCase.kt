package spa

import app.config.SpaDataSource
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.spa.SpaEndpointType
import kotlinx.coroutines.Job

/** The external (browser) link of an SPA endpoint, from the downloaded mobile config. */
class GetFullExternalSpaUseCase(val repository: SpaDataSource, private val job: Job = Job()) {
    suspend fun execute(type: SpaEndpointType): Result<String> = repository.getExternalLinkForSpa(type)
}
