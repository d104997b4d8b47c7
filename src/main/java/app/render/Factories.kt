/*
 * Implements the ad component's bindings as DependencyProviders that describe what they would
 * build. Most classes extend BindingFactory with a binding id and their inputs. Its get() resolves
 * each provider input by calling that input's get(), so one call walks the whole graph beneath it
 * with no caching, and the inputs must not form a cycle. The result is a Binding named after the
 * concrete class. An id listed in setIds is wrapped in a one-element list.
 */
package app.render

import com.google.android.gms.internal.ads.ClientModule
import com.google.android.gms.internal.ads.SetProviderBuilder

/**
 * Only shortens signatures; any DependencyProvider fits, including another BindingFactory.
 */
private typealias P = DependencyProvider

/** The plain value a binding builds: which binding it is (class and id) and its resolved inputs. */
data class Binding(val name: String, val id: Int, val inputs: List<Any?>)

/**
 * A binding of the ad component's graph. On get() it resolves its provider inputs (modules are kept
 * as they are) and builds a [Binding] of them; the trailing id tells which binding of its class it
 * is, and an id in [setIds] contributes to a set, so it yields a one-element collection.
 */
abstract class BindingFactory(private val id: Int, private vararg val inputs: Any?) : DependencyProvider {
    /**
     * Empty by default, so a class that does not override it never returns a list.
     */
    protected open val setIds: IntArray get() = NO_SET_IDS

    /**
     * Keeps input order; anything that is not a DependencyProvider, such as a module, an AdConfig
     * or null, passes through unchanged.
     */
    protected fun resolveInputs(): List<Any?> = inputs.map { if (it is DependencyProvider) it.get() else it }

    /**
     * TwoInputFactory(a, b, 15).get() gives listOf(Binding("TwoInputFactory", 15, [a.get(),
     * b.get()])); with id 3 it gives that Binding alone.
     */
    override fun get(): Any? {
        // The runtime class names the value, so a nested class reports a bare name such as
        // "Single", and an object reports its object name.
        val value = Binding(javaClass.simpleName, id, resolveInputs())
        return if (id in setIds) listOf(value) else value
    }

    private companion object {
        val NO_SET_IDS = IntArray(0)
    }
}

/**
 * The data source is stored as given; signals.get() must return a Set, or the cast in get()
 * throws.
 */
class SignalsComponentFactory(private val dataSource: AdDataSource, private val signals: P) : DependencyProvider {
    override fun get(): Any = SignalsComponent(dataSource, signals.get() as Set<*>)
}

/**
 * get() skips Binding and setIds and returns a RendererComponent of the twelve resolved providers,
 * a through l, in order.
 */
class RendererComponentFactory(a: P, b: P, c: P, d: P, e: P, f: P, g: P, h: P, i: P, j: P, k: P, l: P, id: Int) :
    BindingFactory(id, a, b, c, d, e, f, g, h, i, j, k, l) {
    override fun get(): Any = RendererComponent(resolveInputs())
}

// Bindings by their inputs: providers, then the binding id.
class SingleInputFactory(a: P, id: Int) : BindingFactory(id, a)
/**
 * These three take the same inputs and differ only by class name, so with equal inputs and ids
 * their Bindings are still unequal.
 */
class BiProviderFactory(a: P, b: P, id: Int) : BindingFactory(id, a, b)
class DualDependencyFactory(a: P, b: P, id: Int) : BindingFactory(id, a, b)
class PairedDependencyFactory(a: P, b: P, id: Int) : BindingFactory(id, a, b)
/**
 * Only id 15 joins a set: id 15 gives a one-element list, and any other id gives a bare Binding.
 */
class TwoInputFactory(a: P, b: P, id: Int) : BindingFactory(id, a, b) {
    override val setIds: IntArray get() = intArrayOf(15)
}
class TriProviderFactory(a: P, b: P, c: P, id: Int) : BindingFactory(id, a, b, c)
class QuadProviderFactory(a: P, b: P, c: P, d: P, id: Int) : BindingFactory(id, a, b, c, d)
class PentaProviderFactory(a: P, b: P, c: P, d: P, e: P, id: Int) : BindingFactory(id, a, b, c, d, e)
class HexaProviderFactory(a: P, b: P, c: P, d: P, e: P, f: P, id: Int) : BindingFactory(id, a, b, c, d, e, f)
class AdapterLoaderFactory(a: P, b: P, c: P, d: P, e: P, f: P, g: P, id: Int) : BindingFactory(id, a, b, c, d, e, f, g)
class OctaProviderFactory(a: P, b: P, c: P, d: P, e: P, f: P, g: P, h: P, id: Int) : BindingFactory(id, a, b, c, d, e, f, g, h)
/**
 * The executor is resolved only if it is itself a DependencyProvider; otherwise it is kept as the
 * input.
 */
