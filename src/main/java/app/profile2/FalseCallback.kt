package app.profile2

internal class FalseCallback(val callback: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        callback.invoke(false)
    }
}
