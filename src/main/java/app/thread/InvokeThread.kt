package app.thread

class InvokeThread(
    val block: () -> Unit
) : Thread() {
    override fun run() {
        block.invoke()
    }
}
