/*
 * Argument guards: null throws NullPointerException; a null or empty string throws
 * IllegalArgumentException, while blank text passes.
 */
package app.render

object Checks {
    @JvmStatic
    fun checkNotNull(value: Any?, message: String) {
        if (value == null) throw NullPointerException(message)
    }

    @JvmStatic
    fun checkNotEmpty(value: String?, message: String) {
        if (value.isNullOrEmpty()) throw IllegalArgumentException(message)
    }
}
