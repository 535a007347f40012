/*
 * Load outcomes whose ordinals are posted as notify values.
 */
package com.galleza.moca.viewmodel

enum class BlockNetType {
    SUCCESS,
    FAIL
}
