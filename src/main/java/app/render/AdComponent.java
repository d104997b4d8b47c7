/*
 * Wires every provider object one ad component needs, all inside the constructor. The inputs are
 * the app-wide component, the per-ad modules and a few plain values. Each provider is stored in a
 * public final field and passed as an input to the providers built after it. Data runs from
 * app-level inputs through signal gathering and loading into the renderer, listener and settings
 * sets. getSignalsComponent and getRendererComponent only call get on the two top-level providers.
 * The two create methods build request-level components that receive this component as self.
 */
package app.render;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/** Wires the provider graph of one ad component. */
public final class AdComponent extends BaseAdComponent {
    /**
     * The field initializer runs before the constructor body, so self already holds this instance
     * when selfProvider wraps it. That lets the renderer factories and ComponentBinderFactory take
     * this component as an ordinary provider input, and lets both create methods pass it on.
     */
    public final AdComponent self = this;
    /**
     * The early bindings read this component's provider fields directly, such as contextProvider
     * and clockProvider. The later render and listener bindings reach it through static
     * AppComponent accessors such as executorOf and sessionStoreOf instead.
     */
    public final AppComponent component;
    /**
     * One data source object is shared by every DataSource factory below, by
     * SignalsComponentFactory and by ResponseParserFactory, so all of them see the same instance.
     */
    public final AdDataSource dataSource;
    public final AdUnitModule adUnitModule;
    public final AdConfig config;
    /**
     * First binding in the graph, joining the app context and clock providers. Both
     * requestProvider and trackerSignalProvider take it as an input.
     */
    public final DependencyProvider wrappedProvider;
    public final DependencyProvider requestProvider;
    public final DependencyProvider contextBoundProvider;
    public final DependencyProvider sharedStateProvider;
    public final DependencyProvider adViewStateProvider;
    public final DependencyProvider extraSettingsProvider;
    public final DependencyProvider settingsHolderProvider;
    public final DependencyProvider settingsSignalProvider;
    public final DependencyProvider adUnitProvider;
    public final DependencyProvider sessionStateProvider;
    public final DependencyProvider requestConfigProvider;
    public final DependencyProvider preferenceStoreProvider;
    public final DependencyProvider sharedStateReaderProvider;
    public final DependencyProvider idleStateProvider;
    public final DependencyProvider preferenceSignalProvider;
    public final DependencyProvider packageStateProvider;
    public final DependencyProvider packageListenerProvider;
    public final DependencyProvider dataSourceListenerProvider;
    public final DependencyProvider eventLoggerBinding;
    public final DependencyProvider eventSignalProvider;
    public final DependencyProvider signalsProvider;
    public final DependencyProvider rendererProvider;
    /**
     * Map from load stage to the provider for that stage. StageDispatcherFactory is its only
     * consumer here.
     */
    public final DependencyProvider stageProviders;
    public final DependencyProvider stageDispatcherProvider;
    public final DependencyProvider dispatchedSignalProvider;
    public final DependencyProvider deviceSignals;
    public final DependencyProvider deviceSignalSourceProvider;
    public final DependencyProvider idleSignals;
    public final DependencyProvider idleSignalSourceProvider;
    public final DependencyProvider combinedSignalProvider;
    public final DependencyProvider packageSignalProvider;
    public final DependencyProvider appInfoSourceProvider;
    public final DependencyProvider contextPackageProvider;
    public final DependencyProvider packageInfoProvider;
    public final DependencyProvider packageVersionProvider;
    public final DependencyProvider appInfoProvider;
    public final DependencyProvider appInfoSignalProvider;
    /**
     * First set in the graph that mixes single providers with collection providers.
     * SignalCollectorFactory is its consumer.
     */
    public final DependencyProvider signalSet;
    public final DependencyProvider signalCollectorProvider;
    /**
     * The most shared signal binding in this constructor. It has seven consumers:
     * collectedContextProvider, adLoaderBinding, the RTB, third-party and custom banner renderers,
     * the render pipeline and the renderer component.
     */
    public final DependencyProvider signalCollectionProvider;
    public final DependencyProvider adUnitContextProvider;
    public final DependencyProvider derivedContextProvider;
    public final DependencyProvider contextPairProvider;
    public final DependencyProvider collectedContextProvider;
    public final DependencyProvider loadParametersProvider;
    public final DependencyProvider parameterSignalProvider;
    public final DependencyProvider timeSignals;
    public final DependencyProvider timedParameterSignalProvider;
    public final DependencyProvider uiStateProvider;
    public final DependencyProvider uiTrackerProvider;
    public final DependencyProvider adUnitTrackerProvider;
    public final DependencyProvider trackerSignalProvider;
    public final DependencyProvider packageCheckProvider;
    public final DependencyProvider uiExecutorSignalProvider;
    public final DependencyProvider timedContextProvider;
    public final DependencyProvider storageSignalProvider;
    public final DependencyProvider contextExecutorProvider;
    public final DependencyProvider timeSignalProvider;
    public final DependencyProvider adUnitSizeProvider;
    public final DependencyProvider sizeSignalProvider;
    public final DependencyProvider contextSignalProvider;
    public final DependencyProvider derivedPairProvider;
    public final DependencyProvider extraSettingsSignalProvider;
    public final DependencyProvider versionSignalProvider;
    public final DependencyProvider executorContextProvider;
    public final DependencyProvider connectivityProvider;
    public final DependencyProvider connectivitySignalProvider;
    public final DependencyProvider versionContextProvider;
    public final DependencyProvider executorContextSignalProvider;
    public final DependencyProvider executorSignalProvider;
    public final DependencyProvider localeSignalProvider;
    public final DependencyProvider executorFlagProvider;
    public final DependencyProvider displaySignalProvider;
    public final DependencyProvider sessionSignalProvider;
    public final DependencyProvider storageAccessProvider;
    public final DependencyProvider requestStateSignalProvider;
    public final DependencyProvider contextFlagProvider;
    public final DependencyProvider clientInfoProvider;
    public final DependencyProvider clientInfoSignalProvider;
    public final DependencyProvider sessionSharedSignalProvider;
    public final DependencyProvider consentSignalProvider;
    public final DependencyProvider eventSignalSourceProvider;
    public final DependencyProvider requestQueueSignalProvider;
    public final DependencyProvider adUnitSignalProvider;
    public final DependencyProvider contextSessionSignalProvider;
    public final DependencyProvider trackerBindingSignalProvider;
    public final DependencyProvider contextOnlySignalProvider;
    public final DependencyProvider signalSources;
    public final DependencyProvider timeoutConfigBinding;
    public final DependencyProvider signalGathererProvider;
    public final DependencyProvider adLoaderBinding;
    public final DependencyProvider loaderTaskProvider;
    public final DependencyProvider scheduledLoaderTaskProvider;
    public final DependencyProvider loaderSignalProvider;
    /**
     * Top of the signal branch. It gathers five single providers and two collection providers for
     * SignalsComponentFactory.
     */
    public final DependencyProvider allSignals;
    /**
     * Read by getSignalsComponent, and also passed to DelayedBannerRendererFactory and
     * RenderPipelineFactory, so all three share the one wrapped provider.
     */
    public final DependencyProvider signalsComponentProvider;
    public final DependencyProvider renderConfigProvider;
    public final DependencyProvider npaSettingProvider;
    public final DependencyProvider npaSettings;
    public final DependencyProvider cookieSettingProvider;
    public final DependencyProvider renderInBrowserSettingProvider;
    public final DependencyProvider contentUrlOptOutProvider;
    public final DependencyProvider contentVerticalOptOutProvider;
    public final DependencyProvider measurementConsentProvider;
    public final DependencyProvider inspectorGestureProvider;
    public final DependencyProvider testModeProvider;
    public final DependencyProvider policyViolationsProvider;
    /**
     * String-keyed map of eight setting providers. Together with npaSettings it goes to
     * SettingsApplierFactory.
     */
    public final DependencyProvider rendererSettings;
    public final DependencyProvider settingsApplierProvider;
    public final DependencyProvider adSizeResolverProvider;
    public final DependencyProvider renderQueueProvider;
    public final DependencyProvider responseParserProvider;
    public final DependencyProvider adUnitFormatProvider;
    public final DependencyProvider responseHandlerProvider;
    public final DependencyProvider selfProvider;
    public final DependencyProvider componentBinderProvider;
    public final DependencyProvider storageBindingProvider;
    public final DependencyProvider rtbRendererBanner;
    public final DependencyProvider renderTimingProvider;
    public final DependencyProvider builderBoundProvider;
    public final DependencyProvider renderExecutionProvider;
    public final DependencyProvider renderSessionProvider;
    public final DependencyProvider firstPartyRendererCore;
    public final DependencyProvider firstPartyDelayBannerRenderer;
    public final DependencyProvider firstPartyRendererBanner;
    public final DependencyProvider rendererSwitchCondition;
    public final DependencyProvider adUnitListenerProvider;
    public final DependencyProvider thirdPartyModuleProvider;
    public final DependencyProvider dataSourceRendererProvider;
    public final DependencyProvider configRendererProvider;
    public final DependencyProvider builderScopedProvider;
    public final DependencyProvider recursiveRendererBanner;
    public final DependencyProvider thirdPartyContextProvider;
    public final DependencyProvider thirdPartyRendererBanner;
    public final DependencyProvider recursiveRendererSwitcher;
    public final DependencyProvider customRendererModuleProvider;
    public final DependencyProvider customRenderer;
    /**
     * String-keyed map of the seven banner renderer providers. Several of its entries also feed
     * one another: for example, the recursive renderer is both its own entry and an input to the
     * switcher entry.
     */
    public final DependencyProvider bannerRenderers;
    /**
     * Takes the whole banner renderer map as its single input and is passed on to
     * RenderPipelineFactory.
     */
    public final DependencyProvider bannerRendererSelector;
    public final DependencyProvider renderPipelineProvider;
    public final DependencyProvider clientRenderListenerProvider;
    public final DependencyProvider settingsRenderListenerProvider;
    public final DependencyProvider renderListeners;
    public final DependencyProvider renderListenerSetProvider;
    /**
     * A provider built from a literal null. RendererComponentFactory receives it in its seventh
     * argument slot.
     */
    public final DependencyProvider emptyValueProvider;
    public final DependencyProvider prefetchProvider;
    public final DependencyProvider prefetchSourceProvider;
    public final DependencyProvider prefetchManagerProvider;
    public final DependencyProvider webViewCheckProvider;
    public final DependencyProvider adapterProvider;
    public final DependencyProvider adapterLoaderProvider;
    public final DependencyProvider adapterLoaders;
    public final DependencyProvider clientListenerProvider;
    public final DependencyProvider settingsListenerProvider;
    public final DependencyProvider sessionListenerSourceProvider;
    public final DependencyProvider moduleListenerProvider;
    public final DependencyProvider preferenceListenerProvider;
    public final DependencyProvider packageEventListenerProvider;
    public final DependencyProvider dataSourceEventListenerProvider;
    public final DependencyProvider eventLoggerListenerProvider;
    public final DependencyProvider screenStateProvider;
    public final DependencyProvider screenStateListenerProvider;
    public final DependencyProvider builderListenerProvider;
    public final DependencyProvider loadListeners;
    public final DependencyProvider loadListenerSetProvider;
    public final DependencyProvider listenerDispatcherProvider;
    /**
     * Read by getRendererComponent. It gathers the render, settings, prefetch, loader and listener
     * branches into one factory.
     */
    public final DependencyProvider rendererComponentProvider;
    public final DependencyProvider packageClickListenerProvider;
    public final DependencyProvider dataSourceClickListenerProvider;
    public final DependencyProvider clientClickListenerProvider;
    public final DependencyProvider packageImpressionListenerProvider;
    public final DependencyProvider dataSourceImpressionListenerProvider;
    public final DependencyProvider clientImpressionListenerProvider;
    public final DependencyProvider settingsImpressionListenerProvider;
    public final DependencyProvider packageOpenListenerProvider;
    public final DependencyProvider dataSourceOpenListenerProvider;
    public final DependencyProvider clientOpenListenerProvider;
    public final DependencyProvider settingsOpenListenerProvider;
    public final DependencyProvider packageCloseListenerProvider;
    public final DependencyProvider dataSourceCloseListenerProvider;
    public final DependencyProvider dataSourceLeaveListenerProvider;
    public final DependencyProvider dataSourceResumeListenerProvider;
    public final DependencyProvider dataSourcePauseListenerProvider;
    public final DependencyProvider clientPauseListenerProvider;
    public final DependencyProvider settingsPauseListenerProvider;
    public final DependencyProvider preferencePauseListenerProvider;
    public final DependencyProvider loaderPauseListenerProvider;
    public final DependencyProvider dataSourceAppEventListenerProvider;
    public final DependencyProvider packageAppEventListenerProvider;
    public final DependencyProvider dataSourceFailureListenerProvider;
    public final DependencyProvider appEventListeners;
    public final DependencyProvider appEventListenerSetProvider;
    public final DependencyProvider dataSourceVideoListenerProvider;
    public final DependencyProvider dataSourceAdMetadataListenerProvider;
    public final DependencyProvider dataSourceRewardListenerProvider;
    public final DependencyProvider configListenerProvider;
    public final DependencyProvider packageRewardListenerProvider;
    public final DependencyProvider dataSourceLoadListenerProvider;
    public final DependencyProvider dataSourceInitListenerProvider;
    public final DependencyProvider dataSourceEventProvider;
    public final DependencyProvider dataSourceClosedListenerProvider;
    public final DependencyProvider eventLoggerSignalProvider;
    public final DependencyProvider configEventProvider;
    public final DependencyProvider dataSourceLifecycleListenerProvider;
    public final DependencyProvider lifecycleListeners;
    public final DependencyProvider lifecycleListenerSetProvider;
    public final DependencyProvider dataSourceStateListenerProvider;
    public final DependencyProvider dataSourceErrorListenerProvider;

