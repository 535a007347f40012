/*
 * ResultReceiver that passes each result to a Kotlin callback, using Bundle.EMPTY when the data is
 * null; results arrive through a Handler on the constructing thread.
 */
package com.quavatro.ingkee.common.widget.webkit

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver

internal class InsideResultReceiver(private val callback: (code: Int, data: Bundle) -> Unit) : ResultReceiver(Handler()) {

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        callback(resultCode, resultData ?: Bundle.EMPTY)
    }

}
