/*
 * Supplies a ViewModelStore on demand by calling the owner producer on each invoke and returning
 * that owner's store.
 */
package com.galleza.moca.message.msg

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
