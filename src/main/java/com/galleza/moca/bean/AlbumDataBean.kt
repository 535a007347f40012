package com.galleza.moca.bean

import app.message.PhotoList
import com.quavatro.ingkee.common.plugin.model.BaseModel

/**
 * 相册返回的类
 */
data class AlbumDataBean(
        val data: PhotoList
) : BaseModel()
