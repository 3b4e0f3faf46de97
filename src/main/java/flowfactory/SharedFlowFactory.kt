package flowfactory

import kotlinx.coroutines.flow.MutableSharedFlow

/** A shared flow with no replay and no buffer, as the screens' view models use for actions and news. */
fun <T> createSharedFlow(): MutableSharedFlow<T> = MutableSharedFlow()
