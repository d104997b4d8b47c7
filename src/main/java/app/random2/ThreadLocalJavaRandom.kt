package app.random2

import java.util.Random

// Keeps one java.util.Random per thread.
internal class ThreadLocalJavaRandom : JavaRandomBase() {
    private val threadLocal = RandomThreadLocal()

    private class RandomThreadLocal : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    override val random: Random get() = threadLocal.get()
}
