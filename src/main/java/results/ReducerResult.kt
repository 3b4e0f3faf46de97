package results

// The reducer result under the package the symbol positions dialog reducer imports: the next
// state and the news of one action, either null when the action leaves it.
typealias ReducerResult<S, N> = Pair<S?, N?>
