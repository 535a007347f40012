/*
 * Converts stored message entities into MessageBean objects by parsing each entity's rawString as
 * JSON with the shared gson instance. Entries that fail to parse are dropped and are logged only
 * in debug builds. The survivors are filtered by isDel and ordered by sortKey.
 */
package i.j.d.message

import app.autotrack.log.Logger
import com.galleza.moca.bean.MessageBean
import com.galleza.moca.logText
import com.galleza.moca.util.gson
import com.cynorex.message.entity.MessageEntity
import com.quavatro.ingkee.mechanism.config.InkeConfig

fun toMessageBeans(messageEntityList: List<MessageEntity>): List<MessageBean> {
    val result = mutableListOf<MessageBean>()
    messageEntityList.forEach { messageEntity ->
        val raw = messageEntity.rawString
        var messageBean: MessageBean? = null
        try {
            // Any parse exception is caught, so one malformed entry cannot abort the whole
            // conversion; messageBean then stays null.
            messageBean = gson.fromJson(raw, MessageBean::class.java)
        } catch (e: Exception) {
            if (InkeConfig.isDebugPkg) {
                Logger.log(e.toString())
            }
        }
        if (messageBean == null) {
            if (InkeConfig.isDebugPkg) {
                Logger.log("ImCenter message transform fail raw: $raw".logText())
            }
        }
        // A null bean is simply skipped, so the output can be shorter than the input.
        messageBean?.let { result.add(it) }
    }
    // Deleted beans are removed before sorting. sortedBy is stable, so beans with equal sortKey
    // keep their input order.
    return result
        .filter { !it.isDel }
        .sortedBy { bean -> bean.sortKey }
}
