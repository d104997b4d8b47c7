/* Stand-in for the Google Mobile Ads SDK's configured request component, used by the ad component. */
package com.google.android.gms.internal.ads;

import app.render.AdComponent;
import app.render.AdConfig;
import app.render.AppComponent;

public final class ConfiguredRequestComponent {
    public final AppComponent parent;
    public final AdComponent adComponent;
    public final AdRequestInfo request;
    public final AdConfig config;

    public ConfiguredRequestComponent(AppComponent parent, AdComponent adComponent, AdRequestInfo request, AdConfig config) {
        this.parent = parent;
        this.adComponent = adComponent;
        this.request = request;
        this.config = config;
    }
}
