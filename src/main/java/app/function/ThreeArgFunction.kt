package app.function

/** Function type for a three-arg lambda returning [R]. */
fun interface ThreeArgFunction<P1, P2, P3, R> : Function<R> {
    /**
     * A single abstract method, so lambdas taking three arguments convert directly.
     */
    fun invoke(p1: P1, p2: P2, p3: P3): R
}
