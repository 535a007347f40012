/*
 * Builds a SpannableStringBuilder from plain text by applying highlight actions described by a
 * list of HighlightBean entries. For each bean, its index ranges become half-open pairs, its
 * actions are built and validated, and baseActions is used instead when that fails or yields
 * nothing. Beans with no usable list are dropped. The remaining lists are sorted by their highest
 * action type, ascending, and every action then executes on the same builder in that order.
 */
package com.galleza.moca.util

import android.text.SpannableStringBuilder
import app.date.ColorHighlightAction
import app.date.ReplaceHighlightAction
import app.date.RouteHighlightAction
import java.util.concurrent.TimeoutException

/**
 * Maps an action name to a new action instance; an unknown name yields null, and buildActions then
 * rejects the whole list.
 */
val defaultActionBuilder: (String) -> HighlightAction<*>? = {
    when (it) {
        "img" -> DefaultImageAction()
        "replace" -> ReplaceHighlightAction()
        "color" -> ColorHighlightAction()
        "router" -> RouteHighlightAction()
        else -> null
    }
}

private fun buildActions(
    beans: List<ActionBean>,
    actionBuilder: (String) -> HighlightAction<*>?,
    processedRanges: List<Pair<Int, Int>>
): Pair<Boolean, List<HighlightAction<*>>> {
    // A list that mixes img with color, replace or router is rejected before any action is
    // created.
    if (!hasValidActionCombination(beans)) {
        return false to emptyList()
    }
    val tempActions = ArrayList<HighlightAction<*>>(beans.size)
    beans.forEach {
        val action = actionBuilder(it.name)
        if (action != null) {
            action.setParams(it.param)
            // Every action of one bean receives the same list of ranges.
            action.ranges = processedRanges
            tempActions.add(action)
        } else {
            return false to emptyList()
        }
    }
    // Validation runs only after all actions exist, so one failure rejects the whole list and no
    // partial list is returned.
    tempActions.forEach {
        if (!it.parseAndValidate()) {
            return false to emptyList()
        }
    }
    return true to tempActions
}

private fun hasValidActionCombination(beans: List<ActionBean>): Boolean {
    val names = ArrayList<String?>(beans.size)
    beans.forEach { names.add(it.name) }
    // For example, ["img","color"] gives false, while ["color","replace"] and ["img"] give true.
    return !(names.contains("img") && (names.contains("color") || names.contains("replace") || names.contains("router")))
}

fun SpannableStringBuilder.checkRange(range: Pair<Int, Int>): Boolean {
    val (start, end) = range
    // For example, with a length of 5, (2,5) passes and (3,6) fails.
    if (end < start) return false
    if (start > this.length || end > this.length || start < 0 || this.length < 0) {
        return false
    }
    return true
}

private fun isOrderedRange(range: List<Int>): Boolean {
    // The caller checks that there are at least two elements first.
    return range[0] <= range[1]
}

//新范围为左闭右开
private fun List<List<Int>>.toRangePairs(): List<Pair<Int, Int>> {
    // For example, [[2,4],[5,3],[7]] becomes [(2,5)]; entries that are short or reversed map to
    // (-1,-1) and are filtered out, and elements after the second are ignored.
    return map {
        if (it.size > 1 && isOrderedRange(it)) {
            it[0] to it[1] + 1 //新范围为左闭右开，右边坐标+1
        } else {
            -1 to -1
        }
    }.filter { (first, second) ->
        first != -1 && second != -1
    }
}

suspend fun highlightAnalysis(
    content: String,
    highlightBeans: List<HighlightBean>,
    actionBuilder: (String) -> HighlightAction<*>? = defaultActionBuilder
): CharSequence {
    val spannableBuilder = SpannableStringBuilder(content)

    try {
        val actionsForEachSpan = ArrayList<List<HighlightAction<*>>>()
        highlightBeans.forEach {
            val processedRanges = if (it.ranges != null) {
                it.ranges.toRangePairs()
            } else {
                // When ranges is null, the actions get a single (-1,-1) pair rather than an empty
                // list.
                listOf(-1 to -1)
            }
            // A valid but empty actions list also falls back. A null baseActions builds an empty
            // list that passes, so an empty list can still be added here.
            val validActions =
                buildActions(it.actions, actionBuilder, processedRanges).let { pair ->
                    if (pair.first && pair.second.isNotEmpty()) {
                        pair.second
                    } else {
                        null
                    }
                } ?: buildActions(it.baseActions ?: emptyList(), actionBuilder, processedRanges).let { pair ->
                    if (pair.first) {
                        pair.second
                    } else {
                        null
                    }
                }
            if (validActions != null) {
                actionsForEachSpan.add(validActions)
            }
        }
        if (actionsForEachSpan.isEmpty()) {
            return spannableBuilder
        } else {
            // The sort is stable, so lists with the same highest type keep the beans' order, and
            // lists with higher types execute later.
            actionsForEachSpan.sortedWith(Comparator { o1, o2 ->
                val maxO1ActionType = o1.maxBy { it.type }?.type ?: -1
                val maxO2ActionType = o2.maxBy { it.type }?.type ?: -1
                return@Comparator maxO1ActionType.compareTo(maxO2ActionType)
            }).forEachAction { action ->
                action.execute(spannableBuilder)
            }
        }
    } catch (e: TimeoutException) {
        // Returns the builder with whatever actions had already executed.
        return spannableBuilder
    }
    return spannableBuilder
}

/**
 * Flattens the nested lists in order; it is suspend so that each action call may suspend.
 */
private suspend fun List<List<HighlightAction<*>>>.forEachAction(action: suspend (HighlightAction<*>) -> Unit) {
    forEach {
        it.forEach {
            action(it)
        }
    }
}
