package app.function

/** Function type for a two-arg lambda returning [R]. */
fun interface TwoArgFunction<P1, P2, R> : Function<R> {
    /**
     * A single abstract method, so lambdas taking two arguments convert directly.
     */
    fun invoke(p1: P1, p2: P2): R
}
