package events

/** An ad's paid-event listener; the ads SDK reports its events through app.ads.parcel.AdEventForwarder. */
interface AdEventListener
