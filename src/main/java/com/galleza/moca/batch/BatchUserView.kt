/*
 * Shows one horizontal row of users, each inflated from a layout and wrapped in an ItemViewHolder
 * that holds its avatar, shortened nick and checkbox. bindUsers appends items and holders without
 * removing earlier ones. Clicking an item toggles its checkbox and then passes the bound user to
 * the row's onUserSelect. The callback is read when the click happens, so a later change to the
 * field takes effect.
 */
package com.galleza.moca.batch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat

import com.galleza.moca.R
import com.galleza.moca.util.dpToPx
import com.galleza.moca.util.ellipsize
import com.galleza.moca.util.loadAvatar
import com.quavatro.ingkee.common.plugin.model.UserModel
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView

import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BatchUserView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val holders = ArrayList<ItemViewHolder>()

    var onUserSelect: (UserModel) -> Unit = {}

    fun bindUsers(list: List<UserModel>, marginStart: Int) {
        list.forEachIndexed { index, user ->
            val view = LayoutInflater.from(context).inflate(R.layout.batch_item_user, this, false)
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The first of every three items sits flush at the start, and the others get the gap
            // minus 1dp. With a 20px gap, indexes 0, 1 and 2 get 0, 20 - dpToPx(1) and 20 -
            // dpToPx(1).
            lp.marginStart = if (index % 3 == 0) 0 else marginStart - dpToPx(1)
            lp.bottomMargin = dpToPx(10)
            addView(view, lp)
            val holder = ItemViewHolder(view)
            holder.bind(user)
            holders.add(holder)
        }
    }

    inner class ItemViewHolder(view: View) {
        val avatar: SafetySimpleDraweeView = ViewCompat.requireViewById(view, R.id.batchAvatar)
        val nameView: TextView = ViewCompat.requireViewById(view, R.id.batchName)
        val selector: CheckBox = ViewCompat.requireViewById(view, R.id.batchSelector)
        /**
         * Null until bind is called, and a click before that toggles the checkbox but sends no
         * user.
         */
        var user: UserModel? = null

        init {
            // ClickGuard.isFastClick screens out rapid repeated clicks, so one burst of taps
            // toggles the item only once.
            view.setOnClickListener { clicked ->
                if (!ClickGuard.isFastClick(clicked)) {
                    // Toggles the selection on the main thread; the job is handed to the clicked view
                    viewLifecycleJob(GlobalScope.launch(Dispatchers.Main) {
                        selector.isChecked = !selector.isChecked
                        // Runs after the toggle, so the callback sees the checkbox already in its
                        // new state.
                        user?.let(onUserSelect)
                    }, clicked)
                }
            }
        }

        fun bind(user: UserModel) {
            this.user = user
            avatar.loadAvatar(user.portrait, user.gender, true)
            nameView.text = user.nick.ellipsize(5)
        }

    }

}
