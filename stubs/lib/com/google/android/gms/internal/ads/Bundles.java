/*
 * Stand-in for the Google Mobile Ads SDK's internal Bundle helper (the SDK is not served in the
 * API the app calls).
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;

import java.util.Objects;

public final class Bundles {
    private Bundles() {
    }

    /** Deep equality: the same keys with equal values, nested Bundles compared the same way. */
    public static boolean deepEquals(Bundle first, Bundle second) {
        if (first == null || second == null) {
            return first == second;
        }
        if (!first.keySet().equals(second.keySet())) {
            return false;
        }
        for (String key : first.keySet()) {
            Object a = first.get(key);
            Object b = second.get(key);
            boolean equal = a instanceof Bundle && b instanceof Bundle
                    ? deepEquals((Bundle) a, (Bundle) b)
                    : Objects.deepEquals(a, b);
            if (!equal) {
                return false;
            }
        }
        return true;
    }
}
