package app.client.main.user.cache

import app.sdk.core.component.AppModule

/**
 * Registered in ComponentCenter's list; it adds no work of its own to the module phases.
 */
class UserInfoCacheComponent : AppModule()
