/*
 * Open base type for data classes, marked with the ProguardKeep interface.
 */
package com.galleza.moca.networkretrofit

import com.quavatro.ingkee.base.utils.ProguardKeep

open class BaseData : ProguardKeep
