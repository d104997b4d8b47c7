/*
 * A binder interface giving a mute reason's id and its text.
 */
package app.ads.parcel;

import android.os.IInterface;

public interface MuteThisAdReason extends IInterface {
    String getReasonText();

    String getReasonId();
}
