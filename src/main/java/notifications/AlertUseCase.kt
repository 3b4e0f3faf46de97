package notifications

import com.elredex.domain.model.base.Result
import kotlinx.coroutines.Job

/**
 * Whether the user has unread notifications (the main page's bell), written from its callers:
 * the main page calls getContainsUnread on the use case's repository.
 */
class AlertUseCase(private val notificationsRepository: NotificationsRepository, private val job: Job = Job()) {
    val repository get() = this

    suspend fun getContainsUnread(): Result<Boolean> = notificationsRepository.getContainsUnreadNotifications()
}
