package ads

import app.config.AdHost

/** The ad placement a screen shows its ads for. */
class RequestRouter(val placement: String, val host: AdHost)
