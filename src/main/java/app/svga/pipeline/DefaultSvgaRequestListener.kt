/*
 * Takes every callback's empty default body from SvgaRequestListener, doing nothing.
 */
package app.svga.pipeline

internal class DefaultSvgaRequestListener : SvgaRequestListener
