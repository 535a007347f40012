package app.svga.pipeline.decode

import android.content.Context

/** What a fetch and a decode work with: the app's context (its assets and cache directories). */
data class DecodeOptions(val context: Context)

/** The listener's name for [DecodeOptions]. */
typealias Options = DecodeOptions
