package app.gate

/**
 * A named boolean gate.
 */
internal data class GateKeeper(
    val name: String,
    val value: Boolean,
)
