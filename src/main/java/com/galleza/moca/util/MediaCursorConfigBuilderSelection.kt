package com.galleza.moca.util

/**
 * Function object that returns the media type from a type and flag pair, ignoring the flag.
 */
object MediaCursorConfigBuilderSelection : (Pair<MediaType, Boolean>) -> MediaType {
    override fun invoke(configBuilderParams: Pair<MediaType, Boolean>): MediaType {
        return configBuilderParams.first
    }

}
