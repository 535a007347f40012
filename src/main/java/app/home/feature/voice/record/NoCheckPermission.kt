package app.home.feature.voice.record

/**
 * The permission check of a recorder that needs none: recording may always start, and nothing is
 * requested.
 */
@Suppress("UNUSED_PARAMETER")
fun noCheckPermission(request: Boolean): Boolean = true
