package app.svga.pipeline.fetch

import okio.BufferedSource

/** The fetched bytes and their type when it is known. */
data class FetchResult(val source: BufferedSource, val mimeType: String?)
