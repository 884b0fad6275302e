/*
 * Returns 0, 1, 2, ... in turn; the atomic getAndIncrement keeps concurrent callers from getting
 * the same value.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

internal class IdCounter {
    private val counter = AtomicInteger(0)
    fun next() = counter.getAndIncrement()
}
