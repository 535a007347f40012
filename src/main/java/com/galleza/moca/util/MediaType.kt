/*
 * The two media kinds: images and videos.
 */
package com.galleza.moca.util

enum class MediaType {
    IMAGE, VIDEO
}
