package com.galleza.moca.link

import com.galleza.moca.link.model.VideoLinkOne2OneModel
import kotlin.reflect.KMutableProperty0

// observeLinkMessage
fun observeLinkModelRef16(activity: VideoLinkOne2OneActivity): KMutableProperty0<VideoLinkOne2OneModel> = activity::model