class ExecutorBoundFactory(executor: ExecutorFactory, id: Int) : BindingFactory(id, executor)

/**
 * The private constructor keeps CompositeFactories from being created outside it; the class only
 * groups the nested classes.
 */
class CompositeFactories private constructor() {
    class Single(a: P, id: Int) : BindingFactory(id, a)
    class Triple(a: P, b: P, c: P, id: Int) : BindingFactory(id, a, b, c)
    class Nonary(a: P, b: P, c: P, d: P, e: P, f: P, g: P, h: P, i: P, id: Int) : BindingFactory(id, a, b, c, d, e, f, g, h, i)
    /**
     * Fixed at id 0 with the default setIds, so it always yields a bare Binding.
     */
    class ModuleScoped(module: SetProviderBuilder) : BindingFactory(0, module)
}

// Bindings of a module, with the binding id where its class has several.
class PackageModuleFactory(module: PackageModule, state: P, executor: ExecutorFactory, id: Int) :
    BindingFactory(id, module, state, executor) {
    /**
     * Ids 1, 4, 5 and 8 join sets, so id 4 gives a list and id 2 gives a bare Binding.
     */
    override val setIds: IntArray get() = intArrayOf(1, 4, 5, 8)
}
class DataSourceValueFactory(dataSource: AdDataSource, id: Int) : BindingFactory(id, dataSource) {
    /**
     * Here ids 2, 5 and 7 join sets, while DataSourceListenerFactory wraps only 7, so the same id
     * means different things in different classes.
     */
    override val setIds: IntArray get() = intArrayOf(2, 5, 7)
}
class DataSourceListenerFactory(dataSource: AdDataSource, id: Int) : BindingFactory(id, dataSource) {
    override val setIds: IntArray get() = intArrayOf(7)
}
class ClientCallbackFactory(module: ClientModule, tracker: P, id: Int) : BindingFactory(id, module, tracker)
class ClientListenerFactory(module: ClientModule, tracker: P, id: Int) : BindingFactory(id, module, tracker)
class ClientRenderListenerFactory(module: ClientModule, tracker: P, id: Int) : BindingFactory(id, module, tracker)
/**
 * module is typed Any and is kept as is, unless it is a DependencyProvider, in which case it is
 * resolved like the other inputs.
 */
class ModuleBoundFactory(module: Any, a: P) : BindingFactory(0, module, a)
/**
 * From here on each factory uses id 0 and no set ids, so each get() returns a bare Binding.
 */
class AdUnitFactory(module: AdUnitModule) : BindingFactory(0, module)
class AdUnitFormatFactory(module: AdUnitModule) : BindingFactory(0, module)
class AdUnitListenerFactory(module: AdUnitModule) : BindingFactory(0, module)
class AdUnitSizeFactory(module: AdUnitModule) : BindingFactory(0, module)
class AdUnitContextFactory(module: AdUnitModule, a: P) : BindingFactory(0, module, a)
class AdUnitTrackerFactory(module: AdUnitModule, a: P) : BindingFactory(0, module, a)
class BuilderBoundFactory(module: SetProviderBuilder) : BindingFactory(0, module)
class BuilderScopedFactory(module: SetProviderBuilder) : BindingFactory(0, module)
class ConfigEventFactory(config: AdConfig) : BindingFactory(0, config)
class ConfigListenerFactory(config: AdConfig) : BindingFactory(0, config)
class ConfigRendererFactory(config: AdConfig) : BindingFactory(0, config)
class CustomRendererModuleFactory(module: ThirdPartyModule) : BindingFactory(0, module)
class ThirdPartyModuleFactory(module: ThirdPartyModule) : BindingFactory(0, module)
class DataSourceEventFactory(dataSource: AdDataSource) : BindingFactory(0, dataSource)
class DataSourceMetadataFactory(dataSource: AdDataSource) : BindingFactory(0, dataSource)
class DataSourceRendererFactory(dataSource: AdDataSource) : BindingFactory(0, dataSource)
class LoadParametersFactory(parameters: LoadParameters) : BindingFactory(0, parameters)
class ResponseParserFactory(dataSource: AdDataSource, a: P, b: P, c: P, d: P) : BindingFactory(0, dataSource, a, b, c, d)

