/*
 * Supplies an SvgaLoader on demand; SvgaLoaderProvider asks it first.
 */
package app.svga.pipeline

import com.galleza.svgaplayer.SvgaLoader

interface SvgaLoaderFactory {
    fun createLoader(): SvgaLoader
}