    /**
     * Of the arguments, only component, dataSource, adUnitModule and config are kept in fields;
     * the rest reach the graph only as inputs to the factories built from them. The statements run
     * strictly in dependency order. Java's definite-assignment rules reject reading a blank final
     * field by simple name before it is assigned, so moving a consumer above the line that assigns
     * one of its inputs will not compile.
     */
    public AdComponent(AppComponent component, LoadParameters loadParameters, AdConfig config,
            com.google.android.gms.internal.ads.ClientModule clientModule, RequestModules.RequestModule requestModule,
            SessionModule sessionModule, PackageModule packageModule, AdDataSource dataSource,
            AdUnitModule adUnitModule, ThirdPartyModule thirdPartyModule,
            com.google.android.gms.internal.ads.SetProviderBuilder builderModule, RendererModule rendererModule,
            ExtraSettings extraSettings, com.google.android.gms.internal.ads.ClientInfo clientInfo) {
        this.component = component;
        this.dataSource = dataSource;
        this.adUnitModule = adUnitModule;
        this.config = config;
        // Each binding below is wrapped in a CachedProvider unless it already is one.
        BiProviderFactory contextClock = new BiProviderFactory(component.contextProvider, component.clockProvider, 0);
        // The cast to Object lets the instanceof check compile whatever the declared factory type
        // is. The same check-then-wrap pattern repeats below for each binding that is wrapped
        // inline.
        wrappedProvider = (Object) contextClock instanceof CachedProvider ? contextClock : new CachedProvider(contextClock);
        requestProvider = new ModuleBoundFactory(requestModule, wrappedProvider);
        contextBoundProvider = new ContextBoundFactory(component.contextProvider);
        // SharedStateFactory.INSTANCE is one shared object. If it is not itself a CachedProvider,
        // the next line wraps it in a new CachedProvider on every construction, so
        // sharedStateProvider belongs to this component rather than to the singleton.
        DependencyProvider sharedState = SharedStateFactory.INSTANCE;
        // sharedStateProvider feeds adViewState, sharedStateReader, sessionSharedSignalProvider
        // and adLoaderBinding, so all four reach the state through the same wrapper.
        sharedStateProvider = !(sharedState instanceof CachedProvider) ? new CachedProvider(sharedState) : sharedState;
        // Five inputs, one of them the DefaultStateFactory singleton, plus the trailing integer 5
        // handed to the factory. adViewStateProvider later feeds settingsHolder,
        // stageDispatcherProvider and renderExecutionProvider.
        DependencyProvider adViewState = new PentaProviderFactory(component.contextProvider, contextBoundProvider,
                component.versionInfoProvider, DefaultStateFactory.INSTANCE, sharedStateProvider, 5);
        adViewStateProvider = !(adViewState instanceof CachedProvider) ? new CachedProvider(adViewState) : adViewState;
        // extraSettings goes through ofNullable, the same factory used with a literal null for
        // emptyValueProvider. clientInfo is wrapped the same way further down.
        extraSettingsProvider = ValueProvider.ofNullable(extraSettings);
        // settingsHolderProvider, built on the next line, has six consumers: settingsSignal,
        // settingsRenderListenerProvider, settingsListenerProvider,
        // settingsImpressionListenerProvider, settingsOpenListenerProvider and
        // settingsPauseListenerProvider.
        DependencyProvider settingsHolder = new DualDependencyFactory(adViewStateProvider, extraSettingsProvider, 8);
        settingsHolderProvider = !(settingsHolder instanceof CachedProvider) ? new CachedProvider(settingsHolder) : settingsHolder;
        // This single executor object is passed unwrapped to dozens of factories below. Every
        // binding that takes executor shares the same instance.
        ExecutorFactory executor = ExecutorFactoryHolder.INSTANCE;
        DependencyProvider settingsSignal = new DualDependencyFactory(settingsHolderProvider, executor, 6);
        settingsSignalProvider = !(settingsSignal instanceof CachedProvider) ? new CachedProvider(settingsSignal) : settingsSignal;
        // adUnitProvider is not wrapped, yet it feeds a large share of the graph. That includes
        // requestConfig, eventLogger, uiState, several signal sources, renderConfig, the renderers
        // and the adapter loader.
        adUnitProvider = new AdUnitFactory(adUnitModule);
        DependencyProvider sessionState = SessionStateFactory.INSTANCE;
        sessionStateProvider = !(sessionState instanceof CachedProvider) ? new CachedProvider(sessionState) : sessionState;
        // Built from preferences, clock, ad unit and session state. The wrapped result feeds
        // preferenceStore, deviceSignalSource, trackerSignalProvider and renderConfigProvider.
        QuadProviderFactory requestConfig = new QuadProviderFactory(component.preferencesProvider, component.clockProvider,
                adUnitProvider, sessionStateProvider, 13);
        requestConfigProvider = (Object) requestConfig instanceof CachedProvider ? requestConfig : new CachedProvider(requestConfig);
        DependencyProvider preferenceStore = new PairedDependencyFactory(requestConfigProvider, component.preferencesProvider, 18);
        preferenceStoreProvider = !(preferenceStore instanceof CachedProvider) ? new CachedProvider(preferenceStore) : preferenceStore;
        DependencyProvider sharedStateReader = new SingleInputFactory(sharedStateProvider, 19);
        sharedStateReaderProvider = !(sharedStateReader instanceof CachedProvider) ? new CachedProvider(sharedStateReader) : sharedStateReader;
        // Combines the shared-state reader with the background executor and clock.
        // idleStateProvider then feeds preferenceSignal, preferenceListenerProvider and
        // preferencePauseListenerProvider.
        DependencyProvider idleState = new TriProviderFactory(sharedStateReaderProvider, component.backgroundExecutorProvider,
                component.clockProvider, 1);
        idleStateProvider = !(idleState instanceof CachedProvider) ? new CachedProvider(idleState) : idleState;
        // CompositeFactories.Triple gets these same three inputs here (26), at
        // preferenceListenerProvider (25) and at preferencePauseListenerProvider (27). Only the
        // trailing integer tells the three bindings apart.
        DependencyProvider preferenceSignal = new CompositeFactories.Triple(preferenceStoreProvider, executor, idleStateProvider, 26);
        preferenceSignalProvider = !(preferenceSignal instanceof CachedProvider) ? new CachedProvider(preferenceSignal) : preferenceSignal;
        // packageStateProvider is the shared input for all nine PackageModuleFactory bindings in
        // this constructor.
        DependencyProvider packageState = new TwoInputFactory(component.packageInfoProvider, component.deviceInfoProvider, 17);
        packageStateProvider = !(packageState instanceof CachedProvider) ? new CachedProvider(packageState) : packageState;
        // PackageModuleFactory is built nine times with identical module, state and executor
        // inputs. Its integers are 0 through 8, each used once, and the integer alone
        // distinguishes them. For example, 1 is here and 8 is packageSignalProvider.
        packageListenerProvider = new PackageModuleFactory(packageModule, packageStateProvider, executor, 1);
        // DataSourceValueFactory is built nine times, with the integers 0 through 8 each used
        // once. This one, with 2, goes into allSignals as a collection provider.
        dataSourceListenerProvider = new DataSourceValueFactory(dataSource, 2);
        DependencyProvider eventLogger = new PairedDependencyFactory(component.eventLoggerProvider, adUnitProvider, 21);
        eventLoggerBinding = !(eventLogger instanceof CachedProvider) ? new CachedProvider(eventLogger) : eventLogger;
        // Only eventLoggerBinding is wrapped. This signal and eventLoggerListenerProvider both
        // wrap it again with the executor, under different factory classes and integers.
        eventSignalProvider = new DualDependencyFactory(eventLoggerBinding, executor, 10);
        DependencyProvider signalsStage = SignalsStageFactory.INSTANCE;
        signalsProvider = !(signalsStage instanceof CachedProvider) ? new CachedProvider(signalsStage) : signalsStage;
        DependencyProvider rendererStage = RendererStageFactory.INSTANCE;
        rendererProvider = !(rendererStage instanceof CachedProvider) ? new CachedProvider(rendererStage) : rendererStage;
        // LinkedHashMap keeps insertion order, so iterating the map yields SIGNALS before
        // RENDERER. The capacity comes from MapCapacity for exactly two entries.
        LinkedHashMap map = new LinkedHashMap<>(MapCapacity.forSize(2));
        map.put(com.google.android.gms.internal.ads.LoadStage.SIGNALS, signalsProvider);
        map.put(com.google.android.gms.internal.ads.LoadStage.RENDERER, rendererProvider);
        stageProviders = new MapProvider(map);
        // The dispatcher pairs the ad view state with the stage map. The wrapped result then
        // enters signalSet as a collection provider.
        stageDispatcherProvider = new StageDispatcherFactory(adViewStateProvider, stageProviders);
        DependencyProvider dispatchedSignal = new TwoInputFactory(executor, stageDispatcherProvider, 15);
        dispatchedSignalProvider = !(dispatchedSignal instanceof CachedProvider) ? new CachedProvider(dispatchedSignal) : dispatchedSignal;
        // SetProvider takes a list of single providers and a list of collection providers, like
        // the addProvider and addCollectionProvider calls in the builder form used later. Here
        // there are two singletons and no collections.
        List deviceSignalList = new ArrayList<>(2);
        List noDeviceSignalCollections = Collections.emptyList();
        deviceSignalList.add(DeviceSignalFactory.INSTANCE);
        deviceSignalList.add(AppSignalFactory.INSTANCE);
        deviceSignals = new SetProvider(deviceSignalList, noDeviceSignalCollections);
        // deviceSignalSource combines requestConfig, the two-member device signal set and the
        // app's UI executor.
        DependencyProvider deviceSignalSource = new CompositeFactories.Triple(requestConfigProvider, deviceSignals,
                component.uiExecutorProvider, 29);
        deviceSignalSourceProvider = !(deviceSignalSource instanceof CachedProvider) ? new CachedProvider(deviceSignalSource) : deviceSignalSource;
        List idleSignalList = new ArrayList<>(1);
        List noIdleSignalCollections = Collections.emptyList();
        idleSignalList.add(IdleSignalFactory.INSTANCE);
        idleSignals = new SetProvider(idleSignalList, noIdleSignalCollections);
        DependencyProvider idleSignalSource = new TwoInputFactory(idleSignals, sharedStateReaderProvider, 21);
        idleSignalSourceProvider = !(idleSignalSource instanceof CachedProvider) ? new CachedProvider(idleSignalSource) : idleSignalSource;
        // The device branch and the idle branch meet here. The chain runs from deviceSignals to
        // deviceSignalSourceProvider, then here, then into signalSet, SignalCollectorFactory and
        // signalCollectionProvider. It finally reaches the loader, the renderers and the pipeline.
        DependencyProvider combinedSignal = new CompositeFactories.Triple(deviceSignalSourceProvider, executor,
                idleSignalSourceProvider, 28);
        combinedSignalProvider = !(combinedSignal instanceof CachedProvider) ? new CachedProvider(combinedSignal) : combinedSignal;
        packageSignalProvider = new PackageModuleFactory(packageModule, packageStateProvider, executor, 8);
        DependencyProvider appInfoSource = AppInfoSourceFactory.INSTANCE;
        appInfoSourceProvider = !(appInfoSource instanceof CachedProvider) ? new CachedProvider(appInfoSource) : appInfoSource;
        // The chain runs context to package to package info (with the idle handler) to package
        // version (with the scheduled executor) to app info. packageInfoProvider is reused by
        // loaderTaskProvider.
        contextPackageProvider = new ContextPackageFactory(component.contextProvider);
        packageInfoProvider = new PackageInfoFactory(contextPackageProvider, component.idleHandlerProvider);
        packageVersionProvider = new PackageVersionFactory(packageInfoProvider, component.scheduledExecutorProvider);
        appInfoProvider = new AppInfoFactory(appInfoSourceProvider, packageVersionProvider);
        DependencyProvider appInfoSignal = new TwoInputFactory(appInfoProvider, executor, 22);
        appInfoSignalProvider = !(appInfoSignal instanceof CachedProvider) ? new CachedProvider(appInfoSignal) : appInfoSignal;
        // The two lists are filled alternately, but each keeps its own order. signalList ends as
        // combined then appInfo, and signalCollections as dispatched then package.
        List signalList = new ArrayList<>(2);
        List signalCollections = new ArrayList<>(2);
        signalCollections.add(dispatchedSignalProvider);
        signalList.add(combinedSignalProvider);
        signalCollections.add(packageSignalProvider);
        signalList.add(appInfoSignalProvider);
        signalSet = new SetProvider(signalList, signalCollections);
        signalCollectorProvider = new SignalCollectorFactory(signalSet);
        // The signal collector is combined with the executor and the app's request queue. The
        // wrapped result is the signalCollectionProvider shared across the graph.
        TriProviderFactory signalCollection = new TriProviderFactory(executor, component.requestQueueProvider,
                signalCollectorProvider, 16);
        signalCollectionProvider = (Object) signalCollection instanceof CachedProvider ? signalCollection : new CachedProvider(signalCollection);
        // The ad unit context is built from the module and app context. Derived, paired and
        // collected bindings follow, and adUnitContextProvider becomes the most widely shared
        // context input below.
        DependencyProvider adUnitContext = new AdUnitContextFactory(adUnitModule, component.contextProvider);
        adUnitContextProvider = !(adUnitContext instanceof CachedProvider) ? new CachedProvider(adUnitContext) : adUnitContext;
        derivedContextProvider = new DerivedProviderFactory(adUnitContextProvider);
        DependencyProvider contextPair = new TwoInputFactory(adUnitContextProvider, derivedContextProvider, 20);
        contextPairProvider = !(contextPair instanceof CachedProvider) ? new CachedProvider(contextPair) : contextPair;
        DependencyProvider collectedContext = new DualDependencyFactory(signalCollectionProvider, adUnitContextProvider, 12);
        collectedContextProvider = !(collectedContext instanceof CachedProvider) ? new CachedProvider(collectedContext) : collectedContext;
        loadParametersProvider = new LoadParametersFactory(loadParameters);
        parameterSignalProvider = new PentaProviderFactory(component.adInfoProvider, executor, component.contextProvider,
                adUnitProvider, loadParametersProvider, 9);
        // timeSignals holds just the one timeSource object. That same object is also passed
        // directly to requestStateSignal, consent, requestQueueSignal and renderConfig, so both
        // routes reach one instance.
        List timeSignalList = new ArrayList<>(1);
        List noTimeSignalCollections = Collections.emptyList();
        TimeSource timeSource = TimeSourceHolder.INSTANCE;
        timeSignalList.add(timeSource);
        timeSignals = new SetProvider(timeSignalList, noTimeSignalCollections);
        timedParameterSignalProvider = new QuadProviderFactory(executor, loadParametersProvider, adUnitContextProvider,
                timeSignals, 27);
        DependencyProvider uiState = new CompositeFactories.Triple(component.uiExecutorProvider, component.clockProvider,
                adUnitProvider, 11);
        uiStateProvider = !(uiState instanceof CachedProvider) ? new CachedProvider(uiState) : uiState;
        PairedDependencyFactory uiTracker = new PairedDependencyFactory(component.uiExecutorProvider, uiStateProvider, 2);
        uiTrackerProvider = (Object) uiTracker instanceof CachedProvider ? uiTracker : new CachedProvider(uiTracker);
        adUnitTrackerProvider = new AdUnitTrackerFactory(adUnitModule, uiTrackerProvider);
        // Six inputs: the tracker from the ad unit module, the app ad loader, the UI tracker,
        // wrappedProvider, ad unit and request config.
        trackerSignalProvider = new HexaProviderFactory(adUnitTrackerProvider, component.adLoaderProvider, uiTrackerProvider,
                wrappedProvider, adUnitProvider, requestConfigProvider, 4);
        packageCheckProvider = new QuadProviderFactory(component.listenerRegistryProvider, adUnitProvider,
                component.contextProvider, component.sessionProvider, 22);
        uiExecutorSignalProvider = new PairedDependencyFactory(component.uiExecutorProvider, adUnitProvider, 25);
        timedContextProvider = new TriProviderFactory(executor, component.contextProvider, timeSignals, 9);
        storageSignalProvider = new QuadProviderFactory(executor, component.storageProvider, component.cacheProvider,
                component.quotaProvider, 23);
        contextExecutorProvider = new DualDependencyFactory(adUnitContextProvider, executor, 17);
        timeSignalProvider = new SingleInputFactory(timeSignals, 23);
        adUnitSizeProvider = new AdUnitSizeFactory(adUnitModule);
        sizeSignalProvider = new PairedDependencyFactory(executor, adUnitSizeProvider, 28);
        contextSignalProvider = new TwoInputFactory(component.contextProvider, executor, 26);
        derivedPairProvider = new DualDependencyFactory(derivedContextProvider, contextPairProvider, 19);
        extraSettingsSignalProvider = new SingleInputFactory(extraSettingsProvider, 24);
        versionSignalProvider = new QuadProviderFactory(executor, adUnitProvider, component.versionInfoProvider,
                component.clockProvider, 24);
        // Three bindings take exactly the executor and the app context: this one (25),
        // executorContextSignalProvider (29) and contextFlagProvider (28). The integers are all
        // that differ.
        executorContextProvider = new TwoInputFactory(executor, component.contextProvider, 25);
        DependencyProvider connectivity = new TriProviderFactory(component.networkProvider, component.contextProvider, executor, 0);
        connectivityProvider = !(connectivity instanceof CachedProvider) ? new CachedProvider(connectivity) : connectivity;
        connectivitySignalProvider = new TwoInputFactory(connectivityProvider, executor, 24);
        versionContextProvider = new TriProviderFactory(executor, component.contextProvider, component.versionInfoProvider, 11);
        executorContextSignalProvider = new TwoInputFactory(executor, component.contextProvider, 29);
        executorSignalProvider = new ExecutorBoundFactory(executor, 2);
        localeSignalProvider = new TriProviderFactory(component.localeProvider, executor, component.contextProvider, 10);
        executorFlagProvider = new ExecutorBoundFactory(executor, 1);
        displaySignalProvider = new DualDependencyFactory(executor, component.displayMetricsProvider, 18);
        sessionSignalProvider = new DualDependencyFactory(executor, component.sessionProvider, 15);
        SingleInputFactory storageAccess = new SingleInputFactory(component.storageProvider, 20);
        storageAccessProvider = (Object) storageAccess instanceof CachedProvider ? storageAccess : new CachedProvider(storageAccess);
        // Eight inputs. Storage arrives twice: once raw from the app and once through the wrapped
        // storageAccessProvider.
        requestStateSignalProvider = new OctaProviderFactory(executor, component.requestQueueProvider, timeSource,
                component.appStateProvider, adUnitContextProvider, adUnitProvider, storageAccessProvider,
                component.storageProvider, 1);
        contextFlagProvider = new TwoInputFactory(executor, component.contextProvider, 28);
        clientInfoProvider = ValueProvider.ofNullable(clientInfo);
        clientInfoSignalProvider = new CompositeFactories.Single(clientInfoProvider, 29);
        sessionSharedSignalProvider = new PairedDependencyFactory(sharedStateProvider, sessionStateProvider, 29);
        consentSignalProvider = new QuadProviderFactory(executor, component.consentProvider, adUnitProvider, timeSource, 26);
        eventSignalSourceProvider = new TwoInputFactory(executor, component.eventLoggerProvider, 27);
        requestQueueSignalProvider = new HexaProviderFactory(executor, component.requestQueueProvider, timeSource,
                adUnitContextProvider, adUnitProvider, component.deviceInfoProvider, 5);
        adUnitSignalProvider = new PairedDependencyFactory(executor, adUnitProvider, 27);
        contextSessionSignalProvider = new QuadProviderFactory(component.contextProvider, component.sessionProvider,
                component.requestQueueProvider, executor, 25);
        trackerBindingSignalProvider = new TriProviderFactory(executor, adUnitProvider, component.trackerProvider, 8);
        contextOnlySignalProvider = new SingleInputFactory(component.contextProvider, 22);
        // The capacity of 36 matches the 36 adds below. Two of the entries,
        // listenerRegistryProvider and extrasListenerProvider, are app-level providers added
        // directly without a local wrapper.
        List signalSourceList = new ArrayList<>(36);
        List noSignalSourceCollections = Collections.emptyList();
        signalSourceList.add(parameterSignalProvider);
        signalSourceList.add(timedParameterSignalProvider);
        signalSourceList.add(trackerSignalProvider);
        signalSourceList.add(packageCheckProvider);
        signalSourceList.add(uiExecutorSignalProvider);
        signalSourceList.add(timedContextProvider);
        signalSourceList.add(storageSignalProvider);
        signalSourceList.add(contextExecutorProvider);
        signalSourceList.add(timeSignalProvider);
        signalSourceList.add(sizeSignalProvider);
        signalSourceList.add(contextSignalProvider);
        signalSourceList.add(derivedPairProvider);
        signalSourceList.add(extraSettingsSignalProvider);
        signalSourceList.add(versionSignalProvider);
        signalSourceList.add(executorContextProvider);
        signalSourceList.add(connectivitySignalProvider);
        signalSourceList.add(versionContextProvider);
        signalSourceList.add(component.listenerRegistryProvider);
        signalSourceList.add(executorContextSignalProvider);
        signalSourceList.add(component.extrasListenerProvider);
        signalSourceList.add(executorSignalProvider);
        signalSourceList.add(localeSignalProvider);
        signalSourceList.add(executorFlagProvider);
        signalSourceList.add(displaySignalProvider);
        signalSourceList.add(sessionSignalProvider);
        signalSourceList.add(requestStateSignalProvider);
        signalSourceList.add(contextFlagProvider);
        signalSourceList.add(clientInfoSignalProvider);
        signalSourceList.add(sessionSharedSignalProvider);
        signalSourceList.add(consentSignalProvider);
        signalSourceList.add(eventSignalSourceProvider);
        signalSourceList.add(requestQueueSignalProvider);
        signalSourceList.add(adUnitSignalProvider);
        signalSourceList.add(contextSessionSignalProvider);
        signalSourceList.add(trackerBindingSignalProvider);
        signalSourceList.add(contextOnlySignalProvider);
        // The set has no collection members. SignalGathererFactory consumes it together with the
        // context, executor, timeout config and view registry.
        signalSources = new SetProvider(signalSourceList, noSignalSourceCollections);
        // timeoutConfigBinding has five consumers: the signal gatherer, renderConfig,
        // renderTiming, the render pipeline and the adapter loader.
        SingleInputFactory timeoutConfig = new SingleInputFactory(component.timeoutConfigProvider, 26);
        timeoutConfigBinding = (Object) timeoutConfig instanceof CachedProvider ? timeoutConfig : new CachedProvider(timeoutConfig);
        signalGathererProvider = new SignalGathererFactory(component.contextProvider, executor, signalSources,
                timeoutConfigBinding, component.viewRegistryProvider);
        // Ten inputs, joining the collected signals, contexts, shared state and gatherer. The
        // binding itself is not wrapped, and it is consumed by loaderTaskProvider and the renderer
        // component.
        adLoaderBinding = new AdLoaderFactory(signalCollectionProvider, component.versionInfoProvider, derivedContextProvider,
                contextBoundProvider, LoaderStateHolder.INSTANCE, contextPairProvider, collectedContextProvider,
                component.scheduledExecutorProvider, sharedStateProvider, signalGathererProvider);
        loaderTaskProvider = new LoaderTaskFactory(component.contextProvider, adLoaderBinding, appInfoSourceProvider,
                packageInfoProvider, component.scheduledExecutorProvider);
        // The loader task is paired with the scheduled executor. The wrapped result feeds
        // loaderSignalProvider and loaderPauseListenerProvider.
        DependencyProvider scheduledLoaderTask = new DualDependencyFactory(loaderTaskProvider, component.scheduledExecutorProvider, 14);
        scheduledLoaderTaskProvider = !(scheduledLoaderTask instanceof CachedProvider) ? new CachedProvider(scheduledLoaderTask) : scheduledLoaderTask;
        DependencyProvider loaderSignal = new DualDependencyFactory(scheduledLoaderTaskProvider, executor, 13);
        loaderSignalProvider = !(loaderSignal instanceof CachedProvider) ? new CachedProvider(loaderSignal) : loaderSignal;
        // Five single providers and two collection providers. The package and data-source listener
        // providers enter as collections, not as single members.
        List allSignalList = new ArrayList<>(5);
        List allSignalCollections = new ArrayList<>(2);
        allSignalList.add(requestProvider);
        allSignalList.add(settingsSignalProvider);
        allSignalList.add(preferenceSignalProvider);
        allSignalCollections.add(packageListenerProvider);
        allSignalCollections.add(dataSourceListenerProvider);
        allSignalList.add(eventSignalProvider);
        allSignalList.add(loaderSignalProvider);
        allSignals = new SetProvider(allSignalList, allSignalCollections);
        // CachedProvider.of wraps directly here, instead of the instanceof check used above.
        signalsComponentProvider = CachedProvider.of(new SignalsComponentFactory(dataSource, allSignals));
        // RenderConfigFactory takes the application, executor, session store, ad unit, executor
        // singleton, timeSource, timeout config and request config.
        renderConfigProvider = new RenderConfigFactory(AppComponent.applicationOf(component), AppComponent.executorOf(component),
                AppComponent.sessionStoreOf(component), adUnitProvider, executor, timeSource, timeoutConfigBinding,
                requestConfigProvider);
        // A one-entry map holding the NPA measurement setting, with capacity 1 for that single
        // put.
        npaSettingProvider = new SingleInputFactory(AppComponent.measurementOf(component), 3);
        MapProviderBuilder npaSettingsBuilder = MapProvider.builder(1);
        npaSettingsBuilder.put("setAppMeasurementNPA", npaSettingProvider);
        npaSettings = npaSettingsBuilder.build();
        // Two settings read contentSettingsOf, with 2 and 3, and three read debugSettingsOf, with
        // 4, 7 and 5. Of these only contentUrlOptOutProvider is wrapped in CachedProvider.
        cookieSettingProvider = new CompositeFactories.Single(adUnitContextProvider, 6);
        renderInBrowserSettingProvider = new SingleInputFactory(AppComponent.browserOf(component), 2);
        contentUrlOptOutProvider = CachedProvider.of(new CompositeFactories.Single(AppComponent.contentSettingsOf(component), 2));
        contentVerticalOptOutProvider = new CompositeFactories.Single(AppComponent.contentSettingsOf(component), 3);
        measurementConsentProvider = new SingleInputFactory(AppComponent.executorOf(component), 1);
        inspectorGestureProvider = new CompositeFactories.Single(AppComponent.debugSettingsOf(component), 4);
        testModeProvider = new CompositeFactories.Single(AppComponent.debugSettingsOf(component), 7);
        policyViolationsProvider = new CompositeFactories.Single(AppComponent.debugSettingsOf(component), 5);
        // Each entry is stored under its exact string key, and a consumer of the built map finds
        // an entry only by that same string. The capacity of 8 equals the puts below.
        MapProviderBuilder rendererSettingsBuilder = MapProvider.builder(8);
        rendererSettingsBuilder.put("setCookie", cookieSettingProvider);
        rendererSettingsBuilder.put("setRenderInBrowser", renderInBrowserSettingProvider);
        rendererSettingsBuilder.put("contentUrlOptedOutSetting", contentUrlOptOutProvider);
        rendererSettingsBuilder.put("contentVerticalOptedOutSetting", contentVerticalOptOutProvider);
        rendererSettingsBuilder.put("setAppMeasurementConsentConfig", measurementConsentProvider);
        rendererSettingsBuilder.put("setInspectorGesture", inspectorGestureProvider);
        rendererSettingsBuilder.put("setTestMode", testModeProvider);
        rendererSettingsBuilder.put("setPolicyViolations", policyViolationsProvider);
        rendererSettings = rendererSettingsBuilder.build();
        settingsApplierProvider = new SettingsApplierFactory(npaSettings, rendererSettings);
        // The ad size resolver takes the ad id, user agent, screen and network state from the app
        // component, and is an input to ResponseParserFactory.
        adSizeResolverProvider = new AdSizeResolverFactory(AppComponent.adIdOf(component), AppComponent.userAgentOf(component),
                AppComponent.screenOf(component), AppComponent.networkStateOf(component));
        // One wrapped render queue is shared by the response parser, the render pipeline and the
        // renderer component.
        renderQueueProvider = CachedProvider.of(RenderQueueFactory.INSTANCE);
        responseParserProvider = CachedProvider.of(new ResponseParserFactory(dataSource, AppComponent.packageManagerOf(component),
                adSizeResolverProvider, renderQueueProvider, AppComponent.requestStateOf(component)));
        adUnitFormatProvider = new AdUnitFormatFactory(adUnitModule);
        // The response handler takes the parsed response with session store, trackers, context, ad
        // unit format, package manager and UI handler. It feeds only the render pipeline.
        responseHandlerProvider = CachedProvider.of(new OctaProviderFactory(responseParserProvider,
                AppComponent.sessionStoreOf(component), adUnitTrackerProvider, AppComponent.trackerOf(component),
                adUnitContextProvider, adUnitFormatProvider, AppComponent.packageManagerOf(component),
                AppComponent.uiHandlerOf(component), 3));
        // selfProvider hands out this component. It feeds the component binder, the first-party
        // renderer, the delayed renderer, the third-party context and the custom renderer.
        selfProvider = ValueProvider.of(self);
        componentBinderProvider = new ComponentBinderFactory(adUnitContextProvider, selfProvider);
        storageBindingProvider = new StorageBindingFactory(storageAccessProvider);
        rtbRendererBanner = new QuadProviderFactory(signalCollectionProvider, AppComponent.webViewFactoryOf(component),
                componentBinderProvider, storageBindingProvider, 2);
        // renderTiming is built from the executor, scheduler, flags and timeout config, and its
        // only consumer is renderExecutionProvider.
        renderTimingProvider = CachedProvider.of(new QuadProviderFactory(AppComponent.executorOf(component),
                AppComponent.schedulerOf(component), AppComponent.flagsOf(component), timeoutConfigBinding, 0));
        // builderBoundProvider goes to both renderExecutionProvider and the recursive banner
        // renderer. builderScopedProvider is a separate wrapped binding built from the same
        // builderModule.
        builderBoundProvider = new BuilderBoundFactory(builderModule);
        renderExecutionProvider = CachedProvider.of(new OctaProviderFactory(RenderExecutorHolder.INSTANCE,
                adUnitContextProvider, AppComponent.uiHandlerOf(component), renderTimingProvider,
                AppComponent.sessionStoreOf(component), AppComponent.appInfoOf(component), adViewStateProvider,
                builderBoundProvider, 0));
        renderSessionProvider = CachedProvider.of(new CompositeFactories.Triple(adUnitContextProvider,
                AppComponent.sessionStoreOf(component), adUnitProvider, 16));
        // The local keeps the concrete FirstPartyRendererFactory type for the
        // DelayedBannerRendererFactory call. firstPartyRendererCore stores the same object as a
        // DependencyProvider.
        FirstPartyRendererFactory firstPartyRenderer;
        firstPartyRendererCore = firstPartyRenderer = new FirstPartyRendererFactory(selfProvider, adUnitContextProvider,
                AppComponent.threadPoolOf(component), renderExecutionProvider, adUnitProvider, renderSessionProvider);
        firstPartyDelayBannerRenderer = new DelayedBannerRendererFactory(selfProvider, firstPartyRenderer,
                signalsComponentProvider, AppComponent.schedulerOf(component), executor);
        // The first-party banner combines the ad unit with both the delayed renderer and the core
        // renderer. Both of those are also reachable on their own: the delayed one is a banner map
        // entry, and the core is a field.
        firstPartyRendererBanner = new CompositeFactories.Triple(adUnitProvider, firstPartyDelayBannerRenderer,
                firstPartyRendererCore, 8);
        rendererSwitchCondition = new RendererSwitchConditionFactory(adUnitProvider);
        adUnitListenerProvider = new AdUnitListenerFactory(adUnitModule);
        thirdPartyModuleProvider = new ThirdPartyModuleFactory(thirdPartyModule);
        dataSourceRendererProvider = new DataSourceRendererFactory(dataSource);
        configRendererProvider = new ConfigRendererFactory(config);
        builderScopedProvider = CachedProvider.of(new BuilderScopedFactory(builderModule));
        // Eight inputs, mostly thin factories over the constructor's modules, config and load
        // parameters.
        recursiveRendererBanner = new RecursiveBannerRendererFactory(AppComponent.applicationOf(component),
                adUnitListenerProvider, thirdPartyModuleProvider, dataSourceRendererProvider, configRendererProvider,
                builderBoundProvider, loadParametersProvider, builderScopedProvider);
        thirdPartyContextProvider = new TriProviderFactory(adUnitContextProvider, selfProvider,
                AppComponent.threadPoolOf(component), 2);
        thirdPartyRendererBanner = new ThirdPartyBannerRendererFactory(signalCollectionProvider,
                AppComponent.webViewFactoryOf(component), AppComponent.viewBinderOf(component), thirdPartyContextProvider);
        // The switch condition is read from the ad unit and combined with the recursive and
        // third-party banners. Both banners are also listed separately in the banner map, as the
        // same objects.
        recursiveRendererSwitcher = new CompositeFactories.Triple(rendererSwitchCondition, recursiveRendererBanner,
                thirdPartyRendererBanner, 9);
        customRendererModuleProvider = new CustomRendererModuleFactory(thirdPartyModule);
        customRenderer = new PentaProviderFactory(adUnitContextProvider, selfProvider, signalCollectionProvider,
                AppComponent.webViewFactoryOf(component), customRendererModuleProvider, 8);
        // Seven string keys with capacity 7. A renderer reachable through another renderer is
        // still registered under its own key.
        MapProviderBuilder bannerRenderersBuilder = MapProvider.builder(7);
        bannerRenderersBuilder.put("RtbRendererBanner", rtbRendererBanner);
        bannerRenderersBuilder.put("FirstPartyRendererBanner", firstPartyRendererBanner);
        bannerRenderersBuilder.put("RecursiveRendererSwitcher", recursiveRendererSwitcher);
        bannerRenderersBuilder.put("ThirdPartyRendererBanner", thirdPartyRendererBanner);
        bannerRenderersBuilder.put("FirstPartyDelayBannerRenderer", firstPartyDelayBannerRenderer);
        bannerRenderersBuilder.put("CustomRenderer", customRenderer);
        bannerRenderersBuilder.put("RecursiveRendererBanner", recursiveRendererBanner);
        bannerRenderers = bannerRenderersBuilder.build();
        bannerRendererSelector = CachedProvider.of(new CompositeFactories.Single(bannerRenderers, 10));
        // Eleven inputs join the signal, response, signals-component, banner-selector, scheduling,
        // queue and timeout branches into one pipeline.
        renderPipelineProvider = new RenderPipelineFactory(AppComponent.executorOf(component), signalCollectionProvider,
                responseParserProvider, signalsComponentProvider, responseHandlerProvider,
                AppComponent.requestStateOf(component), bannerRendererSelector, executor,
                AppComponent.schedulerOf(component), renderQueueProvider, timeoutConfigBinding);
        clientRenderListenerProvider = new ClientRenderListenerFactory(clientModule, uiTrackerProvider, 1);
        settingsRenderListenerProvider = CachedProvider.of(new TwoInputFactory(settingsHolderProvider, executor, 14));
        // The builder is sized for two single providers and no collections, matching the two
        // addProvider calls.
        com.google.android.gms.internal.ads.SetProviderBuilder renderListenersBuilder = SetProvider.builder(2, 0);
        renderListenersBuilder.addProvider(clientRenderListenerProvider);
        renderListenersBuilder.addProvider(settingsRenderListenerProvider);
        renderListeners = renderListenersBuilder.build();
        renderListenerSetProvider = CachedProvider.of(new CompositeFactories.Single(renderListeners, 17));
        emptyValueProvider = ValueProvider.ofNullable(null);
        prefetchProvider = new PrefetchFactory(AppComponent.executorOf(component));
        // Nonary takes nine inputs, one of them a fresh TimeSourceFactory.create() result rather
        // than timeSource, plus the integer 2. The same prefetch source goes to both the prefetch
        // manager and the adapter factory.
        prefetchSourceProvider = new CompositeFactories.Nonary(AppComponent.executorOf(component),
                AppComponent.threadPoolOf(component), executor, TimeSourceFactory.create(),
                AppComponent.storeOf(component), AppComponent.connectivityOf(component), AppComponent.localeOf(component),
                PrefetchStateFactory.INSTANCE, AppComponent.eventLogOf(component), 2);
        prefetchManagerProvider = new PrefetchManagerFactory(executor, prefetchProvider, prefetchSourceProvider);
        webViewCheckProvider = new WebViewCheckFactory(adUnitContextProvider);
        adapterProvider = new AdapterFactory(AdapterRegistryHolder.INSTANCE, executor, webViewCheckProvider,
                prefetchSourceProvider);
        adapterLoaderProvider = new AdapterLoaderFactory(AppComponent.executorOf(component), adUnitProvider, adapterProvider,
                executor, AppComponent.schedulerOf(component), appInfoSourceProvider, timeoutConfigBinding, 1);
        // A provider collection with capacity 1, holding only adapterLoaderProvider, which is
        // handed to the listener dispatcher.
        ProviderCollectionBuilder adapterLoadersBuilder = ProviderCollection.builder(1);
        adapterLoadersBuilder.add(adapterLoaderProvider);
        adapterLoaders = adapterLoadersBuilder.build();
        clientListenerProvider = new ClientListenerFactory(clientModule, uiTrackerProvider, 1);
        settingsListenerProvider = CachedProvider.of(new PairedDependencyFactory(settingsHolderProvider, executor, 17));
        // The session listener source is built from six app-level inputs, then wrapped again
        // through sessionModule as moduleListenerProvider.
        sessionListenerSourceProvider = CachedProvider.of(new HexaProviderFactory(AppComponent.executorOf(component),
                adUnitProvider, AppComponent.sessionStoreOf(component), AppComponent.contentSettingsOf(component),
                AppComponent.permissionsOf(component), AppComponent.eventLogOf(component), 0));
        moduleListenerProvider = CachedProvider.of(new ModuleBoundFactory(sessionModule, sessionListenerSourceProvider));
        preferenceListenerProvider = CachedProvider.of(new CompositeFactories.Triple(preferenceStoreProvider, executor,
                idleStateProvider, 25));
        packageEventListenerProvider = new PackageModuleFactory(packageModule, packageStateProvider, executor, 4);
        dataSourceEventListenerProvider = new DataSourceListenerFactory(dataSource, 7);
        eventLoggerListenerProvider = new TwoInputFactory(eventLoggerBinding, executor, 18);
        screenStateProvider = new ScreenStateFactory(AppComponent.executorOf(component), AppComponent.resourcesOf(component));
        screenStateListenerProvider = CachedProvider.of(new PairedDependencyFactory(screenStateProvider, executor, 22));
        builderListenerProvider = CachedProvider.of(new CompositeFactories.ModuleScoped(builderModule));
        // Sized for seven single providers and two collection providers. Those counts match the
        // seven addProvider and two addCollectionProvider calls below.
        com.google.android.gms.internal.ads.SetProviderBuilder loadListenersBuilder = SetProvider.builder(7, 2);
        loadListenersBuilder.addProvider(clientListenerProvider);
        loadListenersBuilder.addProvider(settingsListenerProvider);
        loadListenersBuilder.addProvider(moduleListenerProvider);
        loadListenersBuilder.addProvider(preferenceListenerProvider);
        loadListenersBuilder.addCollectionProvider(packageEventListenerProvider);
        loadListenersBuilder.addCollectionProvider(dataSourceEventListenerProvider);
        loadListenersBuilder.addProvider(eventLoggerListenerProvider);
        loadListenersBuilder.addProvider(screenStateListenerProvider);
        loadListenersBuilder.addProvider(builderListenerProvider);
        loadListeners = loadListenersBuilder.build();
        loadListenerSetProvider = new ListenerSetFactory(loadListeners);
        // The dispatcher combines the adapter loaders, the executor and the load listener set, and
        // feeds rendererComponentProvider.
        listenerDispatcherProvider = new ListenerDispatcherFactory(adapterLoaders, executor, loadListenerSetProvider);
        // Twelve inputs plus the integer 1. The signal collection, ad loader, render queue and
        // executor reach this factory both directly and through other bindings.
        rendererComponentProvider = CachedProvider.of(new RendererComponentFactory(renderConfigProvider, adUnitProvider,
                signalCollectionProvider, settingsApplierProvider, renderPipelineProvider, renderListenerSetProvider,
                emptyValueProvider, prefetchManagerProvider, adLoaderBinding, executor, listenerDispatcherProvider,
                renderQueueProvider, 1));
        // The listener providers from here on are public final fields for any code holding this
        // component, including what the create methods receive as self. Each family reuses one
        // factory class with an integer per member.
        packageClickListenerProvider = new PackageModuleFactory(packageModule, packageStateProvider, executor, 2);
        // DataSourceListenerFactory is built ten times in this constructor, with the integers 0
        // through 9 each used once.
        dataSourceClickListenerProvider = new DataSourceListenerFactory(dataSource, 0);
        clientClickListenerProvider = new ClientListenerFactory(clientModule, uiTrackerProvider, 0);
        packageImpressionListenerProvider = new PackageModuleFactory(packageModule, packageStateProvider, executor, 0);
        dataSourceImpressionListenerProvider = new DataSourceListenerFactory(dataSource, 4);
        clientImpressionListenerProvider = new ClientCallbackFactory(clientModule, uiTrackerProvider, 0);
        settingsImpressionListenerProvider = CachedProvider.of(new TwoInputFactory(settingsHolderProvider, executor, 13));
        packageOpenListenerProvider = new PackageModuleFactory(packageModule, packageStateProvider, executor, 6);
        dataSourceOpenListenerProvider = new DataSourceListenerFactory(dataSource, 2);
        clientOpenListenerProvider = new ClientRenderListenerFactory(clientModule, uiTrackerProvider, 0);
        settingsOpenListenerProvider = CachedProvider.of(new PairedDependencyFactory(settingsHolderProvider, executor, 16));
        packageCloseListenerProvider = new PackageModuleFactory(packageModule, packageStateProvider, executor, 7);
        dataSourceCloseListenerProvider = new DataSourceValueFactory(dataSource, 3);
        dataSourceLeaveListenerProvider = new DataSourceValueFactory(dataSource, 6);
        dataSourceResumeListenerProvider = new DataSourceListenerFactory(dataSource, 9);
        dataSourcePauseListenerProvider = new DataSourceListenerFactory(dataSource, 8);
        clientPauseListenerProvider = CachedProvider.of(new ClientCallbackFactory(clientModule, uiTrackerProvider, 1));
        settingsPauseListenerProvider = CachedProvider.of(new DualDependencyFactory(settingsHolderProvider, executor, 7));
        preferencePauseListenerProvider = CachedProvider.of(new CompositeFactories.Triple(preferenceStoreProvider, executor,
                idleStateProvider, 27));
        loaderPauseListenerProvider = CachedProvider.of(new PairedDependencyFactory(scheduledLoaderTaskProvider, executor, 24));
        dataSourceAppEventListenerProvider = new DataSourceListenerFactory(dataSource, 6);
        packageAppEventListenerProvider = new PackageModuleFactory(packageModule, packageStateProvider, executor, 5);
        dataSourceFailureListenerProvider = new DataSourceValueFactory(dataSource, 7);
        // The builder is sized for no single providers and two collection providers, matching the
        // two addCollectionProvider calls.
        com.google.android.gms.internal.ads.SetProviderBuilder appEventListenersBuilder = SetProvider.builder(0, 2);
        appEventListenersBuilder.addCollectionProvider(packageAppEventListenerProvider);
        appEventListenersBuilder.addCollectionProvider(dataSourceFailureListenerProvider);
        appEventListeners = appEventListenersBuilder.build();
        appEventListenerSetProvider = CachedProvider.of(new CompositeFactories.Single(appEventListeners, 16));
        dataSourceVideoListenerProvider = new DataSourceListenerFactory(dataSource, 1);
        dataSourceAdMetadataListenerProvider = new DataSourceMetadataFactory(dataSource);
        dataSourceRewardListenerProvider = new DataSourceListenerFactory(dataSource, 3);
        configListenerProvider = new ConfigListenerFactory(config);
        packageRewardListenerProvider = new PackageModuleFactory(packageModule, packageStateProvider, executor, 3);
        dataSourceLoadListenerProvider = new DataSourceValueFactory(dataSource, 4);
        dataSourceInitListenerProvider = new DataSourceValueFactory(dataSource, 0);
        dataSourceEventProvider = new DataSourceEventFactory(dataSource);
        dataSourceClosedListenerProvider = new DataSourceListenerFactory(dataSource, 5);
        eventLoggerSignalProvider = new PairedDependencyFactory(eventLoggerBinding, executor, 20);
        configEventProvider = new ConfigEventFactory(config);
        dataSourceLifecycleListenerProvider = new DataSourceValueFactory(dataSource, 5);
        // A set with one collection member, wrapped below through SingleInputFactory with the
        // integer 9.
        com.google.android.gms.internal.ads.SetProviderBuilder lifecycleListenersBuilder = SetProvider.builder(0, 1);
        lifecycleListenersBuilder.addCollectionProvider(dataSourceLifecycleListenerProvider);
        lifecycleListeners = lifecycleListenersBuilder.build();
        lifecycleListenerSetProvider = CachedProvider.of(new SingleInputFactory(lifecycleListeners, 9));
        dataSourceStateListenerProvider = new DataSourceValueFactory(dataSource, 8);
        dataSourceErrorListenerProvider = new DataSourceValueFactory(dataSource, 1);
    }

