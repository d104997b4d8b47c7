package app.collections

inline fun <T> Iterable<T>.sizeOrDefault(default: Int): Int {
    return if (this is Collection) this.size else default
}
