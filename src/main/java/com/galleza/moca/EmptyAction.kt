/*
 * A shared do-nothing callback for places that need a () -> Unit action.
 */
package com.galleza.moca

/**
 * 空操作
 */
internal object EmptyAction : () -> Unit {
    override fun invoke() {

    }
}
