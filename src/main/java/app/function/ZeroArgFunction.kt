package app.function

/** Function type for a zero-arg lambda that returns [R]. */
fun interface ZeroArgFunction<R> : Function<R> {
    /**
     * A single abstract method, so a Kotlin lambda converts through SAM conversion.
     */
    fun invoke(): R
}
