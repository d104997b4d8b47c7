package app.collections

abstract class IntIterator : Iterator<Int> {
    override fun next() = nextInt()
    abstract fun nextInt(): Int
}
