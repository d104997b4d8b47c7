package app.collections

class IndexThrower(private val index: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        (it as Number).toInt()
        throw IndexOutOfBoundsException("Collection doesn't contain element at index $index.")
    }
}
