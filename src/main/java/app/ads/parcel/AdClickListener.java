/*
 * A binder interface with one no-argument callback, onAdClicked, returning nothing.
 */
package app.ads.parcel;

import android.os.IInterface;

public interface AdClickListener extends IInterface {
    void onAdClicked();
}
