/*
 * Checks that the ad parcelables survive being written to a Parcel and read back. roundTrip writes
 * a value, rewinds the parcel and rebuilds the value through the creator. request fills every
 * AdRequestParcel field with fixed values, so that only the bundle, the network extras and the
 * neighboring URLs vary between cases.
 */
package app.ads.parcel

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParcelsTest {
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        // Rewinding is needed because after writing, the position sits at the end of the data, and
        // the creator would read from there.
        parcel.setDataPosition(0)
        // also keeps the rebuilt value as the result while the parcel is recycled.
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    /**
     * The arguments are positional: the 3rd, 13th and 22nd are the varied bundle, the network
     * extras and the neighboring URLs.
     */
    private fun request(bundle: Bundle?, networkExtras: Bundle? = null, neighbors: List<String>? = null) =
        AdRequestParcel(
            8, 1234L, bundle, 2, listOf("vpn", "fast"), true, 1, false, "https://example.test/page",
            null, null, "agent", networkExtras, Bundle().apply { putBundle("nested", Bundle().apply { putInt("n", 1) }) },
            listOf("exclude"), "unit-id", "tag", true, null, 3, "app-info", neighbors, 30, "request-id"
        )

    @Test
    fun adRequestRoundTrip() {
        val original = request(Bundle().apply { putString("k", "v") }, Bundle().apply { putLong("x", 5L) }, listOf("https://n.test"))
        val copy = roundTrip(original, AdRequestParcel.CREATOR)
        // The copy holds new Bundle objects, so equality and hash are expected to compare bundle
        // contents rather than identity.
        assertEquals(original, copy)
        assertEquals(original.hashCode(), copy.hashCode())
        assertEquals("unit-id", copy.adUnitId)
        assertEquals(listOf("https://n.test"), copy.neighboringContentUrls)
        // A different string under the same key is enough to make the two requests unequal.
        assertNotEquals(original, request(Bundle().apply { putString("k", "other") }))
    }

    @Test
    fun absentBundlesAndUrlsComeBackEmpty() {
        val copy = roundTrip(request(null), AdRequestParcel.CREATOR)
        // Null bundles and a null URL list are expected to be read back as empty ones.
        assertTrue(copy.bundle.isEmpty)
        assertTrue(copy.networkExtras.isEmpty)
        assertTrue(copy.neighboringContentUrls.isEmpty())
        // The request built with nulls still equals its copy, so equality is expected to treat a
        // null bundle and an empty bundle alike.
        assertEquals(request(null), copy)
    }

    @Test
    fun exchangeInfoRoundTrip() {
        val extras = Bundle().apply { putString("e", "1") }
        val original = ExchangeInfoParcel("type", 99L, RewardItemParcel(), extras, "title", "sub", "icon", "link")
        val copy = roundTrip(original, ExchangeInfoParcel.CREATOR)
        assertEquals(
            listOf("type", 99L, "title", "sub", "icon", "link"),
            listOf(copy.type, copy.timestamp, copy.title, copy.subtitle, copy.iconUrl, copy.linkUrl)
        )
        // Only the reward's type is checked, because the RewardItemParcel is built with no
        // arguments.
        assertTrue(copy.reward is RewardItemParcel)
        assertEquals("1", copy.extras.getString("e"))
    }
}
