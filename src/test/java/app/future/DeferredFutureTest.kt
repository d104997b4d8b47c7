/*
 * Checks how DeferredFuture follows a coroutine Job. The way the job ends, whether by failure,
 * cancellation or completion, decides what get, isCancelled and the listeners see. It also checks
 * that FutureHandle.dispose cancels its task and that EmptyCoroutineScope carries an empty
 * context.
 */
package app.future

import app.async.EmptyCoroutineScope
import app.async.FutureHandle
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.util.concurrent.SettableFuture
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException
import java.util.concurrent.ExecutionException
import java.util.concurrent.FutureTask
import kotlin.coroutines.EmptyCoroutineContext

class DeferredFutureTest {
    @Test
    fun failedJobSetsUnwrappedCause() {
        val job = Job()
        val future = DeferredFuture<String>(job)
        val cause = IOException("io")
        // The failure wraps an IOException, and get is expected to report that inner cause rather
        // than the wrapper.
        job.completeExceptionally(RuntimeException("wrapper", cause))
        val e = assertThrows(ExecutionException::class.java) { future.get() }
        assertSame(cause, e.cause)
        // A failed job is not counted as a cancelled one.
        assertFalse(future.isCancelled)
    }

    @Test
    fun failureWithoutCauseIsPassedAsIs() {
        val job = Job()
        val future = DeferredFuture<String>(job)
        val failure = IllegalStateException("bare")
        // When the failure has no cause, the exception itself becomes the cause of the
        // ExecutionException.
        job.completeExceptionally(failure)
        assertSame(failure, assertThrows(ExecutionException::class.java) { future.get() }.cause)
    }

    @Test
    fun cancelledJobCancelsFuture() {
        val job = Job()
        val future = DeferredFuture<String>(job)
        // Cancelling the job marks the future as both cancelled and done.
        job.cancel()
        assertTrue(future.isCancelled)
        assertTrue(future.isDone)
    }

    @Test
    fun valueSetBeforeCompletionIsReturnedAndListenersRun() {
        val job = Job()
        val underlying = SettableFuture.create<String>()
        // The value comes from the underlying future; it is set before the job completes, and the
        // completion then lets get return it.
        val future = DeferredFuture(job, underlying)
        var heard = false
        // directExecutor runs the listener on the completing thread, so heard is already true when
        // it is checked.
        future.addListener({ heard = true }, MoreExecutors.directExecutor())
        underlying.set("value")
        job.complete()
        assertEquals("value", future.get())
        assertTrue(heard)
    }

    @Test
    fun disposeCancelsWithoutInterruptingAndContinuationIsEmpty() {
        var interrupted: Boolean? = null
        val task = object : FutureTask<Unit>({}) {
            // Records the interrupt flag that the caller passed.
            override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
                interrupted = mayInterruptIfRunning
                return super.cancel(mayInterruptIfRunning)
            }
        }
        FutureHandle(task).dispose()
        assertTrue(task.isCancelled)
        // false shows that dispose cancels without interrupting a task that is running.
        assertEquals(false, interrupted)
        assertSame(EmptyCoroutineContext, EmptyCoroutineScope.coroutineContext)
    }
}
