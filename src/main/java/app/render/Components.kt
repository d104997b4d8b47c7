/*
 * Declares what the ad component hands out and the plain value types its bindings carry.
 * AppComponent takes one lookup function from names to providers. Its 28 properties each call that
 * function once, in declaration order, while the object is built, and its 27 companion accessors
 * call it again with their own name on every use. Most value types here have no members, so two
 * instances are equal only when they are the same object.
 */
package app.render

import com.google.android.gms.internal.ads.AdRequestInfo
import com.google.android.gms.internal.ads.ConfiguredRequestComponent

/** What an ad component hands out. */
abstract class BaseAdComponent {
    /**
     * SignalsComponentFactory builds this return type from a data source and a provider that must
     * yield a Set.
     */
    abstract fun getSignalsComponent(): SignalsComponent

    abstract fun getRendererComponent(): RendererComponent

    /**
     * Builds the component for one request; RequestComponentImpl is one implementation, keeping
     * the request and options beside the parent and ad components.
     */
    abstract fun createRequest(adRequest: AdRequestInfo, requestOptions: RequestOptions): RequestComponent

    /**
     * Like createRequest, but takes an AdConfig where createRequest takes RequestOptions, and
     * returns the library's ConfiguredRequestComponent.
     */
    abstract fun createConfiguredRequest(adRequest: AdRequestInfo, requestConfig: AdConfig): ConfiguredRequestComponent
}

/** The signals collected for a load, with the data source they are for. */
class SignalsComponent(@JvmField val dataSource: AdDataSource, @JvmField val signals: Set<*>)

/** The resolved inputs of the renderer. */
class RendererComponent(@JvmField val inputs: List<Any?>)

/**
 * Has no members, so code holding a RequestComponent must cast to RequestComponentImpl to read its
 * fields.
 */
interface RequestComponent

/**
 * Stores its four inputs as given and does no work when built.
 */
class RequestComponentImpl(
    @JvmField val parent: AppComponent,
    @JvmField val adComponent: AdComponent,
    @JvmField val request: AdRequestInfo,
    @JvmField val options: RequestOptions,
) : RequestComponent

// The values an ad component is built from.
class LoadParameters
/**
 * Has no members and no data modifier, so equality is identity; a Binding holding one as an input
 * equals only a Binding holding the same instance.
 */
class AdConfig
class SessionModule
class PackageModule
class AdDataSource
class AdUnitModule
class ThirdPartyModule
class RendererModule
class ExtraSettings
/**
 * RequestComponentImpl stores it unchanged.
 */
class RequestOptions

/**
 * Serves only as a namespace for RequestModule; neither class has members.
 */
class RequestModules {
    class RequestModule
}

/** The application-wide parent component; [bindings] gives each of its bindings by member name. */
class AppComponent(private val bindings: (String) -> DependencyProvider) {
    /**
     * Runs during construction: if the lookup throws for this name or any later one, the
     * AppComponent is not built.
     */
    @JvmField val adInfoProvider = bindings("adInfoProvider")
    @JvmField val adLoaderProvider = bindings("adLoaderProvider")
    @JvmField val appStateProvider = bindings("appStateProvider")
    @JvmField val backgroundExecutorProvider = bindings("backgroundExecutorProvider")
    @JvmField val cacheProvider = bindings("cacheProvider")
    @JvmField val clockProvider = bindings("clockProvider")
    @JvmField val consentProvider = bindings("consentProvider")
    @JvmField val contextProvider = bindings("contextProvider")
    @JvmField val deviceInfoProvider = bindings("deviceInfoProvider")
    @JvmField val displayMetricsProvider = bindings("displayMetricsProvider")
    @JvmField val eventLoggerProvider = bindings("eventLoggerProvider")
    @JvmField val extrasListenerProvider = bindings("extrasListenerProvider")
    @JvmField val idleHandlerProvider = bindings("idleHandlerProvider")
    @JvmField val listenerRegistryProvider = bindings("listenerRegistryProvider")
    @JvmField val localeProvider = bindings("localeProvider")
    @JvmField val networkProvider = bindings("networkProvider")
    @JvmField val packageInfoProvider = bindings("packageInfoProvider")
    @JvmField val preferencesProvider = bindings("preferencesProvider")
    @JvmField val quotaProvider = bindings("quotaProvider")
    @JvmField val requestQueueProvider = bindings("requestQueueProvider")
    @JvmField val scheduledExecutorProvider = bindings("scheduledExecutorProvider")
    @JvmField val sessionProvider = bindings("sessionProvider")
    @JvmField val storageProvider = bindings("storageProvider")
    @JvmField val timeoutConfigProvider = bindings("timeoutConfigProvider")
    @JvmField val trackerProvider = bindings("trackerProvider")
    @JvmField val uiExecutorProvider = bindings("uiExecutorProvider")
    @JvmField val versionInfoProvider = bindings("versionInfoProvider")
    @JvmField val viewRegistryProvider = bindings("viewRegistryProvider")

