package app.profile2

import kotlinx.coroutines.Job

/** The running connection session: its job and its id, the time it started. */
object ProfileSession {
    var job: Job? = null
    @JvmField var sessionId = 0L

    /** Ends the previous session and starts a new one now. */
    fun clearSession() {
        job?.cancel()
        job = null
        // The id is the start time in epoch milliseconds, so a session started later normally has
        // a larger id.
        sessionId = System.currentTimeMillis()
    }
}
