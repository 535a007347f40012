package com.galleza.moca.link.model

import com.quavatro.ingkee.common.plugin.model.BaseModel

/**
 * 关闭呼叫 接口
 */
class ApiCloseCallingSingleModel : BaseModel()
