package app.render

import com.google.android.gms.internal.ads.SetProviderBuilder
import com.google.common.util.concurrent.MoreExecutors
import java.util.Collections

/** One binding of the ad component's provider graph. */
fun interface DependencyProvider {
    fun get(): Any?
}

/** Resolves its delegate once (also to null) and hands out that value from then on. */
class CachedProvider(private var delegate: DependencyProvider?) : DependencyProvider {
    /**
     * Volatile so that a value written under the lock is seen by threads that read it without
     * taking the lock.
     */
    @Volatile
    private var value: Any? = UNSET

    /**
     * Double-checked: the lock is taken only while no value is stored, so the delegate is called
     * at most once, even when several threads race.
     */
    override fun get(): Any? {
        var result = value
        if (result === UNSET) {
            synchronized(this) {
                result = value
                if (result === UNSET) {
                    // A null result is stored like any other value. The UNSET sentinel, not null,
                    // marks "not yet resolved".
                    result = delegate!!.get()
                    value = result
                    // Dropped once used, so the delegate is never called again and can be
                    // collected.
                    delegate = null
                }
            }
        }
        return result
    }

    companion object {
        /**
         * A private object that no delegate can return, so it never clashes with a real value.
         */
        private val UNSET = Any()

        /** [provider] itself when it already caches, else a cache around it. */
        @JvmStatic
        fun of(provider: DependencyProvider): DependencyProvider =
            if (provider is CachedProvider) provider else CachedProvider(provider)
    }
}

/** One fixed value. */
class ValueProvider private constructor(private val value: Any?) : DependencyProvider {
    /**
     * Returns the same value, null included, on every call.
     */
    override fun get(): Any? = value

    companion object {
        @JvmStatic
        fun of(value: Any?): DependencyProvider = ValueProvider(requireNotNull(value) { "value must not be null" })

        @JvmStatic
        fun ofNullable(value: Any?): DependencyProvider = ValueProvider(value)
    }
}

/**
 * A new unmodifiable set on each get(): the values of [individual], then the elements of each
 * collection that [collections] provide, in order; nulls are refused.
 */
class SetProvider(
    private val individual: List<DependencyProvider>,
    private val collections: List<DependencyProvider>,
) : DependencyProvider {
    /**
     * Every provider is called again on each get, so nothing is cached here.
     */
    override fun get(): Set<Any> {
        // Insertion-ordered: a duplicate keeps the position where it first appeared and is stored
        // once.
        val values = LinkedHashSet<Any>()
        individual.forEach { values.add(requireNotNull(it.get()) { "a set binding provided null" }) }
        // Each of these must provide a Collection, or the cast throws ClassCastException.
        for (provider in collections) {
            (provider.get() as Collection<*>).forEach { values.add(requireNotNull(it) { "a set binding provided null" }) }
        }
        return Collections.unmodifiableSet(values)
    }

    companion object {
        @JvmStatic
        fun builder(individualSize: Int, collectionSize: Int) = SetProviderBuilder(individualSize, collectionSize)
    }
}

object MapCapacity {
    /** A HashMap capacity that holds [size] entries without growing. */
    @JvmStatic
    fun forSize(size: Int): Int = if (size < 3) size + 1 else (size / 0.75f + 1).toInt()
}

/** A new unmodifiable map on each get(): each key with its provider's value, in insertion order. */
class MapProvider(private val providers: Map<Any?, DependencyProvider>) : DependencyProvider {
    override fun get(): Map<Any?, Any?> {
        // Values are read afresh on each get; a provider that returns null gives a null value.
        val values = LinkedHashMap<Any?, Any?>(MapCapacity.forSize(providers.size))
        providers.forEach { (key, provider) -> values[key] = provider.get() }
        return Collections.unmodifiableMap(values)
    }

    companion object {
        @JvmStatic
        fun builder(size: Int) = MapProviderBuilder(size)
    }
}

class MapProviderBuilder(size: Int) {
    private val providers = LinkedHashMap<Any?, DependencyProvider>(MapCapacity.forSize(size))

    /**
     * Putting a key that is already there replaces its provider but keeps its original position.
     */
    fun put(key: Any?, provider: DependencyProvider): MapProviderBuilder = apply { providers[key] = provider }

    fun build(): DependencyProvider = MapProvider(providers)
}

/** Provides the list of its providers themselves, not their values. */
class ProviderCollection(private val providers: List<DependencyProvider>) : DependencyProvider {
    /**
     * Hands out the same list on each call; callers get the providers and call them themselves.
     */
    override fun get(): List<DependencyProvider> = providers

    companion object {
        @JvmStatic
        fun builder(size: Int) = ProviderCollectionBuilder(size)
    }
}

class ProviderCollectionBuilder(size: Int) {
    private val providers = ArrayList<DependencyProvider>(size)

    fun add(provider: DependencyProvider): ProviderCollectionBuilder = apply { providers.add(provider) }

    fun build(): DependencyProvider = ProviderCollection(providers)
}

/** Provides the executor that the component's bindings run on. */
class ExecutorFactory : DependencyProvider {
    /**
     * The direct executor runs each task on the thread that submits it.
     */
    override fun get(): Any = MoreExecutors.directExecutor()
}

/**
 * Holds one shared instance, so callers need not each create one.
 */
class ExecutorFactoryHolder private constructor() {
    companion object {
        @JvmField
        val INSTANCE = ExecutorFactory()
    }
}

/** Provides the current time in milliseconds. */
class TimeSource : DependencyProvider {
    /**
     * A new reading on each call, boxed as a Long.
     */
    override fun get(): Any = System.currentTimeMillis()
}

class TimeSourceHolder private constructor() {
    companion object {
        @JvmField
        val INSTANCE = TimeSource()
    }
}

object TimeSourceFactory {
    @JvmStatic
    fun create() = TimeSource()
}
