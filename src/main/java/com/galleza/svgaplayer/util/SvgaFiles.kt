package com.galleza.svgaplayer.util

import java.io.File

/** Empties the directory (made if missing), so a new unzip starts clean. */
fun File.clearDir() {
    // If a plain file has this path, listFiles gives null and nothing is deleted or made.
    if (exists()) listFiles()?.forEach { it.deleteRecursively() } else mkdirs()
}

/** An unzipped SVGA holds its movie as movie.binary or movie.spec. */
val File.isValidUnzipDir: Boolean
    get() = isDirectory && (File(this, "movie.binary").isFile || File(this, "movie.spec").isFile)
