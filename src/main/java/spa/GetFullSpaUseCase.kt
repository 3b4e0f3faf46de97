package spa

import app.config.SpaDataSource
import com.elredex.domain.model.base.Result
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import kotlinx.coroutines.Job

/** The SPA page's URL from the downloaded mobile config (written from SpaMiddleware and UseCaseModule). */
class GetFullSpaUseCase(val repository: SpaDataSource, private val job: Job = Job()) {
    suspend fun execute(argument: SpaArgument): Result<String> = repository.getLinkForSpa(argument)
}
