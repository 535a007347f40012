package com.galleza.moca.bean

import com.quavatro.ingkee.common.plugin.model.BaseModel

/**
 * 手机绑定状态
 */
data class BindPhoneStatusBean(val bind : Boolean,val phone : String) : BaseModel()
