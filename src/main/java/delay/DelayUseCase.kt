package delay

/**
 * Suspends the caller for the given time; a use case so that stores can be driven without real
 * waiting in tests.
 */
class DelayUseCase {
    suspend fun delay(milliseconds: Long) = kotlinx.coroutines.delay(milliseconds)

    suspend fun execute(milliseconds: Long) = delay(milliseconds)

    suspend operator fun invoke(milliseconds: Long) = delay(milliseconds)
}
