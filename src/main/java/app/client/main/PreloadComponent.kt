package app.client.main

import app.sdk.core.component.AppModule

/**
 * Registered in ComponentCenter's list; it adds no work of its own to the module phases.
 */
object PreloadComponent : AppModule()
