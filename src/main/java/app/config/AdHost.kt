package app.config

/** The screen that ads show on. */
typealias AdHost = base.BaseActivity
