package ads

import app.profile.SessionInfo
import events.AdEventListener

/**
 * The paid-event listener of one loaded ad: [kind] 1 when [payload] is a primary.AdPlacement, 2 for a
 * secondary.AdPlacement, any other for a fallback.AdPlacement.
 */
class RequestHandle(
    @JvmField val kind: Int,
    @JvmField val logger: AdEventLogger,
    @JvmField val unitId: String,
    @JvmField val payload: Any,
    @JvmField val session: SessionInfo
) : AdEventListener
