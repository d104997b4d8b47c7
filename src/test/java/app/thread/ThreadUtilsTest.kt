/*
 * Tests ThreadUtils.startThread. With start = false the thread comes back unstarted, in state NEW,
 * with the requested name, daemon flag, priority and context class loader. With the defaults it
 * starts at once as a non-daemon thread. Latches with a five-second timeout make a test fail
 * rather than hang if the block never runs.
 */
package app.thread

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.URLClassLoader
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class ThreadUtilsTest {
    @Test
    fun optionsAreHonouredAndBlockRuns() {
        // An empty URLClassLoader gives a distinct loader whose identity the block can report
        // back.
        val loader = URLClassLoader(arrayOf())
        val ran = CountDownLatch(1)
        var seenLoader: ClassLoader? = null
        val thread = ThreadUtils.startThread(
            start = false, daemon = true, loader = loader, name = "worker", priority = 3,
        ) {
            seenLoader = Thread.currentThread().contextClassLoader
            ran.countDown()
        }
        assertEquals(Thread.State.NEW, thread.state)
        assertEquals("worker", thread.name)
        assertTrue(thread.isDaemon)
        assertEquals(3, thread.priority)
        thread.start()
        assertTrue(ran.await(5, TimeUnit.SECONDS))
        // The loader is read inside the block, so this checks that it was set on the running
        // thread itself.
        assertSame(loader, seenLoader)
    }

    @Test
    fun defaultsStartAtOnce() {
        val ran = CountDownLatch(1)
        val thread = ThreadUtils.startThread(loader = null) { ran.countDown() }
        assertTrue(ran.await(5, TimeUnit.SECONDS))
        assertFalse(thread.isDaemon)
    }
}
