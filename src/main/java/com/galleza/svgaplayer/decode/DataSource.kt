package com.galleza.svgaplayer.decode

/**
 * The location where the data for a request originated.
 */
enum class DataSource {
  /** The memory cache. */
  MEMORY_CACHE,

  /** The local machine's memory. */
  MEMORY,

  /** The disk. */
  DISK,

  /** The network. */
  NETWORK,
}
