package webview

import app.config.SpaDataSource
import com.elredex.domain.model.base.Result
import kotlinx.coroutines.Job

/** The web-view host (symbol icons, SPA pages) from the downloaded mobile config. */
class GetWebViewHostUseCase(val repository: SpaDataSource, private val job: Job = Job()) {
    suspend operator fun invoke(): Result<String> = repository.getWebViewHost()

    /** The names the screens call it by. */
    suspend fun execute(): Result<String> = invoke()

    suspend fun getHost(): Result<String> = invoke()
}
