/*
 * Function object that returns the current user's entity, possibly null, read anew from the
 * current repository glue on each call.
 */
package com.galleza.moca

import com.galleza.moca.repository.entity.UserModelEntity
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue

/**
 * Me Entity Provider
 *
 * 提供当前用户实体的提供者，用于获取当前用户信息。
 * 封装 UserModelRepositoryGlue.getCurrentGlue().getUser() 调用。
 */
internal object MeEntityProvider : () -> UserModelEntity? {
    override fun invoke(): UserModelEntity? = UserModelRepositoryGlue.getCurrentGlue().getUser()
}
