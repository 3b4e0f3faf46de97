/*
 * Five thin wrappers, each forwarding one suspend call to NotificationsRepository and returning
 * its Result unchanged; two are invoked as operators and three through sendRequest, and only
 * SendNotificationUseCase reads its parameter.
 */
package notifications

import com.elredex.domain.model.base.Result
import com.elredex.domain.model.notifications.AllNotificationsResult
import kotlinx.coroutines.Job

// The notifications history's use cases, written from the screen's middlewares: each hands one call to NotificationsRepository.

class GetFirstNotificationsUseCase(private val repository: NotificationsRepository, private val job: Job = Job()) {
    /**
     * The params argument is not read, and the Result comes straight from the repository, failures
     * included.
     */
    suspend operator fun invoke(params: Unit): Result<AllNotificationsResult> = repository.getFirstNotifications()
}

class GetMoreNotificationsUseCase(private val repository: NotificationsRepository, private val job: Job = Job()) {
    /**
     * The call carries no cursor or page argument, so which notifications come next is decided
     * inside the repository.
     */
    suspend operator fun invoke(params: Unit): Result<AllNotificationsResult> = repository.getMoreNotifications()
}

class GetCachedNotificationsUseCase(private val repository: NotificationsRepository, private val job: Job = Job()) {
    /**
     * Reads the repository's cached notifications rather than requesting a page.
     */
    suspend fun sendRequest(params: Unit): Result<AllNotificationsResult> = repository.getCachedNotifications()
}

class GetNewNotificationsUseCase(private val repository: NotificationsRepository, private val job: Job = Job()) {
    /**
     * Asks the repository only for new notifications.
     */
    suspend fun sendRequest(params: Unit): Result<AllNotificationsResult> = repository.getNewNotifications()
}

/** Marks the given notifications read; null marks them all. */
class SendNotificationUseCase(private val repository: NotificationsRepository, private val job: Job = Job()) {
    suspend fun sendRequest(params: List<String>?): Result<Unit> = repository.sendNotification(params)
}
