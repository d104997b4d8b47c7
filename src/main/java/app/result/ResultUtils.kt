package app.result

object ResultUtils {
    /** The failure result of a runCatching, holding [t]. */
    @JvmStatic
    fun failure(t: Throwable): Any = Result.failure<Any>(t)
}