// Bindings with one kind each, by their provider inputs.
class ContextBoundFactory(a: P) : BindingFactory(0, a)
class ContextPackageFactory(a: P) : BindingFactory(0, a)
class DerivedProviderFactory(a: P) : BindingFactory(0, a)
class ListenerSetFactory(a: P) : BindingFactory(0, a)
class RendererSwitchConditionFactory(a: P) : BindingFactory(0, a)
class SignalCollectorFactory(a: P) : BindingFactory(0, a)
class StorageBindingFactory(a: P) : BindingFactory(0, a)
class WebViewCheckFactory(a: P) : BindingFactory(0, a)
class PrefetchFactory(a: P) : BindingFactory(0, a)
class AppInfoFactory(a: P, b: P) : BindingFactory(0, a, b)
class ComponentBinderFactory(a: P, b: P) : BindingFactory(0, a, b)
class PackageInfoFactory(a: P, b: P) : BindingFactory(0, a, b)
class PackageVersionFactory(a: P, b: P) : BindingFactory(0, a, b)
class ScreenStateFactory(a: P, b: P) : BindingFactory(0, a, b)
class SettingsApplierFactory(a: P, b: P) : BindingFactory(0, a, b)
class StageDispatcherFactory(a: P, b: P) : BindingFactory(0, a, b)
class ListenerDispatcherFactory(a: P, executor: ExecutorFactory, b: P) : BindingFactory(0, a, executor, b)
class PrefetchManagerFactory(executor: ExecutorFactory, a: P, b: P) : BindingFactory(0, executor, a, b)
class AdSizeResolverFactory(a: P, b: P, c: P, d: P) : BindingFactory(0, a, b, c, d)
/**
 * AdapterRegistryHolder is a BindingFactory object, so it resolves to its own empty-input Binding
 * instead of staying itself.
 */
class AdapterFactory(registry: AdapterRegistryHolder, executor: ExecutorFactory, a: P, b: P) : BindingFactory(0, registry, executor, a, b)
class ThirdPartyBannerRendererFactory(a: P, b: P, c: P, d: P) : BindingFactory(0, a, b, c, d)
/**
 * renderer is a FirstPartyRendererFactory, so its six inputs are resolved as part of this call.
 */
class DelayedBannerRendererFactory(a: P, renderer: FirstPartyRendererFactory, b: P, c: P, executor: ExecutorFactory) :
    BindingFactory(0, a, renderer, b, c, executor)
class LoaderTaskFactory(a: P, b: P, c: P, d: P, e: P) : BindingFactory(0, a, b, c, d, e)
class SignalGathererFactory(a: P, executor: ExecutorFactory, b: P, c: P, d: P) : BindingFactory(0, a, executor, b, c, d)
class FirstPartyRendererFactory(a: P, b: P, c: P, d: P, e: P, f: P) : BindingFactory(0, a, b, c, d, e, f)
class RecursiveBannerRendererFactory(a: P, b: P, c: P, d: P, e: P, f: P, g: P, h: P) : BindingFactory(0, a, b, c, d, e, f, g, h)
class RenderConfigFactory(a: P, b: P, c: P, d: P, executor: ExecutorFactory, time: TimeSource, e: P, f: P) :
    BindingFactory(0, a, b, c, d, executor, time, e, f)
class AdLoaderFactory(a: P, b: P, c: P, d: P, state: LoaderStateHolder, e: P, f: P, g: P, h: P, i: P) :
    BindingFactory(0, a, b, c, d, state, e, f, g, h, i)
class RenderPipelineFactory(a: P, b: P, c: P, d: P, e: P, f: P, g: P, executor: ExecutorFactory, h: P, i: P, j: P) :
    BindingFactory(0, a, b, c, d, e, f, g, executor, h, i, j)

// Bindings with no inputs, one for the whole app.
object SharedStateFactory : BindingFactory(0)
/**
 * Objects are single app-wide instances, yet get() still makes a new Binding on each call; calls
 * on one object return equal values, each with the object's name, id 0 and an empty list.
 */
object SessionStateFactory : BindingFactory(0)
object SignalsStageFactory : BindingFactory(0)
object RendererStageFactory : BindingFactory(0)
object AppInfoSourceFactory : BindingFactory(0)
object RenderQueueFactory : BindingFactory(0)
object DefaultStateFactory : BindingFactory(0)
object RenderExecutorHolder : BindingFactory(0)
object DeviceSignalFactory : BindingFactory(0)
object AppSignalFactory : BindingFactory(0)
object IdleSignalFactory : BindingFactory(0)
object LoaderStateHolder : BindingFactory(0)
object PrefetchStateFactory : BindingFactory(0)
object AdapterRegistryHolder : BindingFactory(0)
