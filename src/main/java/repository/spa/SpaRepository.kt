/*
 * Declares one suspend call that resolves a SpaArgument into a URL wrapped in Result.
 */
package repository.spa

import com.elredex.domain.model.base.Result
import com.elredex.presentation.screens.spa.ui.model.SpaArgument

interface SpaRepository {
    suspend fun getFullUrl(argument: SpaArgument): Result<String>
}
