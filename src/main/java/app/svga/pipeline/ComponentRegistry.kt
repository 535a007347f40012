/*
 * Holds the pipeline's interceptors, mappers, fetchers and decoders as read-only lists, and
 * derives changed copies through a builder. toBuilder copies each list into a mutable builder, the
 * add methods append and return the builder for chaining, and build snapshots the lists into a new
 * registry, leaving the source registry untouched.
 */
package app.svga.pipeline

import app.svga.pipeline.decode.Decoder
import app.svga.pipeline.fetch.Fetcher
import app.svga.pipeline.intercept.Interceptor
import app.svga.pipeline.map.Mapper

class ComponentRegistry(
    val interceptors: List<Interceptor>,
    // 每个 mapper/fetcher 与其对应的输入类型一同保存
    val mappers: List<Pair<Mapper<out Any, *>, Class<out Any>>>,
    val fetchers: List<Pair<Fetcher<out Any>, Class<out Any>>>,
    val decoders: List<Decoder>
) {

    constructor() : this(emptyList(), emptyList(), emptyList(), emptyList())

    fun toBuilder() = ComponentRegistryBuilder(this)

    class ComponentRegistryBuilder(registry: ComponentRegistry) {

        private val interceptors = registry.interceptors.toMutableList()
        private val mappers = registry.mappers.toMutableList()
        private val fetchers = registry.fetchers.toMutableList()
        private val decoders = registry.decoders.toMutableList()


        // Appends, so fetchers added later follow those copied from the source registry; the
        // shared T makes the fetcher and its type token agree.
        fun <T : Any> addFetcher(fetcher: Fetcher<T>, type: Class<T>): ComponentRegistryBuilder {
            fetchers += fetcher to type
            return this
        }

        fun <T : Any> addMapper(mapper: Mapper<T, *>, type: Class<T>): ComponentRegistryBuilder {
            mappers += mapper to type
            return this
        }

        fun addDecoder(decoder: Decoder): ComponentRegistryBuilder {
            decoders += decoder
            return this
        }

        // Copies each list again, so later calls on this builder never change a registry it
        // already built.
        fun build(): ComponentRegistry {
            return ComponentRegistry(
                interceptors.toList(),
                mappers.toList(),
                fetchers.toList(),
                decoders.toList()
            )
        }
    }

}
