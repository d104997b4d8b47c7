/* Stand-in for the Google Mobile Ads SDK's configured request component, under the scrambled name the app uses. */
package com.google.android.gms.internal.ads;

import app.render.AdComponent;
import app.render.AdConfig;
import app.render.AppComponent;

public final class mxcoczpcx_2 {
    public final AppComponent parent;
    public final AdComponent adComponent;
    public final mpopxmopo_2 request;
    public final AdConfig config;

    public mxcoczpcx_2(AppComponent parent, AdComponent adComponent, mpopxmopo_2 request, AdConfig config) {
        this.parent = parent;
        this.adComponent = adComponent;
        this.request = request;
        this.config = config;
    }
}
