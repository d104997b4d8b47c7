package app.thread

object ThreadUtils {
    @JvmStatic
    fun startThread(
        start: Boolean = true,
        daemon: Boolean = false,
        loader: ClassLoader?,
        name: String? = null,
        priority: Int = -1,
        block: () -> Unit,
    ): Thread {
        val thread = InvokeThread(block)
        if (daemon) {
            thread.isDaemon = true
        }
        if (priority > 0) {
            thread.priority = priority
        }
        if (loader != null) {
            thread.contextClassLoader = loader
        }
        if (name != null) {
            thread.name = name
        }

        if (start) {
            thread.start()
        }

        return thread
    }
}
