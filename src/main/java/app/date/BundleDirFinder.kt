/*
 * Returns the first child whose name contains "bundle", or null when the directory is missing,
 * empty or unreadable.
 */
package app.date

import java.io.File

fun findBundleFile(updateFile: File): File? {
    if (!updateFile.exists()) return null
    val listFiles = updateFile.listFiles()
    if (listFiles.isNullOrEmpty()) return null
    for (file in listFiles) {
        if (file.name.contains("bundle")) return file
    }
    return null
}