    /**
     * Each call delegates to signalsComponentProvider.get. The cast throws ClassCastException if
     * that provider yields anything other than a SignalsComponent.
     */
    @Override
    public final SignalsComponent getSignalsComponent() {
        return (SignalsComponent) signalsComponentProvider.get();
    }

    /**
     * Each call delegates to the renderer component binding, whose inputs were all wired in the
     * constructor.
     */
    @Override
    public final RendererComponent getRendererComponent() {
        return (RendererComponent) rendererComponentProvider.get();
    }

    /**
     * Every call builds a new RequestComponentImpl from the app component, this component as self
     * and the request arguments. Anything it reads through those two components is shared across
     * requests, while the returned object is new each time.
     */
    @Override
    public final RequestComponent createRequest(com.google.android.gms.internal.ads.AdRequestInfo adRequest,
            RequestOptions requestOptions) {
        return new RequestComponentImpl(component, self, adRequest, requestOptions);
    }

    /**
     * Same shape as createRequest, but it takes an AdConfig for the request and returns a
     * ConfiguredRequestComponent. That config is separate from this component's own config field.
     */
    @Override
    public final com.google.android.gms.internal.ads.ConfiguredRequestComponent createConfiguredRequest(
            com.google.android.gms.internal.ads.AdRequestInfo adRequest, AdConfig requestConfig) {
        return new com.google.android.gms.internal.ads.ConfiguredRequestComponent(component, self, adRequest, requestConfig);
    }
}
