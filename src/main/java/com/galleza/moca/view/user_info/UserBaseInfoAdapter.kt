/*
 * Binds a list of InfoItem entries to tag chips, each showing a text and an optional icon. Each
 * bind first applies a default gradient and the item's icon resource. Then the keys "female" and
 * "male" restyle the text and background, and "country_flag" loads the icon from the item's url as
 * a circle. setItems replaces the whole list and redraws it.
 */
package com.galleza.moca.view.user_info

import androidx.core.view.ViewCompat
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.view.text.setGradient as applyGradient
import com.facebook.drawee.generic.RoundingParams
import com.galleza.moca.R
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView

class UserBaseInfoAdapter(private val context: Context) : RecyclerView.Adapter<UserBaseInfoAdapter.InfoViewHolder>() {

    class InfoViewHolder(item: View): RecyclerView.ViewHolder(item) {
        val tvTab: TextView = ViewCompat.requireViewById(item, R.id.tv_tab)
        val ivIcon: SafetySimpleDraweeView = ViewCompat.requireViewById(item, R.id.ivIcon)
        val llRoot: LinearLayoutCompat = ViewCompat.requireViewById(item, R.id.llRoot)
    }


    private val items = arrayListOf<UserInfoView.InfoItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        return InfoViewHolder(LayoutInflater.from(context).inflate(R.layout.user_base_info_view, null))
    }

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
        val item = items[position]
        holder.tvTab.text = item.text

        // This is the default gradient. The male and female branches below call applyGradient
        // again with one colour for those keys.
        holder.tvTab.applyGradient("#E284EE", "#935BFF")
        // A null src hides the icon. Otherwise the resource id is set as the image.
        item.src.also {
            when(it) {
                null -> {
                    holder.ivIcon.visibility = View.GONE
                }
                else -> holder.ivIcon.setImageResource(it)
            }
        }

        // Keys other than these two keep whatever background the view already has.
        when (item.key) {
            "female" -> {
                holder.tvTab.applyGradient("#FF86C2", "#FF86C2")
                holder.llRoot.setBackgroundResource(R.drawable.item_info_tab_r)
            }
            "male" -> {
                holder.tvTab.applyGradient("#0080FF", "#0080FF")
                holder.llRoot.setBackgroundResource(R.drawable.item_info_tab_b)
            }
        }

        // This runs after the src step, so the flag icon is shown even when a null src hid it.
        if (item.key == "country_flag") {
            // Any exception from loading or rounding is swallowed, and the chip stays as bound so
            // far.
            try {
                holder.ivIcon.visibility = View.VISIBLE
                holder.ivIcon.setImageURI(item.url)

                val params = RoundingParams.fromCornersRadius(5f)
                // Round-as-circle turns the icon into a circle.
                params.setRoundAsCircle(true);
                val hierarchy = holder.ivIcon.hierarchy
                hierarchy.roundingParams = params
            } catch (ignore: Exception) {

            }

        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Copies l into the adapter's own list, then redraws all rows.
     */
    fun setItems(l: List<UserInfoView.InfoItem>) {
        items.clear()
        items.addAll(l)
        notifyDataSetChanged()
    }
}
