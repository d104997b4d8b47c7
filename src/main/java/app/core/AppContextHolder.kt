package app.core

import android.app.Application

/** The running Application, set by BambooApp when it starts. */
object AppContextHolder {
    /**
     * Reading this before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var app: Application

    fun app(): Application = app
}
