package app.network.base

/**
 * The host key (such as "App_HOST") whose address a Retrofit service is called at.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Host(val host: String)
