package app.engine

import app.script.ScriptValue

/** Evaluates script arguments; a value evaluates to itself. */
class Interpreter {
    /**
     * Nothing is evaluated; the argument comes back unchanged.
     */
    fun evaluate(value: ScriptValue): ScriptValue = value
}
