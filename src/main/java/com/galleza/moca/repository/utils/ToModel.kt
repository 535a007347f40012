/*
 * Converts user data between the plugin's UserModel and the repository's UserModelEntity in both
 * directions, and offers two helpers that hand a block to a coroutine on the IO dispatcher or the
 * main thread.
 */
package com.galleza.moca.repository.utils

import com.galleza.moca.repository.entity.UserModelEntity
import com.quavatro.ingkee.common.plugin.model.UserModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The block is launched in GlobalScope, so it is tied to no lifecycle and the caller returns
 * without waiting; crossinline forbids a non-local return from the block.
 */
inline fun runOnIO(crossinline action: () -> Unit) {
    GlobalScope.launch(Dispatchers.IO) {
        action()
    }
}

/**
 * Each call creates a fresh MainScope that is never kept or cancelled here, so the block runs on
 * the main thread after the caller returns.
 */
inline fun runOnMain(crossinline action: () -> Unit) {
    MainScope().launch {
        action()
    }
}

fun UserModel.toEntity(): UserModelEntity {
    return UserModelEntity().let {
        it.uid = this.id
        it.nick = this.nick
        it.portrait = this.portrait
        it.gender = this.gender
        // A null hometown is stored as an empty string; location is treated the same way below.
        it.hometown = this.hometown ?: ""
        it.birth = this.birth
        // The model's Int flag becomes a Boolean: only 1 maps to true, so 0 or 2 both give false.
        it.isVip = this.isVip == 1
        it.description = this.description
        it.timbre = this.timbre
        it.location = this.location ?: ""
        it.official = this.official
        it.authentication = this.authentication
        it.authenticationPhoto = this.authenticationPhoto
        it
    }
}

fun UserModelEntity.toModel(): UserModel {
    return UserModel().let {
        it.id = this.uid
        it.nick = this.nick
        it.portrait = this.portrait
        it.gender = this.gender
        it.hometown = this.hometown ?: ""
        it.birth = this.birth
        // The reverse mapping writes true as 1 and false as 0, so a model with isVip 2 comes back
        // with 0 after a round trip.
        it.isVip = if (this.isVip) 1 else 0
        it.description = this.description
        it.timbre = this.timbre
        it.location = this.location ?: ""
        it.official = this.official
        it.authentication = this.authentication
        it
    }
}