    /**
     * These accessors call the private lookup every time rather than caching. A lookup that
     * creates providers therefore returns a new one per call: adIdOf(c) called twice asks for
     * "adIdOf" twice.
     */
    companion object {
        @JvmStatic fun adIdOf(component: AppComponent) = component.bindings("adIdOf")
        @JvmStatic fun appInfoOf(component: AppComponent) = component.bindings("appInfoOf")
        @JvmStatic fun applicationOf(component: AppComponent) = component.bindings("applicationOf")
        @JvmStatic fun browserOf(component: AppComponent) = component.bindings("browserOf")
        @JvmStatic fun connectivityOf(component: AppComponent) = component.bindings("connectivityOf")
        @JvmStatic fun contentSettingsOf(component: AppComponent) = component.bindings("contentSettingsOf")
        @JvmStatic fun debugSettingsOf(component: AppComponent) = component.bindings("debugSettingsOf")
        @JvmStatic fun eventLogOf(component: AppComponent) = component.bindings("eventLogOf")
        @JvmStatic fun executorOf(component: AppComponent) = component.bindings("executorOf")
        @JvmStatic fun flagsOf(component: AppComponent) = component.bindings("flagsOf")
        @JvmStatic fun localeOf(component: AppComponent) = component.bindings("localeOf")
        @JvmStatic fun measurementOf(component: AppComponent) = component.bindings("measurementOf")
        @JvmStatic fun networkStateOf(component: AppComponent) = component.bindings("networkStateOf")
        @JvmStatic fun packageManagerOf(component: AppComponent) = component.bindings("packageManagerOf")
        @JvmStatic fun permissionsOf(component: AppComponent) = component.bindings("permissionsOf")
        @JvmStatic fun requestStateOf(component: AppComponent) = component.bindings("requestStateOf")
        @JvmStatic fun resourcesOf(component: AppComponent) = component.bindings("resourcesOf")
        @JvmStatic fun schedulerOf(component: AppComponent) = component.bindings("schedulerOf")
        @JvmStatic fun screenOf(component: AppComponent) = component.bindings("screenOf")
        @JvmStatic fun sessionStoreOf(component: AppComponent) = component.bindings("sessionStoreOf")
        @JvmStatic fun storeOf(component: AppComponent) = component.bindings("storeOf")
        @JvmStatic fun threadPoolOf(component: AppComponent) = component.bindings("threadPoolOf")
        @JvmStatic fun trackerOf(component: AppComponent) = component.bindings("trackerOf")
        @JvmStatic fun uiHandlerOf(component: AppComponent) = component.bindings("uiHandlerOf")
        @JvmStatic fun userAgentOf(component: AppComponent) = component.bindings("userAgentOf")
        @JvmStatic fun viewBinderOf(component: AppComponent) = component.bindings("viewBinderOf")
        // The name passed is the accessor's own name, so renaming an accessor means the lookup
        // must answer the new string.
        @JvmStatic fun webViewFactoryOf(component: AppComponent) = component.bindings("webViewFactoryOf")
    }
}
