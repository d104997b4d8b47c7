package app.profile2

internal class UnitCallbackAdapter(val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        this.action()
    }
}
