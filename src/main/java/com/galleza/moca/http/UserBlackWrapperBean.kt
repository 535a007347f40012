/*
 * Wraps a list of UserBlackBean entries in a single user field.
 */
package com.galleza.moca.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class UserBlackWrapperBean(val user: List<UserBlackBean>): ProguardKeep
