package spa

import com.elredex.domain.model.base.Result
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import kotlinx.coroutines.Job
import repository.spa.SpaRepository

/** The SPA page's single-sign-on URL from the server (written from SpaMiddleware and UseCaseModule). */
class GetSsoSpaUseCase(val repository: SpaRepository, private val job: Job = Job()) {
    suspend fun execute(argument: SpaArgument): Result<String> = repository.getFullUrl(argument)
}
