package config

import app.config.SpaDataSource
import com.elredex.domain.model.base.Result

/**
 * Downloads the mobile config (links, trade URLs, translations) through the config repository and
 * saves it (splash on start, MainActivity when the app comes back).
 */
class DownloadConfigUseCase(val repository: SpaDataSource) {
    suspend fun download(params: Unit): Result<Unit> = repository.downloadAndSaveConfig()
}
