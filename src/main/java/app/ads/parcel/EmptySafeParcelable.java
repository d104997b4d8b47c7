/*
 * Field-less parcelables share this write and read path: writeToParcel opens and closes an object
 * header with nothing between, and creator builds the matching Parcelable.Creator for a subclass.
 */
package app.ads.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.function.IntFunction;
import java.util.function.Supplier;

/** A safe parcelable with no fields of its own: its object header alone. */
public abstract class EmptySafeParcelable extends AbstractSafeParcelable {
    /**
     * Subclasses pass their constructor references, such as AdSizeParcel::new and
     * AdSizeParcel[]::new.
     */
    static <T extends EmptySafeParcelable> Parcelable.Creator<T> creator(Supplier<T> create, IntFunction<T[]> newArray) {
        return new Parcelable.Creator<T>() {
            @Override
            public T createFromParcel(Parcel source) {
                // Reads the header, then throws unless the object ends right there; only after
                // that is a fresh instance made.
                SafeParcelReader.ensureAtEnd(source, SafeParcelReader.validateObjectHeader(source));
                return create.get();
            }

            @Override
            public T[] newArray(int size) {
                return newArray.apply(size);
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        SafeParcelWriter.finishObjectHeader(dest, SafeParcelWriter.beginObjectHeader(dest));
    }
}
