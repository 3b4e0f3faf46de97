package app.function

/** Function type for a four-arg lambda returning [R]. */
fun interface FourArgFunction<P1, P2, P3, P4, R> : Function<R> {
    /**
     * A single abstract method, so lambdas taking four arguments convert directly.
     */
    fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R
}
