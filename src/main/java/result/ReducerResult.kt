package result

/**
 * A reducer's result with its parts named, as the open-position dialog's reducer builds it: the
 * next state and the news of one action, either left out (null) when the action doesn't give it.
 */
fun <S, N> ReducerResult(newState: S? = null, news: N? = null): Pair<S?, N?> = Pair(newState, news)
