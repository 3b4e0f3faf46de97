/*
 * Backs RandomSource with the current thread's ThreadLocalRandom, looked up on every access
 * instead of being stored.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import randombase.RandomSource

internal class ThreadLocalRandomSource : RandomSource() {
    public override val random: Random
        get() = ThreadLocalRandom.current()

    override fun nextInt(from: Int, until: Int): Int {
        // The range includes from and excludes until.
        return ThreadLocalRandom.current().nextInt(from, until)
    }
}
