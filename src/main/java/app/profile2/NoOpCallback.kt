package app.profile2

internal object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
