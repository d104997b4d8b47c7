package app.collections

abstract class CharIterator : Iterator<Char> {
    override fun next() = nextChar()
    abstract fun nextChar(): Char
}
