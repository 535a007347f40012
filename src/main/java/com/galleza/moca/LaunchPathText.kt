package com.galleza.moca

/**
 * The log text of one start path of LauncherActivity (cold start, brought to front, deep link...),
 * with the launcher's log prefix.
 */
internal fun getLocalizedText(path: String): String = "[launcher] $path"
