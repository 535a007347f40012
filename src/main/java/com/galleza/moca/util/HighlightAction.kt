/*
 * Base for span actions: the caller stores raw JSON with setParams, calls parseAndValidate to turn
 * it into a typed bean, sets ranges, then calls execute. Execute filters the ranges against the
 * builder and passes the bean and the remaining ranges to the subclass's executeAction. A bean
 * reaches actionBean only after the subclass's isValid accepts it.
 */
package com.galleza.moca.util

import android.text.SpannableStringBuilder
import app.autotrack.log.Logger
import com.galleza.moca.wrapLog
import com.google.gson.internal.LinkedTreeMap
import com.quavatro.ingkee.mechanism.config.InkeConfig
import java.lang.reflect.Field
import kotlin.Pair

abstract class HighlightAction<T : ActionParamBean>(
    private val beanClass: Class<T>,
    val type: Int
) {
    private var paramsJson: String? = null
    private var actionBean: T? = null
    var ranges: List<Pair<Int, Int>>? = null

    fun setParams(json: String?) {
        paramsJson = json
    }

    fun parseAndValidate(): Boolean {
        val rawParams = paramsJson ?: return false
        val rawMap = try {
            gson.fromJson(rawParams, LinkedTreeMap::class.java)
        } catch (e: Exception) {
            if (InkeConfig.isDebugPkg) {
                Logger.error(e.toString())
            }
            null
        } ?: return false
        // 校验 JSON 字段是否和 Bean 类对应
        if (!rawMap.keys.all { it in beanClass.declaredFields.map(Field::getName) }) return false
        val bean = try { gson.fromJson(rawParams, beanClass) } catch (e: Exception) { null } ?: return false
        val valid = isValid(bean)
        // A failed check leaves any earlier bean in actionBean.
        if (valid) {
            actionBean = bean
        }
        return valid
    }

    suspend fun execute(builder: SpannableStringBuilder) {
        val bean = actionBean
        val range = ranges
        if (bean == null || range == null) {
            Logger.error("HighlightAction execute actionBean: $actionBean, ranges: $ranges".wrapLog())
            return
        }
        // Ranges that checkRange rejects for this builder are dropped; executeAction may
        // receive an empty list.
        val validRanges = range.filter { builder.checkRange(it) }
        executeAction(builder, bean, validRanges)
    }

    abstract suspend fun executeAction(
        builder: SpannableStringBuilder,
        bean: T,
        appliedRanges: List<Pair<Int, Int>>
    )

    abstract fun isValid(param: T): Boolean
}
