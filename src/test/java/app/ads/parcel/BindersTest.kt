/*
 * Exercises the binder glue for the ads interfaces under Robolectric. A stub is checked against a
 * proxy built on it, a hand-made binder records which transaction code the click proxy sends, and
 * a listener adapter is checked to pass on only the callbacks that its wrapped AdListener
 * overrides.
 */
package app.ads.parcel

import android.os.Parcel
import com.google.android.gms.ads.AdListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.BinderStub

@RunWith(RobolectricTestRunner::class)
class BindersTest {
    /**
     * Descriptor of the reason interface, written as the interface token of the transaction parcel
     * below.
     */
    private val reasonDescriptor = "com.google.android.gms.ads.internal.client.IMuteThisAdReason"

    @Test
    fun muteThisAdReasonStubAndProxy() {
        val stub = MuteThisAdReasonStub("id-1", "Not interested")
        // asInterface is expected to return the stub itself for a local stub and null for a null
        // binder.
        assertSame(stub, MuteThisAdReasonStub.asInterface(stub))
        assertNull(MuteThisAdReasonStub.asInterface(null))
        val proxy = MuteThisAdReasonProxy(stub)
        assertEquals("id-1", proxy.reasonId)
        assertEquals("Not interested", proxy.reasonText)

        val data = Parcel.obtain().apply { writeInterfaceToken(reasonDescriptor) }
        // Code 7 is expected to go unhandled by the stub, so transact returns false.
        assertFalse(stub.transact(7, data, Parcel.obtain(), 0))
    }

    @Test
    fun clickProxyReachesListenerAsTransactionOne() {
        val codes = mutableListOf<Int>()
        val listener = object : BinderStub("com.google.android.gms.ads.internal.client.IAdClickListener") {
            override fun dispatchTransaction(code: Int, data: Parcel, reply: Parcel, flags: Int): Boolean {
                codes += code
                // Writing no exception gives the proxy a well-formed reply to read.
                reply.writeNoException()
                return true
            }
        }
        AdClickListenerProxy(listener).onAdClicked()
        assertEquals(listOf(1), codes)
    }

    @Test
    fun listenerAdapterForwardsToCallback() {
        val calls = mutableListOf<String>()
        val adapter = AdListenerAdapter(object : AdListener() {
            override fun onAdClicked() { calls += "clicked" }
            override fun onAdClosed() { calls += "closed" }
            override fun onAdLeftApplication() { calls += "left" }
        })
        adapter.onAdClicked()
        adapter.onAdClosed()
        adapter.onAdLeftApplication()
        // onVideoEnd is called even though the listener does not override it, and the expected
        // list shows it adds nothing.
        adapter.onVideoEnd()
        assertEquals(listOf("clicked", "closed", "left"), calls)
    }
}
