/*
 * Lazily created singleton holding four AdLoader2 instances, each with a position from
 * StringDecoder and all sharing one dispatcher. When any loader reports a loaded ad, the
 * dispatcher hands that loader to every registered listener in insertion order. requestAll starts
 * a load on each loader, and collectValidCaches merges the per-position entries from the SDK cache
 * handler.
 */
package com.syvetor.drama.ad

import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.vipgift.StringDecoder

class AdLoaderPool private constructor() {
    private val loaders = mutableListOf<AdLoader2>()
    private val listeners = mutableListOf<(AdLoader2) -> Unit>()
    /**
     * Declared before the init block, so it is already set when the loaders receive it. It reads
     * the listeners list at dispatch time, so listeners added later still get events.
     */
    private val dispatcher = { loader: AdLoader2 ->
        listeners.forEach {
            it.invoke(loader)
        }
    }

    init {
        loaders.add(
            AdLoader2(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                dispatcher
            )
        )
        loaders.add(
            AdLoader2(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                dispatcher
            )
        )
        loaders.add(
            AdLoader2(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                dispatcher
            )
        )
        loaders.add(
            AdLoader2(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                dispatcher
            )
        )
    }

    companion object {
        private val instanceLazy = lazy {
            AdLoaderPool()
        }

        /**
         * The JvmName keeps this getter from clashing with getInstance() on the JVM; both return
         * the same instance.
         */
        @get:JvmName("instanceRef") val instance: AdLoaderPool get() = instanceLazy.value

        fun getInstance(): AdLoaderPool {
            return instanceLazy.value
        }
    }

    fun requestAll() {
        loaders.forEach {
            it.requestAd()
        }
    }

    fun collectValidCaches(): Set<ValidCache> {
        // A sorted set, so results follow ValidCache's ordering and entries that compare equal
        // appear once.
        val caches = sortedSetOf<ValidCache>()
        loaders.forEach {
            val cs = ComponentProvider.getInstance().sdkCacheHandler().useValidCache(it.getPosition(), 6)
            if (cs.isNotEmpty()) {
                caches.addAll(cs)
            }
        }
        return caches
    }

    fun addListener(listener: (AdLoader2) -> Unit) {
        listeners.add(listener)
    }

    fun removeListener(listener: (AdLoader2) -> Unit) {
        listeners.remove(listener)
    }

}
