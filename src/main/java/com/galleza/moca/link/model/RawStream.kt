/*
 * Port state that carries a raw JSON object as its data.
 */
package com.galleza.moca.link.model

import org.json.JSONObject

class RawStream(val data: JSONObject) : PortState()
