package lib.update.core.provider

/** The update provider's address of the update check; the app's own hosts serve it. */
class DefaultApiUrlProvider
