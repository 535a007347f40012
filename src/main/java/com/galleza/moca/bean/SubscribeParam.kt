/*
 * Groups uid, charge_id, manner, app_id and return_app into a ParamEntity; uid defaults to 0.
 */
package com.galleza.moca.bean

import com.quavatro.ingkee.network.http.param.ParamEntity

class SubscribeParam(val uid: Int = 0, val charge_id: Int, val manner: String,
                     val app_id: String, val return_app: String) : ParamEntity() {
}
