package com.galleza.moca

import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * The server's word on log reports: log_flag 1 asks this device to upload its logs.
 */
class LogReportResult : ProguardKeep {
    /**
     * Defaults to 0, so a payload without the field reads as no upload asked.
     */
    var log_flag: Int = 0
}
