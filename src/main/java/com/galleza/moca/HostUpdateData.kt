/*
 * Response model whose data field carries a network diagnose configuration, kept by @Keep.
 */
package com.galleza.moca

import androidx.annotation.Keep
import com.quavatro.ingkee.common.plugin.model.BaseModel
import com.quavatro.ingkee.network.diagnose.api.NetworkDiagnoseConfig

@Keep
data class HostUpdateData(val data: NetworkDiagnoseConfig) : BaseModel()
