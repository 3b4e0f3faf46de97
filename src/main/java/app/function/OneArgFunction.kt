package app.function

/** Function type for a one-arg lambda returning [R]. */
fun interface OneArgFunction<P1, R> : Function<R> {
    /**
     * A single abstract method, so lambdas taking one argument convert directly.
     */
    fun invoke(p1: P1): R
}
