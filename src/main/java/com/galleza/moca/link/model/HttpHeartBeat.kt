/*
 * PortState subclass carrying the JsonResponseHandler of a HeartBeatBean reply.
 */
package com.galleza.moca.link.model

import app.response.JsonResponseHandler

class HttpHeartBeat(
        val data: JsonResponseHandler<HeartBeatBean>
) : PortState()
