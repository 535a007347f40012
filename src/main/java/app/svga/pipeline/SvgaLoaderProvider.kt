/*
 * Lazily builds and caches one shared SvgaLoader: a set factory wins, then an application context
 * implementing SvgaLoaderFactory, then SvgaLoader.create; setFactory drops the cached loader.
 */
package app.svga.pipeline

import android.content.Context
import com.galleza.svgaplayer.SvgaLoader

object SvgaLoaderProvider {

    private var loader: SvgaLoader? = null
    private var factory: SvgaLoaderFactory? = null

    @JvmStatic
    @Synchronized
    fun setFactory(factory: SvgaLoaderFactory) {
        this.factory = factory
        this.loader = null
    }

    @JvmStatic
    fun getLoader(context: Context): SvgaLoader = loader ?: resolveLoader(context)

    @Synchronized
    private fun resolveLoader(context: Context): SvgaLoader {
        // Recheck under the lock, since getLoader reads loader without locking and two callers may
        // race here.
        loader?.also { return it }
        val loader = factory?.createLoader()
            ?: (context.applicationContext as? SvgaLoaderFactory)?.createLoader()
            ?: SvgaLoader.create(context)
        factory = null
        this.loader = loader
        return loader
    }

}
