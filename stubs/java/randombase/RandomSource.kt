// Stand-in for the Kotlin standard library's internal base of its platform random sources
// (kotlin.random, not public), which random/ThreadLocalRandomSource extends: a kotlin.random.Random
// that draws from a java.util.Random.
package randombase

import kotlin.random.Random

abstract class RandomSource : Random() {
    abstract val random: java.util.Random

    override fun nextBits(bitCount: Int): Int = (random.nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    override fun nextInt(): Int = random.nextInt()
}
