/*
 * Checks the hand-written dependency graph for ad loading: AdComponent builds its signals and
 * renderer subcomponents on first use and caches them, while request components are new on each
 * call. The provider helpers are tested on their own: CachedProvider resolves once, SetProvider
 * flattens single and collection providers in order and rejects nulls, MapProvider keeps insertion
 * order, and MapCapacity sizes maps. gets counts resolutions through the app component, so a test
 * can tell whether building something pulled dependencies.
 */
package app.render

import com.google.android.gms.internal.ads.LoadStage
import com.google.android.gms.internal.ads.ClientInfo
import com.google.android.gms.internal.ads.AdRequestInfo
import com.google.android.gms.internal.ads.ClientModule
import com.google.android.gms.internal.ads.SetProviderBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class AdComponentTest {
    private var gets = 0
    /**
     * Each name lookup returns a provider that increments gets when resolved and yields a string
     * built from the name.
     */
    private val app = AppComponent { name -> DependencyProvider { gets++; "value of $name" } }
    private val requestModule = RequestModules.RequestModule()
    private val dataSource = AdDataSource()
    private val adComponent = AdComponent(
        app, LoadParameters(), AdConfig(), ClientModule(), requestModule, SessionModule(), PackageModule(), dataSource,
        AdUnitModule(), ThirdPartyModule(), SetProviderBuilder(0, 0), RendererModule(), null, ClientInfo()
    )

    @Test
    fun componentsAreBuiltOnDemandAndCached() {
        // Constructing the component resolves nothing.
        assertEquals(0, gets)
        val signals = adComponent.getSignalsComponent()
        assertTrue(gets > 0)
        assertSame(signals, adComponent.getSignalsComponent())
        assertSame(dataSource, signals.dataSource)
        // A Binding records a factory name, an id and its inputs, and the first signal binds the
        // request module.
        val first = signals.signals.first() as Binding
        assertEquals("ModuleBoundFactory", first.name)
        assertSame(requestModule, first.inputs[0])
        // the package and data source listener bindings contribute their elements to the set
        assertTrue(signals.signals.any { it is Binding && it.name == "PackageModuleFactory" && it.id == 1 })
        assertTrue(signals.signals.any { it is Binding && it.name == "DataSourceValueFactory" && it.id == 2 })

        val renderer = adComponent.getRendererComponent()
        assertSame(renderer, adComponent.getRendererComponent())
        // The renderer is expected to take twelve inputs, with index 6 null.
        assertEquals(12, renderer.inputs.size)
        assertNull(renderer.inputs[6])
        // stageProviders maps each load stage to the singleton of its stage factory.
        assertEquals(mapOf(LoadStage.SIGNALS to SignalsStageFactory.get(), LoadStage.RENDERER to RendererStageFactory.get()), adComponent.stageProviders.get())
    }

    @Test
    fun requestsAreNewEachCallAndHoldBothComponents() {
        val adRequest = AdRequestInfo()
        val options = RequestOptions()
        // Each call to createRequest yields a new component holding the app, the ad component and
        // the request.
        val request = adComponent.createRequest(adRequest, options) as RequestComponentImpl
        assertNotSame(request, adComponent.createRequest(adRequest, options))
        assertSame(app, request.parent)
        assertSame(adComponent, request.adComponent)
        assertSame(adRequest, request.request)

        val config = AdConfig()
        val configured = adComponent.createConfiguredRequest(adRequest, config)
        assertNotSame(configured, adComponent.createConfiguredRequest(adRequest, config))
        assertSame(app, configured.parent)
        assertSame(adComponent, configured.adComponent)
        assertSame(config, configured.config)
        // Unlike building the signals component, creating requests resolves nothing from the app
        // component.
        assertEquals(0, gets)
    }

    @Test
    fun cachedProviderResolvesOnceAlsoForNull() {
        var calls = 0
        // The provider returns null, and the cache must keep that null rather than call the
        // provider again.
        val cached = CachedProvider { calls++; null }
        assertNull(cached.get())
        assertNull(cached.get())
        assertEquals(1, calls)
        // of returns a CachedProvider unchanged and wraps any other provider.
        assertSame(cached, CachedProvider.of(cached))
        assertTrue(CachedProvider.of { 1 } is CachedProvider)
    }

    @Test
    fun setProviderOrderNullsAndBuilderSizes() {
        val set = SetProvider(listOf(ValueProvider.of("a"), ValueProvider.of("b")), listOf(ValueProvider.of(listOf("c", "d"))))
        // Values from the single providers come first, then the contents of the collection
        // providers, in order.
        assertEquals(listOf("a", "b", "c", "d"), set.get().toList())
        // A null from either kind of provider makes get throw IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { SetProvider(listOf(ValueProvider.ofNullable(null)), listOf()).get() }
        assertThrows(IllegalArgumentException::class.java) { SetProvider(listOf(), listOf(ValueProvider.of(listOf(null)))).get() }

        // builder(1, 1) reserves one slot for a single provider and one for a collection provider.
        val builder = SetProvider.builder(1, 1).addProvider(ValueProvider.of("x")).addCollectionProvider(ValueProvider.of(setOf("y")))
        assertEquals(listOf("x", "y"), builder.build().get().let { (it as Set<*>).toList() })
        // Adding past the reserved count throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { builder.addProvider(ValueProvider.of("z")) }
        assertThrows(IllegalStateException::class.java) { builder.addCollectionProvider(ValueProvider.of(listOf("z"))) }
    }

    @Test
    fun mapAndValueProviders() {
        var resolved = 0
        val map = MapProvider.builder(3)
            .put("second", { resolved++; 2 })
            .put("first", { resolved++; 1 })
            .put("third", ValueProvider.of(3))
            .build()
        // The map keeps insertion order, and get runs each lambda once, which gives resolved == 2.
        assertEquals(listOf("second" to 2, "first" to 1, "third" to 3), (map.get() as Map<*, *>).toList())
        assertEquals(2, resolved)
        // The expected capacities match size / 0.75 + 1 truncated; for 100 that is 133.3 + 1,
        // giving 134.
        assertEquals(listOf(1, 2, 3, 5, 134), listOf(0, 1, 2, 3, 100).map { MapCapacity.forSize(it) })

        // of rejects null, and ofNullable accepts it.
        assertThrows(IllegalArgumentException::class.java) { ValueProvider.of(null) }
        assertNull(ValueProvider.ofNullable(null).get())
        // ProviderCollection holds the providers themselves as elements, not their values.
        val collected = ProviderCollection.builder(1).add(map).build().get() as List<*>
        assertSame(map, collected.single())
    }
}
