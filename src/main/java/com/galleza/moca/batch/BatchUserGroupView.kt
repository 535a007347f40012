/*
 * Lays out users as a vertical stack of rows, three per row, each row a BatchUserView.
 * setUserGroup rebuilds every row from scratch and works out one gap width from the screen width,
 * which all rows share. Each row copies onUserSelect when it is built, so the callback must be set
 * before setUserGroup.
 */
package com.galleza.moca.batch

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import app.ui.handler.DensityUtil
import app.autotrack.log.Logger
import com.galleza.moca.util.dpToPx
import com.quavatro.ingkee.common.plugin.model.UserModel

class BatchUserGroupView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val userViews = ArrayList<BatchUserView>()

    var onUserSelect: (UserModel) -> Unit = {}

    init {
        orientation = VERTICAL
    }

    fun setUserGroup(userList: List<UserModel>) {
        removeAllViews()
        userViews.clear()
        // Space left over after the side padding and three items, split into the two gaps of a row
        val totalMargin = (DensityUtil.getScreenWidth(context) - dpToPx(96 + 32) - dpToPx(62) * 3)
        val itemMargin = totalMargin / 2
        Logger.verbose("BatchUserGroupView-margin:$itemMargin")
        // Partial windows are kept, so 7 users give rows of 3, 3 and 1.
        userList.windowed(3, 3, true).forEach { group ->
            val view = BatchUserView(context)
            view.bindUsers(group, itemMargin)
            userViews.add(view)
            view.onUserSelect = onUserSelect
            addView(view)
        }
    }
}
