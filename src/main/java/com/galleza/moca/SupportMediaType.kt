package com.galleza.moca

/**
 * Which media the picker offers: images only, videos only, or both.
 */
enum class SupportMediaType {
    IMAGE, VIDEO, BOTH
}
